/*
 * Declares an agreement presenter that adds nothing to IBasePresenter.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IAgreementPresenter extends IBasePresenter {
}
