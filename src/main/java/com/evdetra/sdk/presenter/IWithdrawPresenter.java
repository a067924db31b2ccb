/*
 * Declares a withdrawal screen presenter that loads cards and account info and withdraws either a
 * typed amount or everything. It can also switch or add a card and show or close a guide, and
 * refresh events arrive through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IWithdrawPresenter extends IBasePresenter {

    void queryCards();

    //下一步
    void next(String amountStr);

    void getAccountInfo();

    void onRefresh(ClassEvent<BaseModel> event);

    void whithdrawAll();

    void skipSelectCardFragment();

    void refreshCardInfo(Card card);

    void skipWithdradGuide();

    void closeGuideLayout();

    void addBankCard();

}
