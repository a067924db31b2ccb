/*
 * Callbacks for one HTTP call's lifecycle, with success and error both receiving a T.
 */
package com.prilania.qslmarket.common.net;

public interface IBaseHttpRltCall<T> {
	public void onSuccess(T t);
	public void onError(T t);
	public void onStart();
	public void onCompleted();
}
