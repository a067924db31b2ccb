/*
 * Presenter for the deposit screen that only stores the view it receives; no requests or
 * navigation are defined here.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IDepositPresenter;
import com.evdetra.sdk.presenter.iview.IDepositView;

/**
 * 提现逻辑处理类
 */
public class DepositPresenterImpl extends BasePresenterImpl implements IDepositPresenter {
    private IDepositView depositView;

    public DepositPresenterImpl(IDepositView iDepositView) {
        this.depositView = iDepositView;
    }


}
