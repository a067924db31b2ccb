/*
 * Lets a presenter push a list of balance flow entries into the view.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.ResultFlows;

import java.util.List;

public interface IBalanceDetailView {

    /**
     * 显示数据
     *
     * @param list
     */
    void changeListViewData(List<ResultFlows.Flow> list);
}
