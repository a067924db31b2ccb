/*
 * Drives the balance screen. It fetches account data through a nested HttpCloseApi subclass and
 * hands the ResultAccount from a Get_Account_Data event to the view. It also routes the recharge,
 * withdraw and detail actions to other fragments. Recharge and withdraw each read a cached user
 * flag to choose between the target page and a setup page. One Bundle, created in the constructor,
 * is reused by every navigation method.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IBalancePresenter;
import com.evdetra.sdk.presenter.iview.IBalanceView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * 余额Presenter实现类
 */
public class BalancePresenterImpl extends BasePresenterImpl implements IBalancePresenter {
    private IBalanceView balanceView;
    private BalanceHelper helper;
    /**
     * The bundle is shared by reCharge, withDraw and skipBalanceDeail and is never cleared. For
     * example, the btn_action value set by a recharge without a pay password is still present when
     * a later withDraw opens the withdraw page.
     */
    private Bundle bundle;

    public BalancePresenterImpl(IBalanceView balanceView) {
        this.balanceView = balanceView;
        helper = new BalanceHelper();
        bundle = new Bundle();
    }

    /**
     * The override only calls super; declaring it public here lets the presenter call it through
     * the helper.
     */
    class BalanceHelper extends HttpCloseApi {

        @Override
        public void getAccountInfo() {
            super.getAccountInfo();
        }
    }

    @Override
    public void reCharge() {
        // Every path from this method carries the balance screen as its page source, whether it
        // opens the recharge page or the password setup page.
        bundle.putInt("page_source_param",FragmentManagerFactory.Balance_Fragment_Parm);
        //如果设置了支付密码
        if (UserCacheUtil.isSetPayPassword()) {
            FragmentSwitchUtils.switchFragment(EvdeTraManager.Recharge_Fragment_Param, bundle);
        } else {//如果没有设置支付密码
            // Only the setup-page path adds btn_action, marking recharge as the action that led
            // there.
            bundle.putString("btn_action","btn_recharge");
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
        }
    }

    @Override
    public void withDraw() {
        bundle.putInt("page_source_param",FragmentManagerFactory.Balance_Fragment_Parm);
        //如果已实名认证
        if (UserCacheUtil.isIdCertification()) {
            FragmentSwitchUtils.switchFragment(EvdeTraManager.Withdraw_Fragment_Param, bundle);
        } else {//没有实名认证
            // Only the setup-page path adds btn_action, marking withdraw as the action that led
            // there.
            bundle.putString("btn_action","btn_withdraw");
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm, bundle);

        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        // Only Get_Account_Data events are handled; any other event type is ignored.
        if (event.getType() == DataManager.Get_Account_Data) {
            ResultAccount result = (ResultAccount) event.getData();
            balanceView.updateUI(result);
        }
    }

    @Override
    public void getAccountInfo() {
        helper.getAccountInfo();
    }

    @Override
    public void skipBalanceDeail(String accountId, String typeDetail) {
        //跳转到余额明细
        bundle.putString("accountId",accountId);
        // Both values join any keys already left in the shared bundle by recharge or withdraw
        // before the detail page opens.
        bundle.putString("typeDetail",typeDetail);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Balance_Detail_Fragment_Parm, bundle);
    }
}
