/*
 * Lets a presenter clean the view's password and read its ResultOrder and Card.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;

public interface IVerifyPayPassWordView {
    /**
     * 清空密码
     */
    void cleanPassWord();

    ResultOrder getOrder();

    Card getCard();
}
