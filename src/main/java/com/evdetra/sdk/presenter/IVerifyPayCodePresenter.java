package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * SMS code presenter for recharge, card binding and pay password reset.
 */
public interface IVerifyPayCodePresenter extends IBasePresenter {

    void sendRechargeCode(String service, int orderId, String payAmount, int cardId, String payPassword);

    /**
     * Checks the SMS code of the quick pay with the given payment id.
     */
    void checkRechargeCode(String payment, String verifyCode);

    void sendBindCode(String toolCode, String cardNumber, String mobile);

    /**
     * Long form of sendBindCode that also carries the holder's name and ID number and the card's
     * bank, category and tool codes.
     */
    void sendBindCode(String cardNum, String certName, String brandId,String certNumber,String mobile,String bankCode,String categoryCode,String toolCode);

    void checkBindCode(String bindId,String verifyCode);

    /**
     * Resends the bind code for the given card.
     */
    void reSendBindCode(int cardId);

    void onRefresh(ClassEvent<BaseModel> event);

    /**
     * Checks the SMS code of a pay password reset.
     */
    void verifyPayPwd4SMS(String verifyCode);

    void retrievePayPwd4SMS();

}
