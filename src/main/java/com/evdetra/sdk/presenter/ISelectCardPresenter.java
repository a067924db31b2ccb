/*
 * Declares a card picker that queries cards for a tool code, refreshes with a list of Card, reacts
 * to a click by list position, or goes to card binding.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;

import java.util.List;

public interface ISelectCardPresenter extends IBasePresenter {

    void queryCards(String toolCode);

    void onItemClick(int position);

    void onRefresh(List<Card> cards);

    void skipBindCardFragment();

}
