/*
 * Presenter for the agreement screen that only stores the view it receives; it adds no requests or
 * navigation of its own on top of BasePresenterImpl.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IAgreementPresenter;
import com.evdetra.sdk.presenter.iview.IAgreementView;

/**
 * 协议的Presenter类
 */
public class AgreementPresenterImpl extends BasePresenterImpl implements IAgreementPresenter {

    private IAgreementView agreementView;

    public AgreementPresenterImpl(IAgreementView view){
        this.agreementView = view;
    }

}
