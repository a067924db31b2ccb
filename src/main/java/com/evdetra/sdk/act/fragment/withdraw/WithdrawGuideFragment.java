/*
 * Provides the withdrawal guide screen as a fragment that only creates a
 * WithDrawGuidePresenterImpl and exposes it through setPresenter. It returns layout id 0 and no
 * head view, and its view, data and back hooks are empty.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.view.View;

import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IWithDrawGuidePresenter;
import com.evdetra.sdk.presenter.impl.WithDrawGuidePresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithDrawGuideView;

public class WithdrawGuideFragment extends BaseFragment<WithDrawGuidePresenterImpl> implements IWithDrawGuideView{


    private IWithDrawGuidePresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new WithDrawGuidePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return 0;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackMethod() {

    }
}
