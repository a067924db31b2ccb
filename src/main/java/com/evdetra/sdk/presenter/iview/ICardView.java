/*
 * Lets a presenter push a list of Card items into the view.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;

import java.util.List;

/**
 * 银行卡
 */

public interface ICardView {

    void changeListViewData(List<Card> list);
}
