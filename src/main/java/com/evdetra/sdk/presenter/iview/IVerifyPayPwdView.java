/*
 * Presenter callbacks to clean the password and to close the fragment.
 */
package com.evdetra.sdk.presenter.iview;

public interface IVerifyPayPwdView {
    void cleanPassWord();

    void closeFragment();
}
