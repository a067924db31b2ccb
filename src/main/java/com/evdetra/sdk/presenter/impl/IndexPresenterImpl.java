/*
 * Shows the balance of the first account in a ResultAccount on the index view.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IndexPresenter;
import com.evdetra.sdk.presenter.iview.IndexView;

public class IndexPresenterImpl extends BasePresenterImpl implements IndexPresenter {

    private IndexView indexView;
    public IndexPresenterImpl(IndexView indexView){
        this.indexView = indexView;
    }

    @Override
    public void onRefresh(ResultAccount result) {
        // Nothing happens for a null result or an empty account list. With several accounts, only
        // the one at index 0 is shown, and its balance is turned into text by string
        // concatenation.
        if(result != null && result.getAccounts().size() > 0){
            AccountInfo accountInfo = (AccountInfo) result.getAccounts().get(0);
            indexView.setBalanceValue(accountInfo.getBalance()+"");
        }
    }

    @Override
    public void getAccountInfo() {

    }
}
