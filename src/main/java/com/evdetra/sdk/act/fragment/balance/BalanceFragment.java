/*
 * Shows the current or frozen balance of the user's accounts, with two tabs to switch between
 * them. onResume asks the presenter for account info, which arrives in updateUI. updateUI caches
 * each account's balance and id, while typeDetail records which tab is in view ("1" for current,
 * "2" for frozen) and decides which cached values reach the screen and accontId. The header link
 * passes accontId and typeDetail to the presenter for the detail list, and the recharge and
 * withdraw buttons call the presenter directly.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IBalancePresenter;
import com.evdetra.sdk.presenter.impl.BalancePresenterImpl;
import com.evdetra.sdk.presenter.iview.IBalanceView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class BalanceFragment extends BaseFragment<BalancePresenterImpl> implements IBalanceView {

    private LinearLayout ll_head,lin_btn_recharge,lin_btn_withdraw;
    private RelativeLayout head_back_relative,balance_head_layout;
    private TextView head_title,head_right_txt,tv_balance,tv_current_balance,tv_freeze_balance;
    private ImageView iv_banlance;
    IBalancePresenter balancePresenter;
    /**
     * accontId and typeDetail start as "1" and describe the selected tab. The four cached strings
     * stay null until updateUI sees an account of their type.
     */
    private String accontId="1",
            typeDetail="1",
            current_balance,
            freeze_balance,
            current_Id,
            freeze_Id;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        balancePresenter = new BalancePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return balancePresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {

        balance_head_layout = (RelativeLayout) currentView.findViewById(R.id.balance_head_layout);
        tv_balance = (TextView) currentView.findViewById(R.id.tv_balance);
        lin_btn_recharge = (LinearLayout) currentView.findViewById(R.id.lin_btn_recharge);
        lin_btn_withdraw = (LinearLayout) currentView.findViewById(R.id.lin_btn_withdraw);
        tv_current_balance = (TextView) currentView.findViewById(R.id.tv_current_balance);
        tv_freeze_balance = (TextView) currentView.findViewById(R.id.tv_freeze_balance);
        iv_banlance = (ImageView) currentView.findViewById(R.id.iv_banlance);
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_right_txt = (TextView) currentView.findViewById(R.id.head_right_txt);
        // Bold text marks the current tab as selected from the start, matching typeDetail "1".
        tv_current_balance.getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData() {
        head_right_txt.setText("明细");
        head_title.setText("余额");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Account info is queried on every resume, so the balances are reloaded each time the
        // fragment comes back to the front.
        balancePresenter.getAccountInfo();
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

        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever account id and type the selected tab last set.
                balancePresenter.skipBalanceDeail(accontId,typeDetail);
            }
        });
        lin_btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePresenter.reCharge();
            }
        });
        lin_btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePresenter.withDraw();
            }
        });

        tv_current_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the current tab: the icon, backgrounds and bold text swap and the
                // cached current balance is shown. typeDetail and accontId follow, so the header
                // link and later updateUI calls use the current account.
                iv_banlance.setImageResource(R.drawable.evdetra_current_balance);
                tv_current_balance.setBackgroundResource(R.drawable.evdetra_text_background_check);
                tv_freeze_balance.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);
                tv_current_balance.getPaint().setFakeBoldText(true);
                tv_freeze_balance.getPaint().setFakeBoldText(false);
                tv_balance.setText(current_balance);
                typeDetail="1";
                accontId=current_Id;
            }
        });

        tv_freeze_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the current tab for the frozen account and sets typeDetail to "2".
                iv_banlance.setImageResource(R.drawable.evdetra_freeze_balance);
                tv_freeze_balance.setBackgroundResource(R.drawable.evdetra_text_background_check);
                tv_current_balance.setBackgroundResource(R.drawable.evdetra_text_background_uncheck);
                tv_current_balance.getPaint().setFakeBoldText(false);
                tv_freeze_balance.getPaint().setFakeBoldText(true);
                tv_balance.setText(freeze_balance);
                accontId=freeze_Id;
                typeDetail="2";
            }
        });
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        balancePresenter.onRefresh(event);
    }

    @Override
    public void updateUI(ResultAccount result) {
        // A null result leaves the screen as it is. getAccounts must not return null, since the
        // loop reads it directly.
        if (result==null) return;
        List<AccountInfo> infos = result.getAccounts();
        for (AccountInfo info : infos) {
            // Type 1 is the current account and type 2 the frozen one; accounts of other types are
            // skipped. Both kinds are always cached, but the text and accontId change only for the
            // tab in view. With typeDetail "2", a type 1 account only refreshes current_balance
            // and current_Id, while tv_balance keeps the frozen figure.
            if (info.getType() == 1){   //余额
                current_balance=info.getBalance()+"";
               if (typeDetail.equals("1"))
                  tv_balance.setText(current_balance);
                current_Id=info.getId()+"";
                if (typeDetail.equals("1"))
                    accontId=current_Id;
            }
            if (info.getType() == 2){//冻结
                freeze_balance=info.getBalance()+"";
                if (typeDetail.equals("2"))
                tv_balance.setText(freeze_balance);
                freeze_Id=info.getId()+"";
                if (typeDetail.equals("2"))
                    accontId=freeze_Id;
            }
        }
    }
}
