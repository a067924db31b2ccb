/*
 * Declares the second entry of a pay password, where each method takes the password and its
 * confirmation. There is one method each for the forgotten, remembered and verify code paths and
 * one for creating a password. The verify code and create methods also carry the source, card
 * number, phone and user name.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface ISetPassWordAginPresenter extends IBasePresenter {

    void setPassWordByForget(final String passwordStr, final String passwordCommitStr);

    void setPassWordByRemember(final String passwordStr, final String passwordCommitStr);

    void setPassWordByVerifyCode(final String passwordStr, final String passwordCommitStr, int source, String cardNo, String phone, String userName);

    void onRefresh(ClassEvent<BaseModel> event);

    //创建支付密码
    void createPayPassword(final String  password,final String  confirmPwd, int source, String cardNo, String phone, String userName);

}
