/*
 * Presenter callbacks to close the fragment, fill the card type and set a Brand.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Brand;

public interface IBindVerifyView {

    void finishFragment();

    void setCardTypeContent();

    void setBank(Brand brand);
}
