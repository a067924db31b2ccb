/*
 * Lets a presenter refresh the view with a ResultAccount result.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.ResultAccount;

public interface IBalanceView {

    /**
     * 刷新界面
     *
     * @param result
     */
    void updateUI(ResultAccount result);
}
