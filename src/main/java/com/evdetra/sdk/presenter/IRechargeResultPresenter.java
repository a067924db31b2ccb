/*
 * Declares a recharge result presenter with no methods of its own.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

public interface IRechargeResultPresenter extends IBasePresenter {


}
