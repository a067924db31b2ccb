/*
 * Handles the pay-tool picker: a clicked position is returned to the previous screen through
 * customFinish, and bindCard opens the bind-card screen when a pay password exists and the
 * verify-status screen otherwise.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.ISelectPayToolsPresenter;
import com.evdetra.sdk.presenter.iview.ISelectPayToolsView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserCacheUtil;

public class SelectPayToolsPresenterImpl extends BasePresenterImpl implements ISelectPayToolsPresenter {

    private ISelectPayToolsView view;
    /**
     * One bundle reused by both methods; it is cleared first on each call so keys from an earlier
     * call don't carry over.
     */
    private Bundle bundle;

    public SelectPayToolsPresenterImpl(ISelectPayToolsView view) {
        this.view = view;
        bundle = new Bundle();
    }

    @Override
    public void onItemClick(int position) {
        bundle.clear();
        bundle.putInt("select_paytools_param", position);
        FragmentSwitchUtils.customFinish(bundle);
    }

    @Override
    public void bindCard() {
        bundle.clear();
        // Both branches overwrite this value, so the next screen always receives
        // Select_PayTools_Fragment_Parm as its page source.
        bundle.putInt("page_source_param", SelectPayFragment.page_source);
        if (UserCacheUtil.isSetPayPassword()) {
            bundle.putInt("page_source_param", FragmentManagerFactory.Select_PayTools_Fragment_Parm);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param, bundle);
        }else{
            bundle.putInt("page_source_param", FragmentManagerFactory.Select_PayTools_Fragment_Parm);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
        }
    }
}
