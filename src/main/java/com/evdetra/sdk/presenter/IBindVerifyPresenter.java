package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IBindVerifyPresenter extends IBasePresenter {

    /**
     * Long form of sendBindCode that carries the company and order data along with the card and
     * phone.
     */
    void sendBindCode(String name, String idNo, String bankCardNo,String tel,String companyCode,String companyOrder,String orderNo,String universeNo);

    /**
     * Short form of sendBindCode, chosen by a type code together with the user's name and id
     * number.
     */
    void sendBindCode(int type, String userName, String idNumber);

    void checkBindCode(String code);

    void skipAgreement();

    /**
     * Count and height are passed through to the card type screen.
     */
    void skipCardTypeFragment(int count,int height);

    void onRefresh(ClassEvent<BaseModel> event);

    void queryBanks(String cardNo,int accountType);
}
