package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Account balance screen: loads account info and starts recharge, withdraw and detail flows.
 */
public interface IBalancePresenter extends IBasePresenter{

    void getAccountInfo();

    void reCharge();

    void withDraw();

    /**
     * Opens the balance detail screen for the given date range.
     */
    void skipBalanceDeail(String startDate,String endDate);

    void onRefresh(ClassEvent<BaseModel> event);
}
