package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * SMS code presenter for recharge, card binding and pay password reset.
 */
public interface IVerifyPayCodePresenter extends IBasePresenter {

    void sendRechargeCode(String amount, int payTypeId, String commitTime, int payToolId, String telphone);

    /**
     * The second argument is named geim, as in IVerifyPayPresenter.
     */
    void checkRechargeCode(String amount, String geim);

    void sendBindCode(String name, String idNo, String bankCardNo);

    /**
     * Long form of sendBindCode that also carries company and order data.
     */
    void sendBindCode(String name, String idNo, String bankCardNo,String tel,String companyCode,String companyOrgan,String orderNo,String tradeNo);

    void checkBindCode(String no,String order);

    /**
     * Source selects which code to resend.
     */
    void reSendBindCode(int source);

    void onRefresh(ClassEvent<BaseModel> event);

    /**
     * Verifies the pay password before an SMS-based reset.
     */
    void verifyPayPwd4SMS(String payPassWord);

    void retrievePayPwd4SMS();

}
