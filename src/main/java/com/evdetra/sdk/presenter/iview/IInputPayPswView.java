/*
 * Declares one callback, cleanPwd, for the presenter to invoke on the view.
 */
package com.evdetra.sdk.presenter.iview;

public interface IInputPayPswView {

    void cleanPwd();
}
