/*
 * The presenter pushes pay tools, a checked index and an order, and asks whether the more-ways
 * area is visible.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;

import java.util.List;

public interface ISelectPayView {

    void changeListViewData(List<BasePayToolBean> list);

    void setCheckIndex(int index);

    boolean morewayIsVisible();

    void refreshView(ResultOrder resultOrder);
}
