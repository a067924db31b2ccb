package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Withdraw result presenter.
 */
public interface IWithdrawResultPresenter extends IBasePresenter {


    /**
     * Finishes the withdrawal with the amount and the trade id.
     */
    void finishWithdraw(String amount, String tradeId);
}
