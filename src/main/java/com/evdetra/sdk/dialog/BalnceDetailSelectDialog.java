/*
 * Shows a balance-detail filter dialog with three rows: all money, income and expense. Each row's
 * click handler first hides all three check marks through checkedGone and then shows its own, so
 * tapping income after all money leaves only the income mark visible. The views are bound in
 * initView before initListener attaches the handlers, which is the order BaseDialog's creatView
 * calls them in.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

/**
 * 余额明细dialog
 */
public class BalnceDetailSelectDialog extends BaseDialog {
    private RelativeLayout rl_all_money;
    private RelativeLayout rl_income;
    private RelativeLayout rl_expend;

    private ImageView iv_all_money_check;
    private ImageView iv_income_check;
    private ImageView iv_expend_check;
    private static BalnceDetailSelectDialog instance;

    /**
     * mActivity is BaseDialog's static field, shared by all its subclasses and set by whichever
     * dialog was constructed last. When it differs from EvdeTraManager.currentActivity, a new
     * instance is made, and its default constructor captures the current activity.
     */
    public static synchronized BalnceDetailSelectDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BalnceDetailSelectDialog();
        }
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.evdetra_balance_detail_dialog;
    }

    @Override
    int setDialogStyle() {
        return R.style.ComomnDialog;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        rl_all_money = (RelativeLayout) view.findViewById(R.id.rl_all_money);
        rl_income = (RelativeLayout) view.findViewById(R.id.rl_income);
        rl_expend = (RelativeLayout) view.findViewById(R.id.rl_expend);

        iv_all_money_check = (ImageView) view.findViewById(R.id.iv_all_money_check);
        iv_income_check = (ImageView) view.findViewById(R.id.iv_income_check);
        iv_expend_check = (ImageView) view.findViewById(R.id.iv_expend_check);


    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        rl_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_all_money_check.setVisibility(View.VISIBLE);

            }
        });
        rl_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_income_check.setVisibility(View.VISIBLE);
            }
        });
        rl_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_expend_check.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Hides all three marks. Each click handler calls it before showing its own mark, so no two
     * rows appear selected.
     */
    public void checkedGone(){
        iv_all_money_check.setVisibility(View.GONE);
        iv_income_check.setVisibility(View.GONE);
        iv_expend_check.setVisibility(View.GONE);
    }
}
