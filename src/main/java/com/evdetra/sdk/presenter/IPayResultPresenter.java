package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;

/**
 * 支付结果
 */

public interface IPayResultPresenter extends IBasePresenter {
}
