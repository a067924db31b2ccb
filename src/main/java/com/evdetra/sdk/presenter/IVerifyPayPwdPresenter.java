/*
 * Declares a pay password check before deleting a card binding, a move to the forgotten password
 * flow, and a refresh method.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyPayPwdPresenter extends IBasePresenter {

    void skipForgetPwd();

    void  deleBindCardVerifyPwd(String cardNo,String password);

    void onRefresh(ClassEvent<BaseModel> event);

}
