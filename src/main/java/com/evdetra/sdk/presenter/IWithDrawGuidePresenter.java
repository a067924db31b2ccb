/*
 * Declares a withdrawal guide presenter that adds nothing to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IWithDrawGuidePresenter extends IBasePresenter {
}
