/*
 * Shows an amount entry screen for recharging and passes the typed amount to the recharge
 * presenter when the next button is pressed. The presenter is created in onCreateBefore and handed
 * to the base class through setPresenter. initView looks up the views, and initListener then wires
 * back, next and keyboard-state handling before opening the keyboard. updateIntent records the
 * calling page in a static field that every instance shares.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.IRechargePresenter;
import com.evdetra.sdk.presenter.impl.RechargePresenterImpl;
import com.evdetra.sdk.presenter.iview.IRechargeView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FocusUtil;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.view.AmountEditText;
import com.evdetra.sdk.utils.view.keyboard.IOnKeyboardStateChangedListener;
import com.evdetra.sdk.utils.view.keyboard.KeyboardListenLinearLayout;

/**
 * 充值界面
 */

public class RechargeFragment extends BaseFragment<RechargePresenterImpl> implements IRechargeView {

    /**
     * Static, so one value is shared by every instance and can be read without one; each
     * updateIntent with a non-null bundle overwrites it, and a missing key stores -1.
     */
    public static int page_source;
    /**
     * 头布局
     */
    private LinearLayout ll_head;
    /**
     * 标题
     */
    private TextView head_title;
    /**
     * 返回按钮
     */
    private RelativeLayout head_back_relative;
    /**
     * 右标题
     */
    private TextView head_right_txt;
    /**
     * keyboardLinyout
     */
    private KeyboardListenLinearLayout kll_recharge;
    /**
     * 充值金额
     */
    private AmountEditText et_recharge_amount;

    /**
     * 下一步充值
     */
    private Button btn_recharge_next;

    /**
     * Null until onCreateBefore assigns it, so setPresenter returns whatever is here when it is
     * called.
     */
    private IRechargePresenter rechargePresenter;
    private Card bean;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        rechargePresenter = new RechargePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return rechargePresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_fragment;
    }


    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        // The header back button and any other caller of onBackMethod both end in the base class's
        // customFinish.
        customFinish();
    }


    @Override
    public void initView() {
        ll_head = currentView.findViewById(R.id.ll_head);
        head_title = currentView.findViewById(R.id.head_title);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);
        head_right_txt = currentView.findViewById(R.id.head_right_txt);
        kll_recharge = currentView.findViewById(R.id.kll_recharge);
        et_recharge_amount = currentView.findViewById(R.id.et_recharge_amount);
        btn_recharge_next = currentView.findViewById(R.id.btn_recharge_next);
    }

    @Override
    public void initData() {
        // The title comes from a string resource, so it follows the app's locale.
        head_title.setText(getString(R.string.eju_recharge));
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


        btn_recharge_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is sent exactly as typed, as a string; this class does no parsing or
                // range check on it.
                rechargePresenter.next(et_recharge_amount.getText().toString());
            }
        });


        head_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The keyboard showing moves focus to the amount field and hiding moves it to the title, so
        // the cursor leaves the input when the keyboard closes.
        kll_recharge.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // Keyboard states other than show and hide are ignored and leave focus where it
                // is.
                if (state == IOnKeyboardStateChangedListener.KEYBOARD_STATE_SHOW) {
                    FocusUtil.setForceFocus(et_recharge_amount);
                } else if (state == IOnKeyboardStateChangedListener.KEYBOARD_STATE_HIDE) {
                    FocusUtil.setForceFocus(head_title);
                }
            }
        });
        //开启键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_recharge_next, et_recharge_amount);

    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        // With a null bundle page_source keeps its prior value, which, being static, may have been
        // set by an earlier instance.
        if (bundle != null) {
            page_source = bundle.getInt("page_source_param", -1);
        }
    }


}
