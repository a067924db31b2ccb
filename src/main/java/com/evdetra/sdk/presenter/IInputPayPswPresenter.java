/*
 * Declares a pay password input presenter. When entry ends, it passes the password together with
 * the pay tool id, the order and the card. It can also open the forgotten password flow and takes
 * refresh events.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IInputPayPswPresenter extends IBasePresenter {

    void onRefresh(ClassEvent<BaseModel> event);

    void inputPwdEnd(String pwd, String payToolId, ResultOrder order, Card card);

    void skipForgetPwd();
}
