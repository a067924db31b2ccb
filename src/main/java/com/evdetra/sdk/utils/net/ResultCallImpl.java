/*
 * Supplies empty onError, onCompleted and onStart, leaving subclasses to implement only onNext.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBaseResultCall;

public abstract class ResultCallImpl<T> implements IBaseResultCall<T> {

	@Override
	public void onError(BaseModel baseModel) {}

	@Override
	public void onCompleted(){}

	@Override
	public void onStart() {}
}
