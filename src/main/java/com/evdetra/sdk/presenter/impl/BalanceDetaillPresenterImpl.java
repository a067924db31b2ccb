/*
 * Loads the balance detail list for an account. queryBills builds a time window from sixty days
 * ago until now and passes it, with the caller's type and paging values, to a nested HttpCloseApi
 * subclass. The resulting list returns through onRefresh as a Get_Account_Detail event and goes to
 * the view unchanged.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.IBalanceDetailPresenter;
import com.evdetra.sdk.presenter.iview.IBalanceDetailView;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 余额明细的业务逻辑处理
 */
public class BalanceDetaillPresenterImpl extends BasePresenterImpl implements IBalanceDetailPresenter {
    private IBalanceDetailView balanceDetailView;
    private BalanceDetailHelper helper;
    public BalanceDetaillPresenterImpl(IBalanceDetailView view) {
        this.balanceDetailView = view;
        helper=new BalanceDetailHelper();
    }

    /**
     * The override only calls super. Declaring it in a nested class of this package lets the
     * enclosing presenter call the protected HttpCloseApi method.
     */
    class BalanceDetailHelper extends HttpCloseApi{
        @Override
        protected void getAccountDetail(String accountId, String type, Long beginTime, Long endTime, String pageSize, String pageNo) {
            super.getAccountDetail(accountId, type, beginTime, endTime, pageSize, pageNo);
        }
    }
    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {

        // Only Get_Account_Detail events are handled here; events of any other type are ignored.
        if (event.getType() == DataManager.Get_Account_Detail) {
            // This is a raw List cast, so the element type is not checked here, and the view
            // receives whatever list the event carries.
            List balanceDetail = (List) event.getData();
            balanceDetailView.changeListViewData(balanceDetail);
        }
    }

    @Override
    public void queryBills(String accountId, String type, String pageSize, String pageNum) {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();// 使用日历类
        cal.setTime(today);
        int day = -60;
        cal.add(Calendar.DATE, day);// 把日期往前推60天
        Date monthAgo = cal.getTime();

        // Both bounds are epoch milliseconds. Sixty days is usually 5,184,000,000 ms, but
        // Calendar.add keeps the local clock time, so a window that spans a daylight-saving change
        // is an hour longer or shorter.
        Long beginTime = monthAgo.getTime();
        Long endTime = today.getTime();
        // pageSize and pageNum are passed on as strings, without any check.
        helper.getAccountDetail(accountId, type, beginTime, endTime, pageSize, pageNum);
    }
}
