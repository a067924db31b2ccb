/*
 * Declares checking an SMS code along with the source page, button action, pay tool and card, and
 * setting a new pay password. Refresh events arrive as a ClassEvent.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IVerifyStatusPresenter extends IBasePresenter {

    //验证支付密码
    void verifyPayPwd4SMS(String verifyCode,int page_Source, String btn_action,String payTool,Card card);

    void setPayPassword(String pwd);

    void onRefresh(ClassEvent<BaseModel> event);
}
