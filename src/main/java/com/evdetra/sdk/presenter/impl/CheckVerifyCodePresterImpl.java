/*
 * Stores the view for the SMS code check. It declares a nested HttpCloseApi subclass whose
 * override makes the protected reSendBindCode callable from this package.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.ICheckVerifyCodePresenter;
import com.evdetra.sdk.presenter.iview.ICheckVerifyCodeView;
import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * 校验短信验证码
 */
public class CheckVerifyCodePresterImpl extends BasePresenterImpl implements ICheckVerifyCodePresenter {
    private ICheckVerifyCodeView verifyCodeView;

    public CheckVerifyCodePresterImpl(ICheckVerifyCodeView codeView){
        this.verifyCodeView=codeView;
    }

    class CheckVerifyCodeHelper extends HttpCloseApi{
        @Override
        protected void reSendBindCode(int bankId) {
            super.reSendBindCode(bankId);
        }
    }


}
