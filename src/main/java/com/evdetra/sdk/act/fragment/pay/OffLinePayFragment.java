/*
 * Shows the bank account to transfer money to for an offline payment and collects the payer's
 * remittance details. updateIntent stores the result, amount and interaction id from the
 * arguments. initData then fills in the account, the amount and a current-time default, and shows
 * a two-step guide overlay the first time. Confirm sends the amount, interaction id and the three
 * field texts to the presenter, and refresh events from the base class go to it as well.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.presenter.IOfflinePayPresenter;
import com.evdetra.sdk.presenter.impl.OffLinePayPresenterImpl;
import com.evdetra.sdk.presenter.iview.IOfflineView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.SharedPrefsUtil;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

public class OffLinePayFragment extends BaseFragment<OffLinePayPresenterImpl> implements IOfflineView {
    private IOfflinePayPresenter presenter;
    /**
     * result, amount and interactId come only from updateIntent. They stay null if it has not run
     * or the bundle lacked them.
     */
    private OfflinePayResult result;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private LinearLayout ll_head;


    private TextView tv_accont_name;
    private TextView tv_accont_num;
    private TextView tv_account_bank;
    private TextView tv_pay_momey;
    private EdiTextWithDel et_remit_name;
    private EdiTextWithDel et_remit_time;
    private EdiTextWithDel et_remit_remark;
    private TextView tv_remit_money_num;
    private Button btn_confirm;
    private String amount;
    private String interactId;
    private RelativeLayout ll_offline_pay_guide1;
    private RelativeLayout ll_offline_pay_guide2;
    private ImageView iv_next;
    private ImageView iv_finish;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new OffLinePayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_offline_pay_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        ll_offline_pay_guide1 = (RelativeLayout) currentView.findViewById(R.id.ll_offline_pay_guide1);
        ll_offline_pay_guide2 = (RelativeLayout) currentView.findViewById(R.id.ll_offline_pay_guide2);
        iv_next = (ImageView) currentView.findViewById(R.id.iv_next);
        iv_finish = (ImageView) currentView.findViewById(R.id.iv_finish);

        tv_accont_name = (TextView) currentView.findViewById(R.id.tv_accont_name);
        tv_accont_num = (TextView) currentView.findViewById(R.id.tv_accont_num);
        tv_account_bank = (TextView) currentView.findViewById(R.id.tv_account_bank);
        tv_pay_momey = (TextView) currentView.findViewById(R.id.tv_pay_momey);
        et_remit_name = (EdiTextWithDel) currentView.findViewById(R.id.et_remit_name);
        tv_remit_money_num = (TextView) currentView.findViewById(R.id.tv_remit_money_num);
        et_remit_time = (EdiTextWithDel) currentView.findViewById(R.id.et_remit_time);
        et_remit_remark = (EdiTextWithDel) currentView.findViewById(R.id.et_remit_remark);
        btn_confirm = (Button) currentView.findViewById(R.id.btn_confirm);
        // Hands the confirm button and the three remittance fields to ButtonUtils.setButtonEnable
        // right after they are found, before any listener is bound.
        ButtonUtils.getInstance().setButtonEnable(btn_confirm,et_remit_name,et_remit_time,et_remit_remark);
    }

    @Override
    public void initData() {
        head_title.setText("转账汇款支付");
        // Both result and amount must be present. If either is null, the account block and amounts
        // keep their layout text and the time field is not prefilled.
        if (result != null && amount != null) {
            tv_accont_name.setText(result.getComponyName());
            tv_accont_num.setText(result.getAccountNo());
            tv_account_bank.setText(result.getDeptName());
            // The amount string is shown unchanged after a ¥ sign, so 200.00 becomes ¥200.00, on
            // both the summary line and the remittance line.
            tv_pay_momey.setText("¥"+amount);
            tv_remit_money_num.setText("¥"+amount);
            // Prefills the remittance time with the current time, formatted by
            // StringUtils.formatDate.
            et_remit_time.setText(StringUtils.formatDate(System.currentTimeMillis()));
        }
        // The flag defaults to true, so a device that has never finished the guide sees its first
        // page. iv_finish stores false to stop it.
        if(SharedPrefsUtil.getValue(getContext(),SharedPrefsUtil.IsFirsOfflinePay,true)){
            ll_offline_pay_guide1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument order is amount, interactId, time, name, remark, which differs from
                // the declaration order of the fields. Keep it matching the presenter's confirm
                // parameters.
                presenter.confirm(amount, interactId, et_remit_time.getText().toString(),
                et_remit_name.getText().toString(),et_remit_remark.getText().toString());
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide runs in two steps: next hides page one and shows page two.
                ll_offline_pay_guide1.setVisibility(View.GONE);
                ll_offline_pay_guide2.setVisibility(View.VISIBLE);
            }
        });

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the finish button saves false, so only it ends the first-time guide.
                // Leaving after page one shows the guide again next time.
                SharedPrefsUtil.putValue(getContext(),SharedPrefsUtil.IsFirsOfflinePay,false);
                ll_offline_pay_guide2.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle != null){
            // Uses the untyped get with a cast, so the stored value must be an OfflinePayResult or
            // a ClassCastException is thrown.
            result = (OfflinePayResult) bundle.get("offlinePayresult");
            amount = bundle.getString("amount");
            interactId = bundle.getString("interactId");
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }
}
