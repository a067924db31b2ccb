package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IRealNameAuthPresenter extends IBasePresenter {

    /**
     * Overload that submits the identity data, with the id type given as an int code.
     */
    void onNext(String type, String name, int idType, String idNo);

    void queryIdCertification();

    /**
     * Overload that goes on to a URL. closePage controls whether the current page closes.
     */
    void onNext(String url, int closePage);

    void onRefresh(ClassEvent<BaseModel> event);
}
