/*
 * Completes a payment after the pay password is entered, either a quick (card) payment or a
 * balance payment, and reacts to the server replies. inputPwdEnd starts the request through the
 * helper and stores the order id in a field; for quick pay it also stores the request parameters.
 * onRefresh later receives the typed events and uses that stored order id to start a merge query
 * or to hand a final result to PayControl. A quick-pay reply of 111 sends the stored parameters on
 * to the code verification page, and a rejected reply clears the password field in the view.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.IInputPayPswPresenter;
import com.evdetra.sdk.presenter.iview.IInputPayPswView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class InputPayPswPresenterImpl extends BasePresenterImpl implements IInputPayPswPresenter {
    IInputPayPswView view;
    private InputPayPwdHelper helper;
    /**
     * Collects the quick-pay request parameters across inputPwdEnd and onRefresh; it is never
     * cleared, so keys from an earlier attempt stay until they are overwritten.
     */
    private Bundle bundle;
    /**
     * Order id of the latest payment started in inputPwdEnd; it is 0 until then, and every merge
     * query and PayControl call in onRefresh uses it.
     */
    private int orderId;

    public InputPayPswPresenterImpl(IInputPayPswView view){
        this.view = view;
        helper = new InputPayPwdHelper();
        bundle = new Bundle();
    }

    /**
     * 支付
     * @param password
     * @param payTools
     */
    @Override
    public void inputPwdEnd(String password, String payTools, ResultOrder resultOrder , Card card) {
        // A null or empty payTools, or a value other than the two handled, starts no request; the
        // quick-pay branch needs both card and resultOrder to be non-null.
        if (StringUtils.isNotNullString(payTools)){
            if ("quickPay".equals(payTools)){  //使用快捷支付
                helper.quickPay(card.getToolCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount()+"", card.getId(), password);
                bundle.putString("service" , card.getToolCode());
                orderId = resultOrder.getOrderId();
                bundle.putInt("orderId", resultOrder.getOrderId());
                bundle.putString("payAmount", resultOrder.getOrderAmount()+"");
                bundle.putInt("cardId", card.getId());
                bundle.putString("payPassword", password);

            } else if("balancePay".equals(payTools)){
                if (resultOrder != null){
                    orderId = resultOrder.getOrderId();
                    helper.balancePay(resultOrder.getOrderId(), password, resultOrder.getOrderAmount()+"");
                }
            }
        }
    }

    /**
     * Each override only calls super; declaring them in this inner class puts the protected
     * HttpCloseApi methods in this package, so the presenter can call them on helper.
     */
    class InputPayPwdHelper extends HttpCloseApi{
        @Override
        protected void quickPay(String service, int orderId, String payAmount, int cardId, String payPassword) {
            super.quickPay(service, orderId, payAmount, cardId, payPassword);
        }

        @Override
        protected void balancePay(int orderId, String payPassword, String payAmount) {
            super.balancePay(orderId, payPassword, payAmount);
        }

        @Override
        protected void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if (classEvent.getType() == DataManager.Pay_BalancePay_Order_Data){
            ResultPayOrder resultPayOrder = (ResultPayOrder) classEvent.getData();
            // A null result, like any code other than mb04, still leads to a merge query for the
            // stored order.
            if (resultPayOrder != null && resultPayOrder.responseCode.equals("mb04")){
                view.cleanPwd();
            } else {
                helper.queryMerge(orderId+"");
            }
        } else if (classEvent.getType() == DataManager.Pay_Result_Code){
            PayControl.getInstance().setMergeCount(3);
            PayControl.getInstance().queryPayFinishFlow((RealResultPayOrder)classEvent.getData() ,orderId);
        } else if (classEvent.getType() == DataManager.Pay_Quick_Order_Data){
            ResultQuickPay resultQuickPay = (ResultQuickPay) classEvent.getData();
            if (resultQuickPay.responseCode.equals("000")){
                helper.queryMerge(orderId+"");
            } else if (resultQuickPay.responseCode.equals("111")){
                // The bundle already holds the service, order id, amount, card id and password put
                // in inputPwdEnd, so the verification page receives them together with the reply.
                bundle.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
                bundle.putParcelable("resultQuickPay", resultQuickPay);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
            } else {
                view.cleanPwd();
            }
        }
    }

    @Override
    public void skipForgetPwd() {
        // A new bundle, so values from an earlier payment, the pay password among them, do not
        // go to page 1618.
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", FragmentManagerFactory.Input_PayPsw_Fragment_Parm);
        bundle.putString("forget_Pwd", "forget_Pwd");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm, bundle);
    }
}
