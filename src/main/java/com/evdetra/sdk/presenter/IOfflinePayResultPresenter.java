/*
 * Declares an offline payment result presenter with a single confirm action.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IOfflinePayResultPresenter extends IBasePresenter {

    void confirm();

}
