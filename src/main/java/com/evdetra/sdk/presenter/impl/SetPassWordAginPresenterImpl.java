/*
 * Handles the second password entry for the change, first-set and SMS-reset flows: each entry
 * point checks the two inputs with verifyString and then sends a request through the helper.
 * onRefresh receives the results and chooses the next screen from pageSource. When a first
 * password is set from the new select-pay screen, it goes straight on to pay the configured order
 * by balance or quick pay with the new password. It then queries the merge state and hands the
 * final result to PayControl. pageSource, psw, orderId and the shared bundle carry state from one
 * call or event to the next.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.ISetPassWordAginPresenter;
import com.evdetra.sdk.presenter.iview.ISetPassWordAginView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.google.gson.Gson;

/**
 * 再次输入密码
 */
public class SetPassWordAginPresenterImpl extends BasePresenterImpl implements ISetPassWordAginPresenter{

    private ISetPassWordAginView aginView;
    private SetPassWordAginHelper helper;
    /**
     * Set by createPayPassword and setPassWordByVerifyCode and read by onRefresh to choose where
     * to go after a result; it stays 0 until one of them runs.
     */
    private int pageSource;
    private String btnAction;

    public SetPassWordAginPresenterImpl(ISetPassWordAginView iSetPassWordAginView) {
        this.aginView = iSetPassWordAginView;
        helper = new SetPassWordAginHelper();
        bundle = new Bundle();
    }

    @Override
    public void setPassWordByRemember(String passWord, String passWordAgin) {
        if (verifyString(passWord,passWordAgin)) {
            // The old password is read from a static on RememberVerifyFragment and must be set
            // before this call.
            helper.changePayPassword(RememberVerifyFragment.oldPwd,passWord);
        }
    }

    @Override
    public void setPassWordByForget(String passWord, String passWordAgin) {
        verifyString(passWord,passWordAgin);
    }

    @Override
    public void createPayPassword(String payPwdAgain, String payPwd,int pageSouce,String btnAction,String verifyCode,String uuid) {
        this.pageSource = pageSouce;
        this.btnAction = btnAction;
        if (verifyString(payPwdAgain, payPwd)) {
            // Kept because the balance or quick payment started in onRefresh needs the new
            // password after the set-password response arrives.
            psw = payPwd;
            helper.setPayPwd4SMS(verifyCode,uuid,payPwd);
        }
    }

