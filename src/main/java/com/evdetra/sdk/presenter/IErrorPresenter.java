/*
 * Declares an error presenter that adds nothing to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IErrorPresenter extends IBasePresenter {
}
