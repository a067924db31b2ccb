package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Card list presenter. It adds cards, queries them and opens a card's detail.
 */
public interface ICardPresenter extends IBasePresenter {

    void addCard();

    /**
     * Queries the bound cards of the given pay tool.
     */
    void queryCards(String toolCode);

    void jumpCardDetailFragment(Card card);

    void onRefresh(ClassEvent<BaseModel> event);

}
