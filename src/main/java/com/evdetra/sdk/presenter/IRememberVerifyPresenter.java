/*
 * Declares a check of the current pay password, passed as a string to next, plus a refresh method
 * that takes a ClassEvent.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IRememberVerifyPresenter extends IBasePresenter {

    //下一步
    void next(String userPwd);

    void onRefresh(ClassEvent<BaseModel> event);
}
