package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IRealNameAuthPresenter extends IBasePresenter {

    /**
     * Submits the name and ID number, with the source page and button action for the next page.
     */
    void onNext(String cerName, String cerNo, int page_source, String btn_action);

    void queryIdCertification();

    /**
     * Submits the ID number with the name found by queryIdCertification.
     */
    void onNext(String cerNo, int page_source);

    void onRefresh(ClassEvent<BaseModel> event);
}
