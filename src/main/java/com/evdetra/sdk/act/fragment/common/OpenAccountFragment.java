/*
 * Collects a name, an ID card number and a payment password typed twice, and passes all four to
 * the presenter's OpenAccountInfo when the submit button is tapped. initView finds the inputs and
 * calls setIsCloseKeyBoard(true) on both password views. initListener wires the back header, the
 * submit button and a touch on the root view that closes the keyboard. It also hands the button
 * and the four inputs to ButtonUtils.setButtonEnable. Refresh events from onRefreshEvent go to the
 * presenter after the base class handles them.
 */
package com.evdetra.sdk.act.fragment.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IOpenAccountPresenter;
import com.evdetra.sdk.presenter.impl.OpenAccountPresenterImpl;
import com.evdetra.sdk.presenter.iview.IOpenAccountView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**开户界面
 */

public class OpenAccountFragment extends BaseFragment<OpenAccountPresenterImpl> implements IOpenAccountView{

    private LinearLayout ll_head;
    private EditText et_name;
    private EditText et_idcard;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private PasswordInputView piv_pay_password;
    private PasswordInputView piv_pay_password_agin;
    private Button btn_open_account;
    /**
     * Package-private, unlike the other fields; assigned in onCreateBefore and returned by
     * setPresenter.
     */
    IOpenAccountPresenter openAccountPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        openAccountPresenter = new OpenAccountPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return openAccountPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_open_account_fragment;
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
        ll_head= (LinearLayout) currentView.findViewById(R.id.ll_head);
        et_name= (EditText) currentView.findViewById(R.id.et_open_account_name);
        et_idcard= (EditText) currentView.findViewById(R.id.et_idcard);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        piv_pay_password= (PasswordInputView) currentView.findViewById(R.id.piv_pay_password);
        piv_pay_password_agin= (PasswordInputView) currentView.findViewById(R.id.piv_pay_password_agin);
        btn_open_account= (Button) currentView.findViewById(R.id.btn_open_account);
        // Set on both password inputs so they behave the same way.
        piv_pay_password.setIsCloseKeyBoard(true);
        piv_pay_password_agin.setIsCloseKeyBoard(true);
    }

    @Override
    public void initData() {
        // The title comes from a fixed string resource through fatherContext, not from a bundle,
        // so this page ignores any title passed in.
        head_title.setText(fatherContext.getText(R.string.eju_open_account_title));
    }

    @Override
    public void initListener()
    {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackMethod();
            }
        });
        btn_open_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at tap time and passed exactly as typed, empty strings included;
                // no check such as comparing the two passwords happens in this class.
                openAccountPresenter.OpenAccountInfo(et_name.getText().toString(),et_idcard.getText().toString(),
                                piv_pay_password.getContent(),piv_pay_password_agin.getContent());
            }
        });
        currentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so it still reaches normal handling
                // after the keyboard closes.
                KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
                return false;
            }
        });
        // Runs after the click listeners are set and gets the same four inputs that the submit
        // handler reads.
        ButtonUtils.getInstance().setButtonEnable(btn_open_account,et_name,et_idcard,piv_pay_password,piv_pay_password_agin);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // super.onRefreshEvent runs first; then the presenter gets the same event.
        openAccountPresenter.onRefresh(event);
    }
}
