/*
 * Checks the payment password before a bank card is unbound. When the input reports a complete
 * entry, the password and the card_id from the bundle go to the presenter's deleBindCardVerifyPwd.
 * The presenter reports back through cleanPassWord and closeFragment, and refresh events are
 * forwarded to it. The forget-password link hands off to the presenter's skipForgetPwd.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IVerifyPayPwdPresenter;
import com.evdetra.sdk.presenter.impl.VerifyPayPwdPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayPwdView;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 解绑时验证支付密码
 */

public class VerifyPayPwdFragment extends BaseFragment<VerifyPayPwdPresenterImpl>
        implements IVerifyPayPwdView {

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private PasswordInputView piv_verify_pwd;
    private TextView tv_pwd_tip;
    private TextView forget_pwd;
    private String card_id;

    private int page_Source;
    private IVerifyPayPwdPresenter payPwdPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        payPwdPresenter = new VerifyPayPwdPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return payPwdPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_paypwd_fragment;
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

        piv_verify_pwd = (PasswordInputView) currentView.findViewById(R.id.piv_verify_pwd);

        tv_pwd_tip = (TextView) currentView.findViewById(R.id.tv_pwd_tip);
        forget_pwd = (TextView) currentView.findViewById(R.id.forget_pwd);
        // Opens the soft keyboard on EvdeTraManager.currentActivity so the password can be typed
        // without tapping the input first.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        // The title is a literal string, while the tip below comes from a string resource.
        head_title.setText("解绑银行卡");
        tv_pwd_tip.setText(getString(R.string.eju_verify_pwd_tip));
        // Colours the forget-password link with the style colour taken from the manager's builder.
        forget_pwd.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFinish();
            }
        });

        piv_verify_pwd.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String content) {
                // card_id is passed as read from the bundle, so it is null if the key was absent.
                payPwdPresenter.deleBindCardVerifyPwd(content,card_id);

            }
        });
        forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdPresenter.skipForgetPwd();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        payPwdPresenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            card_id = bundle.getString("card_id");
            // getInt with no default gives 0 when the key is absent.
            page_Source = bundle.getInt("page_source_param");
        }
    }

    @Override
    public void cleanPassWord() {
        // Empties the password input, letting the presenter reset the entry after a failed check.
        piv_verify_pwd.cleanPassWord();
    }

    @Override
    public void closeFragment() {
        // Lets the presenter close this page through the view interface.
        customFinish();
    }
}
