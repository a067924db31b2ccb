/*
 * Lets a presenter set the balance text on the home view.
 */
package com.evdetra.sdk.presenter.iview;

// 首页
public interface IndexView {
    void setBalanceValue(String balanceValue);
}
