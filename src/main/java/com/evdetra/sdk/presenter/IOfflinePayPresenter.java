package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Offline payment presenter. All form values arrive as strings.
 */
public interface IOfflinePayPresenter extends IBasePresenter {

    void confirm(String money, String instruction, String name, String bank, String no);

    /**
     * Receives event results for this screen.
     */
    void onRefresh(ClassEvent<BaseModel> event);

}
