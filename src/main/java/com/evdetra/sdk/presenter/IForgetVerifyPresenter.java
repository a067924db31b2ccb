/*
 * Declares a forgotten password flow that first sends an SMS code and then goes on with the code
 * and a password typed twice.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IForgetVerifyPresenter extends IBasePresenter {

    //发送验证码
    void sendSMS();

    //下一步
    void next(String verifyCodeStr, String passwordStr, String passwordCommitStr);

}
