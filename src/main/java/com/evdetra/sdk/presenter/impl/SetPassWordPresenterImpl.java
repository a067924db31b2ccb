/*
 * Takes the first password entry: an empty password gets a toast, and otherwise the password is
 * packed with the page source, button action, verify code, uuid, pay tool and chosen card into a
 * new bundle, and the second-entry screen opens.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISetPassWordPresenter;
import com.evdetra.sdk.presenter.iview.ISetPassWordView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;

public class SetPassWordPresenterImpl extends BasePresenterImpl implements ISetPassWordPresenter {

    private ISetPassWordView passwordView;

    public SetPassWordPresenterImpl(ISetPassWordView iSetPassWordView) {
        this.passwordView = iSetPassWordView;
    }

    @Override
    public void skipSetPassWordAgin(String passWord, int pageSource, String btnAction,String verifyCode,String uuid,String payTools,Card card) {

        // Only emptiness is checked here; length and matching are not.
        if (StringUtils.isNullString(passWord)) {
            ToastUtil.show(R.string.eju_set_paypwd_six);
            return;
        }
        // A new bundle per call means values from an earlier attempt are never passed on.
        Bundle bundle = new Bundle();
        bundle.putString("frist_password_param",passWord);
        bundle.putInt("page_source_param",pageSource);
        bundle.putString("btn_action",btnAction);
        bundle.putString("verifyCode",verifyCode);
        bundle.putString("uuid",uuid);
        bundle.putString("payTools",payTools);
        bundle.putParcelable("select_card_param",card);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWordAgin_Frament_Param, bundle);
    }



}
