/*
 * Collects the payment password for an order. The on-screen number keyboard feeds key presses into
 * a password view. When that view reports the entry complete, the password goes to the presenter
 * with the pay tool, order and card that updateIntent read from the arguments bundle. The
 * presenter can clear the entry through cleanPwd, and refresh events from the base class are
 * passed on to it. Forget-password taps go to the presenter, and header back ends the screen.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.IInputPayPswPresenter;
import com.evdetra.sdk.presenter.impl.InputPayPswPresenterImpl;
import com.evdetra.sdk.presenter.iview.IInputPayPswView;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.evdetra.sdk.utils.view.keyboard.EvdetraNumKeyboardView;

public class InputPayPswFragment extends BaseFragment<InputPayPswPresenterImpl> implements IInputPayPswView, EvdetraNumKeyboardView.IOnKeyboardListener {

    private LinearLayout ll_head;
    private TextView head_title,tv_forget_pwd;
    private RelativeLayout head_back_relative;
    private EvdetraNumKeyboardView keyboardView;
    private PasswordInputView piv_set_pay_pwd;

    private IInputPayPswPresenter presenter;
    /**
     * The order, card and pay tool come only from updateIntent. Any of them missing from the
     * bundle stays null and is passed to inputPwdEnd as null.
     */
    private ResultOrder resultOrder;
    private Card card;
    private String payTools;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new InputPayPswPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_input_paypwd_fragment;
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
        keyboardView = (EvdetraNumKeyboardView) currentView.findViewById(R.id.view_keyboard);
        piv_set_pay_pwd = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd);
        tv_forget_pwd = (TextView) currentView.findViewById(R.id.tv_forget_pwd);
        // Registering this fragment as the keyboard listener is what routes key presses into
        // onInsertKeyEvent and onDeleteKeyEvent.
        keyboardView.setIOnKeyboardListener(this);

    }

    @Override
    public void initData() {
        head_title.setText("输入密码");
    }

    @Override
    public void onInsertKeyEvent(String text) {
        piv_set_pay_pwd.append(text);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        presenter.onRefresh(event);
    }

    @Override
    public void initListener() {
        super.initListener();
        piv_set_pay_pwd.setPassWordEnd(new IPassWordEnd() {


            @Override
            public void inputEnd(String pwd) {
                // The three fields are read when input ends, not when the listener is bound, so
                // values stored later by updateIntent are still used.
                presenter.inputPwdEnd(pwd,payTools,resultOrder,card);
            }
        });

        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.skipForgetPwd();
            }
        });
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
    }

    @Override
    public void onDeleteKeyEvent() {
        // Deletes only the last character. With 3 digits entered, start is 2 and the range 2 to 3
        // removes the third digit; an empty field gives -1 and nothing happens.
        int start = piv_set_pay_pwd.length() - 1;
        if (start >= 0) {
            piv_set_pay_pwd.getText().delete(start, start + 1);
        }
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle != null){
            // The keys must match the ones the caller used; an absent key gives null.
            resultOrder = bundle.getParcelable("verify_order_param");
            card = bundle.getParcelable("select_card_param");
            payTools = bundle.getString("payTools");
        }
    }

    @Override
    public void cleanPwd() {
        piv_set_pay_pwd.cleanPassWord();
    }
}
