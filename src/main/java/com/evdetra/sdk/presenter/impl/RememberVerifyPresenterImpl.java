/*
 * Checks the user's current pay password before a new one can be set. next validates the input,
 * stores it in a static field of RememberVerifyFragment and sends the check through the inner
 * helper. onRefresh then handles the check event. It moves to the set-password fragment on a "000"
 * response code and clears the view's password field otherwise.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.IRememberVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IRememberVerifyView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class RememberVerifyPresenterImpl extends BasePresenterImpl implements IRememberVerifyPresenter {

    private IRememberVerifyView rememberVerifyView;
    private RememberVerifyHelper helper;

    public RememberVerifyPresenterImpl(IRememberVerifyView rememberVerifyView) {
        this.rememberVerifyView = rememberVerifyView;
        helper = new RememberVerifyHelper();
    }

    @Override
    public void next(String oldPwd) {
        // Input rejected by isNullString shows a hint toast and sends no request.
        if (StringUtils.isNullString(oldPwd)) {
            ToastUtil.show(R.string.eju_please_old_password);
            return;
        }
        // Stored before the request is sent, so the value is already in place when the success
        // path opens the set-password screen.
        RememberVerifyFragment.oldPwd = oldPwd;
        helper.checkPayPassword(oldPwd);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (DataManager.Check_PayPwd_Code == event.getType()) {
            // Only the exact string "000" leads on; any other code clears the entered password so
            // the user types it again.
            if (event.getData().responseCode.equals("000")) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", FragmentManagerFactory.RememberVerify_Frament_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
            } else {
                rememberVerifyView.cleanPassWord();
            }
        }
    }

    /**
     * The override only delegates to HttpCloseApi, giving the presenter one reusable instance for
     * the check.
     */
    class RememberVerifyHelper extends HttpCloseApi {

        /**
         * 验证支付密码是否正确
         */
        @Override
        protected void checkPayPassword(String password) {
            super.checkPayPassword(password);
        }
    }

}
