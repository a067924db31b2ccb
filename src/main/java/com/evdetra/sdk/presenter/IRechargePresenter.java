/*
 * Declares a recharge step that goes on with the typed amount as a string.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IRechargePresenter extends IBasePresenter {

    void next(String amount);

}
