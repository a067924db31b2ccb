/*
 * Shows the deposit layout through a presenter. onCreateBefore creates the DepositPresenterImpl
 * that setPresenter hands back, and initView finds the header view that getHeadView returns.
 * initData and onBackMethod do nothing.
 */
package com.evdetra.sdk.act.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IDepositPresenter;
import com.evdetra.sdk.presenter.impl.DepositPresenterImpl;
import com.evdetra.sdk.presenter.iview.IDepositView;

public class DepositFragment extends BaseFragment<DepositPresenterImpl> implements IDepositView {

    private IDepositPresenter presenter;
    private LinearLayout ll_head;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new DepositPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        // Null until onCreateBefore has run.
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_deposit_fragment;
    }

    @Override
    public View getHeadView() {
        // Null until initView has found the header.
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackMethod() {

    }
}
