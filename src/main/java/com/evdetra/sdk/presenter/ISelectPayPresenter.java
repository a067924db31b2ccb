package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 支付中心
 */

public interface ISelectPayPresenter extends IBasePresenter {

    void createRechargeOrder(String payStr);

    void payOrder();

    /**
     * Position indexes the displayed list of items.
     */
    void itemClick(int position);

    void skipAgreement();

    void skipLimit();

    void onRefresh(ClassEvent<BaseModel> event);

    /**
     * The amount is passed as a string.
     */
    void createPayOrder(String orderNo, String transAmount);
}
