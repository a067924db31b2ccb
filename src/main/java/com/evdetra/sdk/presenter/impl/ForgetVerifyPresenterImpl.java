/*
 * Presenter for a verification step that holds its view and a nested HttpCloseApi subclass. Its
 * next method checks three text inputs: smsCode, cardNumber and bandName.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IForgetVerifyPresenter;
import com.evdetra.sdk.presenter.iview.IForgetVerifyView;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class ForgetVerifyPresenterImpl extends BasePresenterImpl implements IForgetVerifyPresenter {
    private IForgetVerifyView verifyView;
    private ForgetVerifyHelper helper;
    public ForgetVerifyPresenterImpl(IForgetVerifyView view){
        this.verifyView=view;
        helper=new ForgetVerifyHelper();
    }

    class ForgetVerifyHelper extends HttpCloseApi{
         
    }

    @Override
    public void sendSMS() {
         
    }

    @Override
    public void next(String smsCode,String cardNumber,String bandName) {
        // Each check runs on its own and none of them returns, so several empty inputs show
        // several toasts one after another.
        if (StringUtils.isNullString(smsCode)){
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
        }
        if (StringUtils.isNullString(cardNumber)){
            ToastUtil.show(R.string.eju_please_cardid);
        }
        if (StringUtils.isNullString(bandName)){
            ToastUtil.show(R.string.eju_bind_card_number_hint);
        }
         
    }
}
