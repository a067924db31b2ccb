/*
 * Declares a bank picker that queries banks for a tool code, refreshes with a list of Brand and
 * reacts to a click by list position.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Brand;

import java.util.List;

public interface ISelectCardTypePresenter extends IBasePresenter {

    void queryBanks(String toolCode);

    void onItemClick(int position);

    void onRefresh(List<Brand> cards);


}
