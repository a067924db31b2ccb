/*
 * Presenter for the error screen that only stores the view passed to its constructor.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IErrorPresenter;
import com.evdetra.sdk.presenter.iview.IErrorView;

public class ErrorPresenterImpl extends BasePresenterImpl implements IErrorPresenter {

    private IErrorView errorView;
    public ErrorPresenterImpl(IErrorView errorView){
        this.errorView = errorView;
    }

}
