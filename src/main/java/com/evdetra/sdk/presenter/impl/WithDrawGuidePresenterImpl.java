/*
 * Presenter for the withdraw guide screen; it only keeps the view it was built with and adds no
 * behaviour beyond BasePresenterImpl.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IWithDrawGuidePresenter;
import com.evdetra.sdk.presenter.iview.IWithDrawGuideView;

public class WithDrawGuidePresenterImpl extends BasePresenterImpl implements IWithDrawGuidePresenter {

    private IWithDrawGuideView iWithDrawGuideView;

    public WithDrawGuidePresenterImpl(IWithDrawGuideView iWithDrawGuideView) {
        this.iWithDrawGuideView = iWithDrawGuideView;
    }

}
