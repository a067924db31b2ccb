/*
 * Declares loading account info and refreshing the screen with a ResultAccount.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultAccount;

public interface IndexPresenter extends IBasePresenter {

    void getAccountInfo();

    void onRefresh(ResultAccount resultAccount);
}
