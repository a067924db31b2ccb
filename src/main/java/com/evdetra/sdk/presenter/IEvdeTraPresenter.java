/*
 * Declares a presenter that adds nothing to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IEvdeTraPresenter extends IBasePresenter {
}
