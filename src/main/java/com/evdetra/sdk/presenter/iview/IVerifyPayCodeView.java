/*
 * The presenter reads the page type from this view, hands it a bind card id and a ResultQuickPay,
 * calls setTimePiece, and triggers the success, failure or tip display.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;

public interface IVerifyPayCodeView {

    int getCurrentPageType();

    /**
     * 设置绑定卡id
     *
     * @param bindCardId
     */
    void setBindCardId(int bindCardId);

    void setResultQuickPay(ResultQuickPay result);

    void setTimePiece();

    void showFailDialog(BaseModel model);

    void showSuccessDialog();

    void verifyPayCodeTip(String description);

}
