/*
 * Lets a presenter set the pay way text and the current position index.
 */
package com.evdetra.sdk.presenter.iview;

public interface INewSelectPayView {

    void setPayWay(String payWay);

    void updateCurrentPosition(int position);

}
