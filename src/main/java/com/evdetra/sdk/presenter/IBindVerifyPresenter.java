package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IBindVerifyPresenter extends IBasePresenter {

    /**
     * Long form of sendBindCode that carries the holder's name and ID number and the card's bank,
     * category and tool codes along with the card and phone.
     */
    void sendBindCode(String cardNum, String certName, String brandId,String certNumber,String mobile,String bankCode,String categoryCode,String toolCode);

    /**
     * Short form of sendBindCode, chosen by a type code together with the user's name and id
     * number.
     */
    void sendBindCode(int type, String userName, String idNumber);

    void checkBindCode(String code);

    void skipAgreement();

    /**
     * The bank id is passed on to the card type screen; the card type is not used.
     */
    void skipCardTypeFragment(int bankId,int cardType);

    void onRefresh(ClassEvent<BaseModel> event);

    void queryBanks(String bankName,int pageSource);
}
