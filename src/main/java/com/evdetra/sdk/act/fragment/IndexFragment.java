/*
 * Main-screen fragment that shows an account balance in one text view. onCreateBefore creates an
 * IndexPresenterImpl, which setPresenter returns, and passes this fragment to it as its view, so
 * the presenter can call setBalanceValue. Refresh events of type Get_Account_Data are handed to
 * that presenter as a ResultAccount.
 */
package com.evdetra.sdk.act.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IndexPresenter;
import com.evdetra.sdk.presenter.impl.IndexPresenterImpl;
import com.evdetra.sdk.presenter.iview.IndexView;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * Description: 主界面
 */
public class IndexFragment extends BaseFragment<IndexPresenterImpl> implements IndexView {

    private TextView ceshi;
    private LinearLayout ll_head;

    IndexPresenter indexPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        indexPresenter = new IndexPresenterImpl(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_index_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        ceshi = (TextView) currentView.findViewById(R.id.ceshi);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);

        int type = event.getType();
        // After the base class has handled the event, other event types are ignored here.
        switch (type){
            case DataManager.Get_Account_Data:
                // The cast assumes that events of this type carry a ResultAccount; any other
                // payload throws ClassCastException.
                indexPresenter.onRefresh((ResultAccount)event.getData());
                break;

        }
    }

    @Override
    public void onBackMethod() {

    }

    @Override
    public IBasePresenter setPresenter() {
        return indexPresenter;
    }

    @Override
    public void setBalanceValue(String balance) {
        // initView must have run first, since ceshi is assigned only there.
        ceshi.setText(balance);
    }
}
