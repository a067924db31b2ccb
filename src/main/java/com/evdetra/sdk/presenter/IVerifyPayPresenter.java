/*
 * Declares sending a recharge code for an order, card and pay password, and checking that code,
 * plus a refresh method that takes a ClassEvent.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyPayPresenter extends IBasePresenter {

    void sendRechargeCode(String service, int orderId, String payAmount, int cardId, String payPassword);

    void checkRechargeCode(String code, String mp);

    void onRefresh(ClassEvent<BaseModel> event);
}
