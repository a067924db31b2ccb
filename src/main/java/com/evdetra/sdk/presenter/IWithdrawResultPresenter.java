package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * Withdraw result presenter.
 */
public interface IWithdrawResultPresenter extends IBasePresenter {


    /**
     * Finishes the withdrawal with the trans code and the amount.
     */
    void finishWithdraw(String selectTransCodeFor, String amount);
}
