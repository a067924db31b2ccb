/*
 * Declares a bill list presenter with a paged query, where page size and page number are passed as
 * strings, and a refresh that takes a ClassEvent of BaseModel.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 *交易明细
 */

public interface IBalanceDetailPresenter extends IBasePresenter {

    void queryBills(String accountId,String type,String pageSize,String pageNum);

    void onRefresh(ClassEvent<BaseModel> event);
}
