/*
 * Declares account opening from a real name, a card number and a password typed twice, plus a
 * refresh method that takes a ClassEvent.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IOpenAccountPresenter extends IBasePresenter{

    void OpenAccountInfo(String realname,String cardno,String password,String revPassword);

    void onRefresh(ClassEvent<BaseModel> event);
}
