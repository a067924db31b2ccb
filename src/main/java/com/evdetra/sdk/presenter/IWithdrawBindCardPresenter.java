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
     * Queries the card bin of the card number; the source page is kept for the next page.
     */
    void queryKabin(String  cardNum, int pageSource);

    void onRefresh(ClassEvent<BaseModel> event);
}
