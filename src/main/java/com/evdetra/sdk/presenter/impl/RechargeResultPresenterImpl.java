/*
 * Presenter for the recharge result screen; it only stores the view passed to its constructor and
 * adds no requests, validation or navigation of its own.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IRechargeResultPresenter;
import com.evdetra.sdk.presenter.iview.IRechargeResultView;

/**
 * 充值结果Presenter
 *
 */
public class RechargeResultPresenterImpl extends BasePresenterImpl implements IRechargeResultPresenter {

    private IRechargeResultView rechargeResultView;

    public RechargeResultPresenterImpl(IRechargeResultView rechargeResultView){
        this.rechargeResultView = rechargeResultView;
    }
}
