package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Binds a card for withdrawal after the identity check.
 */
public interface IWithdrawBindCardPresenter extends IBasePresenter{

    void queryIdCertification();

    /**
     * Queries card info for the name and account type.
     */
    void queryKabin(String  name, int accountType);

    void onRefresh(ClassEvent<BaseModel> event);
}
