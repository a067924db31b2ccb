package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 绑卡
 */

public interface IBindCardPresenter extends IBasePresenter{

    /**
     * Queries card information for the named holder, card number and account type.
     */
    void queryKabin(String name,String no,String accountNo, int accountType);

    void queryBanks();

    void queryIdCertification();

    /**
     * Receives async results posted as class events.
     */
    void onRefresh(ClassEvent<BaseModel> event);
}
