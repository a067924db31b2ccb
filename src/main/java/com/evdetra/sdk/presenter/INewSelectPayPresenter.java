/*
 * Declares a pay center presenter. It loads pay tools for a ResultOrder, confirms payment by pay
 * type, and creates a pay order from a body and its sign. It can also move to password input or
 * pay tool selection, and refresh events arrive through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * 支付中心
 */

public interface INewSelectPayPresenter extends IBasePresenter {

    void initPayTools(ResultOrder order);

    void confirmPay(int payType, ResultOrder order);

    void skipInputPwdFragment();

    void skipSelectPayToolsFragment(int source, ResultOrder order);

    void updateReturn(int payType);

    void shiplimitExplian();

    void createPayOrder(String body, String sign);

    void onRefresh(ClassEvent<BaseModel> event);

}
