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
     * The order body and its sign, as the host passed them.
     */
    void createPayOrder(String body, String sign);
}
