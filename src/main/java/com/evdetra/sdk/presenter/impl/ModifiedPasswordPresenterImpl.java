/*
 * Sends the user from the password-modification screen to other pages: the remember and forget
 * verification pages open with no arguments, and the verify-code path picks its target from the
 * cached real-name flag.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.IModifiedPasswordPresenter;
import com.evdetra.sdk.presenter.iview.IModifiedPasswordView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserCacheUtil;

public class ModifiedPasswordPresenterImpl extends BasePresenterImpl implements IModifiedPasswordPresenter {
    private IModifiedPasswordView passwordView;
    /**
     * Reused by skipVerifyCodeFragment; each call overwrites the same page_source_param key, so
     * repeated calls carry one identical value.
     */
    private Bundle bundle;
    public ModifiedPasswordPresenterImpl(IModifiedPasswordView modifiedPasswordView){
        passwordView = modifiedPasswordView;
        bundle = new Bundle();
    }
    /**
     * 跳转到记住密码
     */
    @Override
    public void skipRememberVerifyFragment() {
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RememberVerify_Frament_Param, null);
    }

    /**
     * 跳转到忘记密码验证
     */
    @Override
    public void skipForgetVerifyFragment() {
        //进入验证页面
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.ForgetVerify_Frament_Param, null);
    }

    @Override
    public void skipVerifyCodeFragment(){
        // Both branches put the same page source, and only the target differs: the real-name page
        // when the cached flag is true, the pay-code verification page when it is false.
        if (UserCacheUtil.isIdCertification()){ //是否实名认证
            bundle.putInt("page_source_param", EvdeTraManager.ModifiedPassWord_Frament_Param);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm, bundle);
        } else {
            bundle.putInt("page_source_param", EvdeTraManager.ModifiedPassWord_Frament_Param);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
        }
    }
}
