/*
 * Lets a presenter read the pay tool string and the Card held by the view.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;

public interface ISetPassWordAginView {

    String getPayTool();

    Card getCard();
}
