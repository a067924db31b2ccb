/*
 * No-op IBaseHttpRltCall: the int constructor argument and all four callbacks are ignored.
 */
package com.prilania.qslmarket.common.net;

public class HttpRltCallImpl<T> implements IBaseHttpRltCall<T> {

	public HttpRltCallImpl(int i) {
		
	}

	@Override
	public void onSuccess(T t) {
		
	}
	
	@Override
	public void onError(T t) {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onCompleted() {
		
	}

	
}
