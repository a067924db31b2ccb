package com.evdetra.sdk.presenter.iview;

/**
 * 提现结果页面相关UI
 */

public interface IWithdrawResultView {

}
