/*
 * Backs a result screen whose header title is a fixed transfer-payment label: it builds its
 * presenter in onCreateBefore, binds the header, title and confirm button from its layout, fills
 * the title, and hands each confirm tap to the presenter.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IOfflinePayResultPresenter;
import com.evdetra.sdk.presenter.impl.OfflinePayResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IOfflinePayResultView;

public class OffLinePayResultFragment extends BaseFragment<OfflinePayResultPresenterImpl> implements IOfflinePayResultView {

    private LinearLayout ll_head;

    private IOfflinePayResultPresenter presenter;
    private TextView head_title;
    private Button btn_confirm;
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new OfflinePayResultPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        // Returns the field set in onCreateBefore, so it is null if the base class calls this
        // earlier.
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_offlinpay_result_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {

        // Header container returned by getHeadView; it stays null until initView runs.
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);


        head_title = (TextView)currentView.findViewById(R.id.head_title);


        btn_confirm = (Button)currentView.findViewById(R.id.btn_confirm);

    }

    @Override
    public void initData() {
        // Literal Chinese text rather than a string resource, so it does not follow the app's
        // string resources.
        head_title.setText("转账汇款支付");
    }


    @Override
    public void onBackMethod() {

    }

    @Override
    public void initListener() {
        super.initListener();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment does nothing else on confirm; what follows is decided by the
                // presenter.
                presenter.confirm();
            }
        });
    }

}
