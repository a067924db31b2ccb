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
     * Puts the account id and detail type into the bundle for the balance detail screen.
     */
    void skipBalanceDeail(String accountId,String typeDetail);

    void onRefresh(ClassEvent<BaseModel> event);
}
