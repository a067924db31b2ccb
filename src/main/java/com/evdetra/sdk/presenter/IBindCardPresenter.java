package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 绑卡
 */

public interface IBindCardPresenter extends IBasePresenter{

    /**
     * Queries the card bin of the card number; the holder's name and ID number and the source page are kept for the next page.
     */
    void queryKabin(String cardNum,String certName,String certNumber, int pageSource);

    void queryBanks();

    void queryIdCertification();

    /**
     * Receives async results posted as class events.
     */
    void onRefresh(ClassEvent<BaseModel> event);
}
