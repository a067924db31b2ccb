package com.evdetra.sdk.presenter.iview;

/**
 * View contract for card binding that shows an ID title and number.
 */
public interface IBindCardView {

    void setIdInfo(String title, String number);
}
