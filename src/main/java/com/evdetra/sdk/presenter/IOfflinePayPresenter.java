/*
 * Declares an offline payment form whose confirm takes the amount, interactId, transTime, payer
 * and remark, all as strings, plus a refresh method.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface IOfflinePayPresenter extends IBasePresenter {

    void confirm(String amount, String interactId, String transTime, String payer, String remark);

    void onRefresh(ClassEvent<BaseModel> event);

}
