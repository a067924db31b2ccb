/*
 * Identity check screen of the forgot-password flow. It takes a verification code, an ID card
 * number and a bank card number. The Next button stays disabled until ButtonUtils accepts all
 * three fields, and pressing it hands the three raw texts to the presenter's next method. The
 * get-code button runs a countdown on itself through TimePieceUtil. This screen has no bundle
 * handling and no refresh-event handling, so all outcomes of next are left to the presenter.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IForgetVerifyPresenter;
import com.evdetra.sdk.presenter.impl.ForgetVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IForgetVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.TimePieceUtil;

public class ForgetVerifyFragment extends BaseFragment<ForgetVerifyPresenterImpl> implements IForgetVerifyView{
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;
    private TextView tv_forget_phonenum;
    private EditText et_forget_code;
    private Button btn_get_forget_code;
    private EditText et_forget_idcard;
    private TextView tv_forget_card_info;
    private EditText et_forget_card_number;
    private Button btn_forget_next;
    /**
     * Interface-typed presenter; null until onCreateBefore creates it.
     */
    private IForgetVerifyPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ForgetVerifyPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_forget_verify_password;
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
        head_left_txt = (TextView) currentView.findViewById(R.id.head_left_txt);
        tv_forget_phonenum = (TextView) currentView.findViewById(R.id.tv_forget_phonenum);
        et_forget_code = (EditText) currentView.findViewById(R.id.et_forget_code);
        btn_get_forget_code = (Button) currentView.findViewById(R.id.btn_get_forget_code);
        et_forget_idcard = (EditText) currentView.findViewById(R.id.et_forget_idcard);
        tv_forget_card_info = (TextView) currentView.findViewById(R.id.tv_forget_card_info);
        et_forget_card_number = (EditText) currentView.findViewById(R.id.et_forget_card_number);
        btn_forget_next = (Button) currentView.findViewById(R.id.btn_forget_next);
        // Enabling is wired here in initView instead of initListener, so it depends on all three
        // fields having been found in the layout.
        ButtonUtils.getInstance().setButtonEnable(btn_forget_next,et_forget_code,et_forget_idcard,et_forget_card_number);
    }

    @Override
    public void initData() {
        // The header's left slot becomes a Close label; this text view, not a back arrow, is what
        // triggers onBackMethod.
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_check_identity_title);
        // Both info lines start empty, and nothing else in this code fills them.
        tv_forget_phonenum.setText("");
        tv_forget_card_info.setText("");
    }
    @Override
    public void initListener() {
        super.initListener();
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        btn_get_forget_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh TimePieceUtil bound to fatherContext and this button;
                // the handler only starts that timer.
                new TimePieceUtil(fatherContext,btn_get_forget_code).startTime();
            }
        });

        btn_forget_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read untrimmed with getText().toString(), so any surrounding
                // whitespace reaches the presenter as typed.
                presenter.next(et_forget_code.getText().toString(), et_forget_idcard.getText().toString(),et_forget_card_number.getText().toString());
            }
        });
    }

}
