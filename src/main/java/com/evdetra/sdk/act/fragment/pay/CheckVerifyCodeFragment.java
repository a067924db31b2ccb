/*
 * Runs the verification-code step of the pay flow. onCreateBefore creates the presenter, and
 * setPresenter passes it to the base class. initView finds the header and code widgets in the
 * check-code layout, initData sets the title, and initListener binds the header back area. Any
 * back action ends the screen through customFinish.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.ICheckVerifyCodePresenter;
import com.evdetra.sdk.presenter.impl.CheckVerifyCodePresterImpl;
import com.evdetra.sdk.presenter.iview.ICheckVerifyCodeView;

/**
 * Screen with a code field and buttons to fetch and submit a verification code. Only the title and
 * the back action are wired up.
 */
public class CheckVerifyCodeFragment extends BaseFragment<CheckVerifyCodePresterImpl> implements ICheckVerifyCodeView{

    private LinearLayout ll_head;
    private RelativeLayout head_back_relative;
    private TextView head_title,tv_verify_code_tip;
    private EditText et_get_verify_code;
    private Button btn_get_verify_code,btn_verify_finish;

    private ICheckVerifyCodePresenter presenter;
    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // The presenter gets this fragment as its view. setPresenter returns this same object, so
        // it is null until this method has run.
        presenter = new CheckVerifyCodePresterImpl(this);

    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_check_verify_code_fragment;
    }

    @Override
    public View getHeadView() {
        // Gives the base class the header bar found in initView, so the value is null before
        // initView runs.
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        tv_verify_code_tip = (TextView) currentView.findViewById(R.id.tv_verify_code_tip);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        btn_verify_finish = (Button) currentView.findViewById(R.id.btn_verify_finish);
        btn_get_verify_code = (Button) currentView.findViewById(R.id.btn_get_verify_code);
    }

    @Override
    public void initData() {
        head_title.setText("身份验证");
    }

    @Override
    public void initListener() {
        // Keeps whatever the base class binds, then sends header taps through onBackMethod, so
        // they end the screen the same way as any other back action.
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });
    }
}
