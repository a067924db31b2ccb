/*
 * Presenter for the payment result screen that only stores the view passed to its constructor and
 * defines no methods of its own.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IPayResultPresenter;
import com.evdetra.sdk.presenter.iview.IPayResultView;

/**
 * 支付结果Presenter
 *
 */
public class PayResultPresenterImpl extends BasePresenterImpl implements IPayResultPresenter {

    private IPayResultView view;

    public PayResultPresenterImpl(IPayResultView view){
        this.view = view;
    }
}
