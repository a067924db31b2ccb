package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.presenter.IOfflinePayResultPresenter;
import com.evdetra.sdk.presenter.iview.IOfflinePayResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;

/**
 * Presenter for the offline result page: closes the payment activity and reports a waiting status.
 */
public class OfflinePayResultPresenterImpl extends BasePresenterImpl implements IOfflinePayResultPresenter {
    private IOfflinePayResultView view;

    public OfflinePayResultPresenterImpl(IOfflinePayResultView offlinePayResultView){
        view = offlinePayResultView;
    }

    @Override
    public void confirm() {
        // The merchant callback is called before finishing, which clears the config; the callback
        // assumes the config is a SelectPayConfig, and any other type throws ClassCastException.
        ((SelectPayConfig)EvdeTraManager.getInstance().getConfigBuilder()).getPayResult().payResult(EvdeTraResultCode.OFFLINE_PAY_WATING_C0DE.getCode(), "", "");
        EvdeTraManager.currentActivity.finish();
    }
}
