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
        // The activity is finished before the merchant callback is called; the callback assumes
        // the config is a SelectPayConfig, and any other type throws ClassCastException.
        EvdeTraManager.currentActivity.finish();
        ((SelectPayConfig)EvdeTraManager.getInstance().getConfigBuilder()).getPayResult().payResult(EvdeTraResultCode.OFFLINE_PAY_WATING_C0DE.getCode(), "", "");
    }
}
