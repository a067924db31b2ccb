/*
 * Runs the second step of setting or resetting the payment password: the user types the password
 * again, and the presenter gets both entries plus the context the previous step passed on.
 * updateIntent fills the fields from the bundle. The page source it reads then decides the title
 * in initData, what the close text does, and which presenter call the finish button makes.
 * onRefreshEvent forwards events to the presenter, and the presenter can read payTool and card
 * back through getPayTool and getCard.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISetPassWordAginPresenter;
import com.evdetra.sdk.presenter.impl.SetPassWordAginPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISetPassWordAginView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 再次设置支付密码页
 */

public class SetPassWordAginFragment extends BaseFragment<SetPassWordAginPresenterImpl>
        implements ISetPassWordAginView {
    //头部视图
    private LinearLayout ll_head;
    private TextView head_title, head_left_txt;
    //确认支付密码区
    private PasswordInputView piv_set_pay_pwd_agin;
    private Button btn_set_pay_pwd_finish;
    private ISetPassWordAginPresenter presenter;
    //传入密码
    private String first_pwd;
    // 页面源
    private int page_Source = 0;
    private String btn_action;
    private String payTool;
    private Card card;
    private String verify_Code, uuid;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Created here so that setPresenter, which only returns this field, has a value to hand
        // back; it returns null if asked before this runs.
        presenter = new SetPassWordAginPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_setpassword_agin_fragment;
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

        piv_set_pay_pwd_agin = (PasswordInputView) currentView.findViewById(R.id.piv_set_pay_pwd_agin);
        btn_set_pay_pwd_finish = (Button) currentView.findViewById(R.id.btn_set_pay_pwd_finish);
        // Gives the finish button and the confirmation input to ButtonUtils together, so the
        // button's enabled state is managed there.
        ButtonUtils.getInstance().setButtonEnable(btn_set_pay_pwd_finish,piv_set_pay_pwd_agin);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_reset_pay_password);
        // These are the same seven sources that submit through createPayPassword below, so they
        // get the set-password title; every other source, including -1 from a missing key, keeps
        // the reset title set just above.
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
                if( EvdeTraManager.SelectPay_Fragment_Param == page_Source
                        || FragmentManagerFactory.Card_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Balance_Fragment_Parm == page_Source
                        || EvdeTraManager.Out_Sdk_Param == page_Source
                        || EvdeTraManager.Withdraw_Fragment_Param == page_Source
                        || FragmentManagerFactory.Select_PayTools_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_Source
                        || FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source){
                    customFinish();
                }
                else {
                    FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.ModifiedPassWord_Frament_Param, null);
                }
            }
        });

        btn_set_pay_pwd_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one of three presenter calls by source: RememberVerify sends only the two
                // entries, the seven title sources go to createPayPassword, and ModifiedPassWord,
                // Input_PayPsw and Verify_PayPwd go to setPassWordByVerifyCode. A source matching
                // none of these, for example -1, makes the click do nothing.
                if(FragmentManagerFactory.RememberVerify_Frament_Param==page_Source){
                    presenter.setPassWordByRemember(first_pwd, piv_set_pay_pwd_agin.getContent());
                } else if( EvdeTraManager.SelectPay_Fragment_Param == page_Source
                        || FragmentManagerFactory.Card_Fragment_Parm == page_Source
                        || FragmentManagerFactory.Balance_Fragment_Parm == page_Source
                        || EvdeTraManager.Out_Sdk_Param == page_Source
                        || EvdeTraManager.Withdraw_Fragment_Param == page_Source
                        || FragmentManagerFactory.Select_PayTools_Fragment_Parm == page_Source
                        || FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source){
                    presenter.createPayPassword(first_pwd, piv_set_pay_pwd_agin.getContent(),
                            page_Source, btn_action, verify_Code, uuid);
                } else if(EvdeTraManager.ModifiedPassWord_Frament_Param==page_Source
                        || FragmentManagerFactory.Input_PayPsw_Fragment_Parm ==page_Source
                        || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source){
                    presenter.setPassWordByVerifyCode(first_pwd, piv_set_pay_pwd_agin.getContent(),
                            page_Source, btn_action, verify_Code, uuid);
                }
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, and the presenter then gets the same event.
        presenter.onRefresh(event);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            // Key strings here must match the ones the sender wrote exactly, since a mismatch
            // yields null instead of an error.
            first_pwd = bundle.getString("frist_password_param");
            // Defaults to -1 when the key is absent. That value reaches no submit branch and sends
            // the close text to the modify-password page; the field's own 0 applies only if no
            // bundle ever arrives.
            page_Source = bundle.getInt("page_source_param", -1);
            //动作
            btn_action = bundle.getString("btn_action");
            verify_Code = bundle.getString("verifyCode");//验证码
            payTool = bundle.getString("payTools");
            card = bundle.getParcelable("select_card_param");
            uuid = bundle.getString("uuid");
        }
    }

    @Override
    public String getPayTool() {
        // Returns the payTools string read in updateIntent, or null before that or when the bundle
        // lacks it.
        return payTool;
    }

    @Override
    public Card getCard() {
        // Returns the parcelable card from the bundle, or null when none was passed.
        return card;
    }

}
