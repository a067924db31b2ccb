/*
 * Declares three ways to go on from changing a password: by remembering it, by forgetting it, or
 * by a verify code.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IModifiedPasswordPresenter extends IBasePresenter {

    void skipRememberVerifyFragment();

    void skipForgetVerifyFragment();

    void skipVerifyCodeFragment();
}
