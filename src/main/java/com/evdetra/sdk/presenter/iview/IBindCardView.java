package com.evdetra.sdk.presenter.iview;

/**
 * View contract for card binding that shows the holder's ID number and name.
 */
public interface IBindCardView {

    void setIdInfo(String certNum, String certName);
}
