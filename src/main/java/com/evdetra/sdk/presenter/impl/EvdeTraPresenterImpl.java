/*
 * Presenter for the main SDK view that only stores the view passed to its constructor.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IEvdeTraPresenter;
import com.evdetra.sdk.presenter.iview.IEvdeTraView;

public class EvdeTraPresenterImpl extends BasePresenterImpl implements IEvdeTraPresenter {

    private IEvdeTraView iEvdeTraView;

    public EvdeTraPresenterImpl(IEvdeTraView iEvdeTraView) {
        this.iEvdeTraView = iEvdeTraView;

    }
}
