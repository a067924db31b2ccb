/*
 * Pages through an account's flow records in a ListView. updateIntent takes the account id,
 * onResume asks the presenter for page pageNum, and the presenter answers through
 * changeListViewData, which feeds the adapter and records how many rows came back. Scroll
 * callbacks track whether the last row is visible. When scrolling stops there after a full page,
 * pageNum grows by one and the next page is requested. Refresh events go straight to the
 * presenter.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.BalanceDetailAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.presenter.IBalanceDetailPresenter;
import com.evdetra.sdk.presenter.impl.BalanceDetaillPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBalanceDetailView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged account-flow list: loads the current page on resume and the next page when scrolling stops
 * at the bottom after a full page.
 */
public class BalanceDetailFragment extends BaseFragment<BalanceDetaillPresenterImpl> implements IBalanceDetailView,
        AbsListView.OnScrollListener{


    IBalanceDetailPresenter balanceDetailPresenter;
    private LinearLayout ll_head;
    private RelativeLayout head_back_relative;
    private TextView head_title;
    private ListView balance_detail_lv;
    private BalanceDetailAdapter adapter;
    List<ResultFlows.Flow> list;
    private boolean layoutVieible = true;
    /**
     * Rows per request and the 1-based page last requested; both are sent to the presenter as
     * strings.
     */
    private int pageSize=20,pageNum=1;
    private String typeDetail,type="",accountId;
    /**
     * Row count of the last page received; a page shorter than pageSize ends the paging.
     */
    private int flowSize;
    /**
     * Set by onScroll when the last adapter row is on screen, and read by onScrollStateChanged.
     */
    private boolean isBottom;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        balanceDetailPresenter = new BalanceDetaillPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return balanceDetailPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_detail_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        balance_detail_lv = (ListView) currentView.findViewById(R.id.balance_detail_lv);
        list=new ArrayList<>();
        adapter = new BalanceDetailAdapter(getContext(),list);
        balance_detail_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        head_title.setText("账户明细");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume it queries the current pageNum with an empty type, so after paging it asks for
        // the latest page rather than page 1.
        balanceDetailPresenter.queryBills(accountId,"",pageSize+"",pageNum+"");
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        balance_detail_lv.setOnScrollListener(this);
    }

    @Override
    public void changeListViewData(List<ResultFlows.Flow> list) {
        // Page 1 goes through add and later pages go through updateData.
        flowSize=list.size();
        if (pageNum==1){
            adapter.add(list);
        }else {
            adapter.updateData(list);
        }
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            // accountId stays null when the bundle is null or has no "accountId" key.
            accountId = data.getString("accountId");
        }
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With pageSize 20, a first page of 20 rows followed by an idle stop at the bottom
            // asks for page 2. A page of 13 rows sets flowSize to 13, and no further page is
            // requested.
            if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && flowSize==pageSize) {
                pageNum+=1;
                balanceDetailPresenter.queryBills(accountId,type,pageSize+"",pageNum+"");
            }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list also counts as the bottom, since 0 + 0 equals 0.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isBottom = true;
        }else {
            isBottom = false;
        }

    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);

        balanceDetailPresenter.onRefresh(event);
    }
}
