/*
 * Declares pay password checks for paying an order and for withdrawing cash to a card, plus a
 * refresh method that takes a ClassEvent.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyPayPassWordPresenter extends IBasePresenter {

    void payAmount(int orderid, String pwd, String payAmout);
    
    //提现
    void withdrawCash(int cardId, String amount, String pwd);

    void onRefresh(ClassEvent<BaseModel> event);
}
