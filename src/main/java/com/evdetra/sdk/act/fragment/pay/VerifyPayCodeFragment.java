/*
 * Drives an SMS-code screen used for bank-card payment, password recovery by SMS and card binding,
 * with page_Source choosing the behaviour. updateIntent copies bundle values into fields. initData
 * then sets the header, tip and button texts, and either starts the resend countdown or asks the
 * presenter to send a code. The resend view and the finish button branch on the same source to
 * pick a presenter request. Presenter callbacks store resultQuickPay and the bind card id and
 * start the timer; later finish clicks read these values. page_Source and orderId are static, so
 * every instance sees the value updateIntent wrote last.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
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
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindFailDialog;
import com.evdetra.sdk.dialog.BindSuccessDialog;
import com.evdetra.sdk.model.ParamsSendBindCode;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.impl.VerifyPayCodePresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayCodeView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.TimeCount;
import com.evdetra.sdk.utils.event.ClassEvent;

/**
 * @类名 VerifyPayCodeFragment
 * @类描述 验证支付码Fragment
 */
public class VerifyPayCodeFragment extends BaseFragment<VerifyPayCodePresenterImpl> implements IVerifyPayCodeView {

    private LinearLayout ll_head;
    private EditText et_get_verify_code;//输入验证码
    private TextView tv_get_verify_code;//获取验证码
    private TextView head_title,tv_verify_code_tip;
    private RelativeLayout head_back_relative;
    private Button btn_verify_finish;
    private String amount;
    private int cardId;
    /**
     * Card id that the fallback finish branch checks. It is read from the bundle without a
     * default, so it is 0 when absent, and setBindCardId can replace it.
     */
    private int bindcardId;
    /**
     * Static, so it is shared by all instances and kept after this fragment is gone. updateIntent
     * overwrites it (-1 when the key is missing), and the payment resend paths pass it to
     * sendRechargeCode.
     */
    public static int orderId;
    private String serviceId;
    /**
     * Static like orderId. It selects the branch in initData and in both click handlers, is passed
     * to the fail dialog and is returned by getCurrentPageType. A missing source gives -1, which
     * falls into the fallback branches.
     */
    public static int page_Source;
    private TimeCount timeCount;
    private String payPassword;
    /**
     * Bind-card request data. Only the bind-card resend paths and the fallback tip read it, so the
     * sources that reach them must put it in the bundle.
     */
    private ParamsSendBindCode params;
    /**
     * Supplies the mobile number shown in the tip and the paymentId that bank-card finish clicks
     * send. It comes from the bundle or from setResultQuickPay.
     */
    private ResultQuickPay resultQuickPay;
    /**
     * Compared with the literal "forget_Pwd" to split the input-password source into SMS recovery
     * or card payment.
     */
    private String forgetPwd;
    VerifyPayCodePresenterImpl verifyPayCodePresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter, onRefreshEvent and every handler use this field, so it has to be assigned
        // before any of them runs.
        verifyPayCodePresenter = new VerifyPayCodePresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return verifyPayCodePresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_code_fragment;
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
        tv_verify_code_tip = (TextView) currentView.findViewById(R.id.tv_verify_code_tip);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        btn_verify_finish = (Button) currentView.findViewById(R.id.btn_verify_finish);
        tv_get_verify_code = (TextView) currentView.findViewById(R.id.tv_get_verify_code);
        et_get_verify_code = (EditText) currentView.findViewById(R.id.et_get_verify_code);
        // Countdown of 60000 ms in 1000 ms steps, bound to the resend view. initData and
        // setTimePiece start it and onDestroy cancels it, so it must exist before any of them
        // runs.
        timeCount=new TimeCount(60000,1000,tv_get_verify_code);
    }
    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> ev) {
        super.onRefreshEvent(ev);
        // Hands each refresh event to the presenter after the base class has handled it.
        verifyPayCodePresenter.onRefresh(ev);
    }
    @Override
    public void initData() {
        // The phone tip is set first and later branches may overwrite it. Password recovery
        // replaces it with the recovery text, the select-pay sources clear it and the fallback
        // rewrites it, so only the bank-card payment paths keep it.
        if(resultQuickPay!=null){
            tv_verify_code_tip.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_verify_phonemun_txt)+StringUtils.formatPhoneNumber(resultQuickPay.getMobile()));
        }
        // The 6006 path, 1626 without forget_Pwd and the fallback start the timer without a network
        // call here; the code was sent before this screen opened.
        if (FragmentManagerFactory.VerifyPay_Fragment_Param == page_Source) {//银行卡支付
            head_title.setText("银行卡支付");
            timeCount.start();
        } else if(EvdeTraManager.ModifiedPassWord_Frament_Param == page_Source || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source) {//短信找回密码
            head_title.setText("身份验证");
            tv_verify_code_tip.setText("短信找回密码");
            btn_verify_finish.setText("确认");
            // No countdown starts in this branch; any timer start has to come back from the
            // presenter through setTimePiece.
            verifyPayCodePresenter.retrievePayPwd4SMS();
        }
            else if(FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_Source) {
            if(StringUtils.isNotNullString(forgetPwd)&& "forget_Pwd".equals(forgetPwd)){
                head_title.setText("身份验证");
                tv_verify_code_tip.setText("短信找回密码");
                btn_verify_finish.setText("确认");
                verifyPayCodePresenter.retrievePayPwd4SMS();
            }else {
                head_title.setText("银行卡支付");
                timeCount.start();
            }
            }
            else if(FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source) {
            head_title.setText("身份验证");
            tv_verify_code_tip.setText("");
            btn_verify_finish.setText("确认");
                // Both select-pay sources ask the presenter to resend the bind code for cardId
                // right away, leaving the tip empty.
                verifyPayCodePresenter.reSendBindCode(cardId);
            }else if(EvdeTraManager.SelectPay_Fragment_Param == page_Source) {
                head_title.setText("身份验证");
                tv_verify_code_tip.setText("");
                btn_verify_finish.setText("确认");
                verifyPayCodePresenter.reSendBindCode(cardId);
            }
        else {
            head_title.setText("身份验证");
            // Fallback for any other source, including -1 and the withdraw bind-card and
            // select-card sources. It builds the tip from params' mobile between two string
            // resources, so params must be present here.
            tv_verify_code_tip.setText(getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt)+StringUtils.formatPhoneNumber(params.getMobile())+","+getActivity().getString(R.string.eju_bind_card_verify_phonemun_txt_2));
            btn_verify_finish.setText("确认");
            timeCount.start();
        }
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
        tv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求
                    if (FragmentManagerFactory.VerifyPay_Fragment_Param == page_Source) {//获取短信验证码
                        // Resend choices mirror initData only in part. The withdraw bind-card and
                        // select-card sources, which initData treats as fallback, send the
                        // three-argument bind request here; every other unmatched source sends the
                        // eight-field one.
                        verifyPayCodePresenter.sendRechargeCode(serviceId, orderId, amount, cardId, payPassword);
                    } else if (FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm == page_Source || FragmentManagerFactory.SelectCard_Fragment_Param == page_Source) {
                        verifyPayCodePresenter.sendBindCode(params.getBrandId(), params.getCardNum(), params.getMobile());
                    }else if(EvdeTraManager.ModifiedPassWord_Frament_Param == page_Source || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source){//短信找回密码
                        verifyPayCodePresenter.retrievePayPwd4SMS();
                    }else if(FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_Source){
                        if(StringUtils.isNotNullString(forgetPwd)&& "forget_Pwd".equals(forgetPwd)){
                            verifyPayCodePresenter.retrievePayPwd4SMS();
                        }else {
                            verifyPayCodePresenter.sendRechargeCode(serviceId, orderId, amount, cardId, payPassword);
                        }
                    }else if(FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source){
                        verifyPayCodePresenter.reSendBindCode(cardId);
                    }else if(EvdeTraManager.SelectPay_Fragment_Param == page_Source){
                        verifyPayCodePresenter.reSendBindCode(cardId);
                    } else {
                        // Full bind request built from the params fields; like the fallback tip,
                        // it needs params present.
                        verifyPayCodePresenter.sendBindCode(params.getCardNum(),params.getCertName(), params.getBrandId(),params.getCertNumber(),params.getMobile(),params.getBankCode(),params.getCategoryCode(),params.getToolCode());
                    }
            }
        });
        btn_verify_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求
                    if (FragmentManagerFactory.VerifyPay_Fragment_Param == page_Source) {//验证银行卡支付
                        // Sends resultQuickPay's paymentId as text with the trimmed code.
                        // resultQuickPay must have come from the bundle or from setResultQuickPay
                        // before the click.
                        verifyPayCodePresenter.checkRechargeCode(resultQuickPay.getPaymentId()+"", et_get_verify_code.getText().toString().trim());
                    }else if(EvdeTraManager.ModifiedPassWord_Frament_Param == page_Source || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_Source){//短信找回密码
                        // The recovery and bind checks send the field text as typed, without the
                        // trim the payment checks apply.
                        verifyPayCodePresenter.verifyPayPwd4SMS(et_get_verify_code.getText().toString());
                    }else if(FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_Source){
                        if(StringUtils.isNotNullString(forgetPwd)&&"forget_Pwd".equals(forgetPwd)){
                            verifyPayCodePresenter.verifyPayPwd4SMS(et_get_verify_code.getText().toString());
                        }else {
                            verifyPayCodePresenter.checkRechargeCode(resultQuickPay.getPaymentId()+"", et_get_verify_code.getText().toString().trim());
                        }
                    }else if(FragmentManagerFactory.New_SelectPay_Fragment_Parm == page_Source){
                        // Select-pay sources check against cardId from the bundle. The fallback
                        // uses bindcardId instead, which setBindCardId can replace after a bind
                        // request.
                        verifyPayCodePresenter.checkBindCode(cardId+"",et_get_verify_code.getText().toString());
                    }else if(EvdeTraManager.SelectPay_Fragment_Param == page_Source){
                        verifyPayCodePresenter.checkBindCode(cardId+"",et_get_verify_code.getText().toString());
                    }
                    else {//绑定银行卡
                        verifyPayCodePresenter.checkBindCode(bindcardId+"",et_get_verify_code.getText().toString());
                    }
            }
        });
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_verify_finish, et_get_verify_code);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (null != bundle) {
            resultQuickPay= bundle.getParcelable("resultQuickPay");
            amount = bundle.getString("payAmount");
            // Missing ints fall back to -1 here; BindVerify_BankId_Param has no default, so the
            // Bundle returns 0 for it.
            cardId= bundle.getInt("cardId",-1);
            orderId= bundle.getInt("orderId",-1);
            serviceId=bundle.getString("service");
            // Written into the static field, so this also changes what any other live instance
            // reads.
            page_Source=bundle.getInt("page_source_param",-1);
            payPassword=bundle.getString("payPassword");
            params= bundle.getParcelable("send_bind_code_param");
            bindcardId=bundle.getInt("BindVerify_BankId_Param");
            forgetPwd=bundle.getString("forget_Pwd");
        }

    }

    @Override
    public void showFailDialog(BaseModel baseModel) {
        // The fail dialog receives the current page_Source, while the success dialog below is
        // always given the bind-card source whatever page_Source is.
        BindFailDialog.getInstance().setBindCard(baseModel).setPageSource(page_Source).showDialog();
    }

    @Override
    public void showSuccessDialog() {
        BindSuccessDialog.getInstance().setPageSource(FragmentManagerFactory.BindCard_Fragment_Param).showDialog();
    }

    @Override
    public int getCurrentPageType() {
        return page_Source;
    }

    @Override
    public void verifyPayCodeTip(String payCodeTip) {
        tv_verify_code_tip.setText(payCodeTip);
    }


    @Override
    public void setResultQuickPay(ResultQuickPay resultQuickPay) {
        // Presenter callback; the paymentId stored here is what the bank-card finish branches
        // send.
        this.resultQuickPay=resultQuickPay;
    }

    @Override
    public void setBindCardId(int cardId) {
        // Replaces the id that the fallback finish branch checks.
        this.bindcardId=cardId;
    }

    @Override
    public void setTimePiece() {
        // Lets the presenter start the same countdown that initData starts on the timer paths.
        timeCount.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled after the base teardown so the countdown stops driving the resend view once
        // the fragment is destroyed.
        timeCount.cancel();
    }


}
