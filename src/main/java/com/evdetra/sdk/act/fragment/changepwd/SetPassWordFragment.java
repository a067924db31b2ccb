/*
 * Takes the first entry of a new payment password. When the input reports a complete password, the
 * page hands that value and all bundle context to the presenter, which moves on to the
 * confirmation step. updateIntent supplies the page source, action, verify code, uuid, payTool and
 * card. The page source decides the title and the close behaviour with the same lists as the
 * confirmation page, so the two steps show and close alike.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISetPassWordPresenter;
import com.evdetra.sdk.presenter.impl.SetPassWordPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISetPassWordView;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 设置支付密码 修改支付密碼
 * 找回密码:第一次输入
 */

public class SetPassWordFragment extends BaseFragment<SetPassWordPresenterImpl>
        implements ISetPassWordView {


   //头部视图
    private LinearLayout ll_head;
    private TextView head_title,head_left_txt;
    //第一次输入密码
    private PasswordInputView piv_set_pay_pwd;
    private ISetPassWordPresenter presenter;

    //页面源
    private int page_Source=0;
    private String btn_action;
    private String payTool;
    private Card card;
    //验证码
    private String verify_Code, uuid;



    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Built before setPresenter is consulted, since that method only returns this field.
        presenter = new SetPassWordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_setpassword_fragment;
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

        piv_set_pay_pwd = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd);
        // Focus goes to the password input and the soft keyboard is opened on
        // EvdeTraManager.currentActivity, so the user can type at once; this relies on that static
        // activity being set.
        piv_set_pay_pwd.setFocusable(true);
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_reset_pay_password);
        //设置支付密码
        if( EvdeTraManager.SelectPay_Fragment_Param == page_Source
                || FragmentManagerFactory.Card_Fragment_Parm == page_Source
                || FragmentManagerFactory.Balance_Fragment_Parm == page_Source
                || EvdeTraManager.Out_Sdk_Param == page_Source
                || EvdeTraManager.Withdraw_Fragment_Param == page_Source
                || FragmentManagerFactory.Select_PayTools_Fragment_Parm == page_Source
                || FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source){
            head_title.setText(R.string.eju_set_paypwd);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这些来源页直接关闭当前页面
                if(EvdeTraManager.SelectPay_Fragment_Param == page_Source
                        || FragmentManagerFactory.Card_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Balance_Fragment_Parm == page_Source
                        || EvdeTraManager.Out_Sdk_Param == page_Source
                        || EvdeTraManager.Withdraw_Fragment_Param == page_Source
                        || FragmentManagerFactory.Select_PayTools_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_Source
                        || FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source){
                    customFinish();
                }else {
                    FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.ModifiedPassWord_Frament_Param, null);
                }
            }
        });

        // Fires when the input reports a finished entry. It passes the entered text along with
        // page_Source and the other bundle values unchanged, so the confirmation step can branch
        // on the same source.
        piv_set_pay_pwd.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String content) {
                //跳转确认密码页 根据页面源
                presenter.skipSetPassWordAgin(content,page_Source,btn_action, verify_Code, uuid, payTool, card);
            }
        });


    }



    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            // Defaults to -1 if the key is missing. No first password is read here, because this
            // page produces it.
            page_Source = bundle.getInt("page_source_param",-1);
            btn_action = bundle.getString("btn_action");
            //验证码
            verify_Code = bundle.getString("verifyCode");
            payTool = bundle.getString("payTools");
            card = bundle.getParcelable("select_card_param");
            uuid = bundle.getString("uuid");
        }
    }
}
