/*
 * Shows the result screen after a recharge is submitted, displaying the amount passed in the
 * bundle, and closes the whole host activity when done. updateIntent stores the amount, and
 * initData fills the title, the amount and the button background. The finish button routes to
 * onBackMethod, which reports a recharge-success result code with the merged query JSON from
 * DataManager and then finishes the current activity. Leaving through that path therefore always
 * reports success.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.presenter.IRechargeResultPresenter;
import com.evdetra.sdk.presenter.impl.RechargeResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRechargeResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.StringUtils;

/**
 * 充值提交成功界面
 */

public class RechargeResultFragment extends BaseFragment<RechargeResultPresenterImpl> implements IRechargeResultView {


    /**
     * 充值金额
     */
    private String amount;
    /**
     * 头布局
     */
    private LinearLayout ll_head;
    /**
     * 页面标题
     */
    private TextView head_title;
    /**
     * 充值到账的数目
     */
    private TextView tv_recharge_amountnum;
    /**
     * 充值到账的情况和描述
     */
    private TextView tv_recharge_state;
    /**
     * 充值金额描述
     */
    private TextView tv_recharge_amount;

    /**
     * 完成按钮
     */
    private Button btn_recharge_finish;

    /**
     * Created in onCreateBefore; after setPresenter hands it over, none of this class's own
     * methods call it.
     */
    private IRechargeResultPresenter rechargeResultPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        rechargeResultPresenter = new RechargeResultPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return rechargeResultPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_result_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = currentView.findViewById(R.id.ll_head);
        head_title = currentView.findViewById(R.id.head_title);
        tv_recharge_amountnum = currentView.findViewById(R.id.tv_recharge_amountnum);
        tv_recharge_state = currentView.findViewById(R.id.tv_recharge_state);
        tv_recharge_amount = currentView.findViewById(R.id.tv_recharge_amount);
        btn_recharge_finish = currentView.findViewById(R.id.btn_recharge_finish);

    }

    @Override
    public void initListener() {
        super.initListener();
        btn_recharge_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
    }

    @Override
    public void initData() {

        head_title.setText(R.string.eju_recharge_detail);
        // The amount line is set only when StringUtils.isNotNullString accepts the value,
        // otherwise the layout's default text stays; for an amount of "50" the text becomes the
        // eju_rmb string followed by 50.
        if (StringUtils.isNotNullString(amount)) {
            tv_recharge_amountnum.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb)
                    + amount);
        }
        // View.setBackground exists only from API 16 (Jelly Bean), so older devices get the fixed
        // rounded drawable instead of the configured style color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btn_recharge_finish.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        } else {
            btn_recharge_finish.setBackgroundResource(R.drawable.evdetra_bg_red_corners_10);
        }
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // A missing key yields an empty string rather than null, and a null bundle keeps the
            // previous amount.
            amount = bundle.getString("recharge_amount_param", "");
        }
    }

    @Override
    public void onBackMethod() {
        // The result is recorded before finish so it is already set when the activity closes; the
        // message argument is an empty string.
        EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.RECHARGE_SUCCESS_CODE.
                getCode(), "", DataManager.getInstance().getQueryMergeJson());
        //带着结果退出
        EvdeTraManager.currentActivity.finish();
    }
}
