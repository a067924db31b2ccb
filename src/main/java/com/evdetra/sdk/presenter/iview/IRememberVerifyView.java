/*
 * Declares one callback, cleanPassWord, for a presenter to invoke on the view.
 */
package com.evdetra.sdk.presenter.iview;

public interface IRememberVerifyView {

    void cleanPassWord();
}