    @Override
    public void setPassWordByVerifyCode(String passWord, String passWordAgin, int pageSource, String btnAction, String verifyCode, String uuid) {
        this.pageSource = pageSource;
        this.btnAction = btnAction;
        if (verifyString(passWord,passWordAgin)) {
            // After verifyString succeeds both strings are equal, so sending the second one is the
            // same as sending the first.
            helper.resetPayPwd4SMS(verifyCode,uuid,passWordAgin);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if(classEvent.getType() == DataManager.Change_PayPwd_Code){
            BaseModel baseModel = classEvent.getData();
            // "000" reports a success code to the host, shows a toast and closes the activity; any
            // other code reports a failure and clears back to the modify-password screen.
            if ("000".equals(baseModel.responseCode)) {
                //result
                EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.ChangePassWord_SUCCESS_CODE.getCode(), baseModel.responseMsg, new Gson().toJson(baseModel));
                ToastUtil.show("重置密码成功");
                EvdeTraManager.currentActivity.finish();
            }else{
                EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.ChangePassWord_FAIL_CODE.getCode(), baseModel.responseMsg, new Gson().toJson(baseModel));
                FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.ModifiedPassWord_Frament_Param,null);
            }
        }else if(classEvent.getType() == DataManager.ResultPayPwd4SMS){
            ResultPayPwd4SMS resultPayPwd4SMS = (ResultPayPwd4SMS) classEvent.getData();
            if ("000".equals(resultPayPwd4SMS.responseCode)) {
                ToastUtil.show("密码设置成功");
                //标记为为已设密码
                UserCacheUtil.setIsSetPayPassword(true);
                // Called from outside the SDK: a pending withdraw continues to the withdraw
                // screen, otherwise the activity closes.
                if(pageSource == EvdeTraManager.Out_Sdk_Param){
                    //是否是提现动作
                    if(UserCacheUtil.isWithdrawAction()){
                        bundle.putInt("page_source_param",EvdeTraManager.Out_Sdk_Param);
                        FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.Withdraw_Fragment_Param,bundle);
                    }else
                        EvdeTraManager.currentActivity.finish();
                }
                //快捷支付
                else if(pageSource == FragmentManagerFactory.New_SelectPay_Fragment_Parm){
                    // Only a SelectPayConfig holds the order; the pay tool and card are read from
                    // the view.
                    if(EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                        ResultOrder resultOrder = ((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getResultOrder();
                        if("balancePay".equals(aginView.getPayTool()))
                            helper.balancePay(resultOrder.getOrderId(),psw,resultOrder.getOrderAmount() +"");
                        else if("quickPay".equals(aginView.getPayTool())){
                            Card card = aginView.getCard();
                            helper.quickPay(card.getToolCode(),resultOrder.getOrderId(),resultOrder.getOrderAmount() +"",card.getId(),psw);
                            // The same quick-pay arguments are kept in the bundle and orderId is
                            // saved, so the Pay_Quick_Order_Data branch can query the merge or
                            // open pay-code verification later.
                            bundle.putString("service",card.getToolCode());
                            orderId = resultOrder.getOrderId();
                            bundle.putInt("orderId",orderId);
                            bundle.putString("payAmount",resultOrder.getOrderAmount() +"");
                            bundle.putInt("cardId",card.getId());
                            bundle.putString("payPassword",psw);
                        }
                    }
                }
                else
                    FragmentSwitchUtils.clearTopChangeFragment(pageSource,null);
            }
        }else if(classEvent.getType() == DataManager.ResetPwd_Result){
            ResultPayPwd4SMS resultPayPwd4SMS = (ResultPayPwd4SMS) classEvent.getData();
            // If verification did not pass, nothing happens.
            if (resultPayPwd4SMS.isPassVerify()) {
                ToastUtil.show("重置密码成功");
                FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);
            }
        }else if(classEvent.getType() == DataManager.Pay_BalancePay_Order_Data){
            if(EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                    ResultOrder resultOrder = ((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getResultOrder();
                    // The merge query runs for any balance-pay response code, using the order id
                    // from the config.
                    helper.queryMerge(resultOrder.getOrderId() + "");
            }
        }
        else if (classEvent.getType() == DataManager.Pay_Result_Code) {
            if (EvdeTraManager.getInstance().getConfigBuilder() instanceof SelectPayConfig) {
                    ResultOrder resultOrder = ((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getResultOrder();
                // The merge count is set before the finish flow starts, as in the select-pay
                // presenter but with a count of 3.
                PayControl.getInstance().setMergeCount(3);
                PayControl.getInstance().queryPayFinishFlow((RealResultPayOrder) classEvent.getData(), resultOrder.getOrderId());
            }
        }else if (classEvent.getType() == DataManager.Pay_Quick_Order_Data) {
            //快捷支付回来
            ResultQuickPay resultQuickPay = (ResultQuickPay) classEvent.getData();
            // "000" queries the merge state for the saved orderId; "111" opens pay-code
            // verification with the earlier quick-pay values plus this response; other codes do
            // nothing.
            if(resultQuickPay.responseCode.equals("000")){
                helper.queryMerge(orderId + "");
            }else if(resultQuickPay.responseCode.equals("111")){
                bundle.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
                bundle.putParcelable("resultQuickPay",resultQuickPay);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param,bundle);
            }
        }
    }

    /**
     * Checks run in order and the first failure shows its own toast; example: "123456" and
     * "123465" are both non-empty but differ, so the mismatch toast appears and false is returned.
     */
    private boolean verifyString(String passWord, String passWordAgin){
        if (StringUtils.isNullString(passWord)) {
            ToastUtil.show(R.string.eju_set_paypwd_six);
            return false;
        }
        if (StringUtils.isNullString(passWordAgin)) {
            ToastUtil.show(R.string.eju_set_paypwd_six_agin);
            return false;
        }
        if (!passWordAgin.equals(passWord)) {
            ToastUtil.show(R.string.eju_password_some_hint);
            return false;
        }
        return true;
    }

    private String psw;
    private Bundle bundle;
    private int orderId;

    /**
     * Each override only calls super, giving the presenter access to HttpCloseApi's protected
     * request methods from outside its package.
     */
    class SetPassWordAginHelper extends HttpCloseApi {


        @Override
        protected void changePayPassword(String oldPassword, String password) {
            super.changePayPassword(oldPassword, password);
        }



        @Override
        protected void setPayPwd4SMS(String token,String userId,String password) {
            super.setPayPwd4SMS(token,userId,password);
        }

        @Override
        protected void resetPayPwd4SMS(String token, String userId, String password) {
            super.resetPayPwd4SMS(token, userId, password);
        }

        @Override
        protected void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }

        @Override
        protected void balancePay(int orderId, String payPassword, String payAmount) {
            super.balancePay(orderId, payPassword, payAmount);
        }

        @Override
        protected void quickPay(String service, int orderId, String payAmount, int cardId, String payPassword) {
            super.quickPay(service, orderId,payAmount,cardId,payPassword);
        }
    }



}
