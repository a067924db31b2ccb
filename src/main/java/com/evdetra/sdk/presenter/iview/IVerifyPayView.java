/*
 * The presenter reads the page type and asks the view to clean the password or finish.
 */
package com.evdetra.sdk.presenter.iview;

public interface IVerifyPayView {
    void finshFragment();

    int getCurrentPageType();


    void cleanPassWord();
}
