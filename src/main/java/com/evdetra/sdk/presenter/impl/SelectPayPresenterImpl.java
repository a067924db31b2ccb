/*
 * Runs the checkout screen: when a pay or recharge order is created, onRefresh rebuilds the list
 * of payment rows from the order's tools and cards and pushes it to the view. itemClick records
 * the chosen row, and payOrder acts on that row's type. It either switches to a password, status,
 * card-verification or bind-card fragment, or asks the helper to start an SDK or barcode payment.
 * Later responses return through onRefresh, which hands SDK parameters to WeixinpayUtil or
 * AlipayUtil or passes a payment result to PayControl. The Alipay callback arrives in aliPayReturn
 * and is reported to the server. resultOrder, the row list, currentIndex, currentToolCode and the
 * bundle field carry state between these calls.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindCardTipDialog;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.PayResult.AlipayResult;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.presenter.ISelectPayPresenter;
import com.evdetra.sdk.presenter.iview.ISelectPayView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.HttpUrl;
import com.evdetra.sdk.utils.payutils.AlipayUtil;
import com.evdetra.sdk.utils.payutils.WeixinpayUtil;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

/**
 * 收银台pay操作
 */
public class SelectPayPresenterImpl extends BasePresenterImpl implements ISelectPayPresenter, AlipayUtil.PayBack {

    private ISelectPayView selectPayView;
    private SelectPayHelper helper;
    /**
     * Rows in a fixed order: balance first, then weixinSDKPay, alipaySDKPay and weixinBarcodePay
     * rows, then for quickPay each card followed by the quickPay tool row; null until the first
     * order event, and payOrder does nothing while it is null or empty.
     */
    private LinkedList<BasePayToolBean> basePayToolBeans;
    /**
     * Index into basePayToolBeans as set by itemClick; it goes back to 0, the row a new adapter
     * shows checked, whenever the list is rebuilt.
     */
    private int currentIndex = 0;//当前选择的view
    /**
     * Last order received from a create event; payOrder and skipAgreement read it, and it is
     * replaced, possibly by null, on every create event.
     */
    private ResultOrder resultOrder;
    /**
     * Shared across card payments and the bind-card dialog callback, so keys put by an earlier
     * payOrder call (such as cardId) stay in it; the balance and quickPay branches use a fresh
     * local bundle instead.
     */
    private Bundle bundle;
    /**
     * Holds the selected row's type string (for example "pay_card_param"), not a tool code, and is
     * handed to PayControl when a Pay_Result_Code event arrives.
     */
    private String currentToolCode;//当前选择支付工具


    public SelectPayPresenterImpl(ISelectPayView iSelectPayView) {
        selectPayView = iSelectPayView;
        helper = new SelectPayHelper();
        bundle = new Bundle();
    }


    /**
     * Chooses a branch by event type and casts the payload to the class that branch expects, so a
     * payload of another class fails with ClassCastException.
     */
    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        //创建充值订单成功回来
        if (classEvent.getType() == DataManager.Create_PayOrder_Data || classEvent.getType() == DataManager.Create_RechargeOrder_Data) {
            resultOrder = (ResultOrder) classEvent.getData();
            if (resultOrder != null) {
                // Stored in a static so the ReceiveSync_Result branch can query the merge state of
                // this order later.
                SelectPayFragment.orderId = resultOrder.getOrderId();
                // A fresh list and an index of 0 keep an old selection from pointing past the end
                // of the new list.
                basePayToolBeans = new LinkedList<>();
                currentIndex = 0;
                List<Tool> tools = resultOrder.getTools();
                // With no tools the list stays empty and the view still receives it through
                // refreshView.
                if (tools != null) {
                    //添加余额支付
                    for (Tool tool : tools) {
                        if ("balancePay".equals(tool.getCode())) {
                            basePayToolBeans.add(new BasePayToolBean("pay_balance_param", resultOrder.getPayerBalance(), true));
                            //余额不足默认勾选
                            if (resultOrder.getPayerBalance().doubleValue() < resultOrder.getOrderAmount().doubleValue()) {
                                selectPayView.setCheckIndex(1);
                            }
                        }
                    }

                    ///微信APP支付
                    for (Tool tool : tools) {
                        if ("weixinSDKPay".equals(tool.getCode())) {
                            basePayToolBeans.add(new BasePayToolBean("pay_tool_param", tool, true));
                        }
                    }

                    //支付宝APP支付
                    for (Tool tool : tools) {
                        if ("alipaySDKPay".equals(tool.getCode())) {
                            basePayToolBeans.add(new BasePayToolBean("pay_tool_param", tool, true));
                        }
                    }

                    //微信条码支付
                    for (Tool tool : tools) {
                        if ("weixinBarcodePay".equals(tool.getCode())) {
                            basePayToolBeans.add(new BasePayToolBean("pay_tool_param", tool, true));
                        }
                    }

                    //快捷支付
                    for (Tool tool : tools) {
                        if ("quickPay".equals(tool.getCode())) {
                            //添加卡
                            List<Card> cards = resultOrder.getCards();
                            if (cards != null)
                                for (Card card : cards) {
                                    // A card's row carries its own enable flag; disabled card rows
                                    // are still listed, but payOrder returns without acting on
                                    // them.
                                    basePayToolBeans.add(new BasePayToolBean("pay_card_param", card, card.isEnable()));
                                }
                            //添加支付通道
                            basePayToolBeans.add(new BasePayToolBean("pay_tool_param", tool, true));
                        }
                    }
                }
                refreshView();
            }
        }//发条码支付
        else if (classEvent.getType() == DataManager.Pay_Barcode_Order_Data) {
            ResultBarcodePay resultOrder = (ResultBarcodePay) classEvent.getData();
        }
        //微信订单成功回来
        else if (classEvent.getType() == DataManager.Pay_Weixin_Order_Data) {
            ResultWeixin resultWeixin = (ResultWeixin) classEvent.getData();
            WeixinpayUtil.getInstance().pay(resultWeixin, EvdeTraManager.currentActivity);
        }
        //支付宝获取字符床
        else if (classEvent.getType() == DataManager.Pay_Alipay_Order_Data) {

            ResultAlipay resultAlipay = (ResultAlipay) classEvent.getData();
            // Passing this as the PayBack makes the SDK's result come back to aliPayReturn
            // together with the interact id.
            AlipayUtil.getInstance().pay(resultAlipay.getUrlParam(), EvdeTraManager.currentActivity, this, resultAlipay.getInteractId());

        }
        //快捷支付
        else if (classEvent.getType() == DataManager.Pay_Result_Code) {
            // The merge count is set on the shared PayControl before the finish flow starts, so
            // that flow sees the value.
            PayControl.getInstance().setMergeCount(4);
            PayControl.getInstance().queryFinishFlow((RealResultPayOrder) classEvent.getData(), currentToolCode);
        }
        //异步通知是否收到
        else if (classEvent.getType() == DataManager.ReceiveSync_Result) {
            if (classEvent.getData().responseCode.equals("000")) {
                // Both response codes lead to the same merge query for the order id saved when the
                // order was created.
                helper.queryMerge(SelectPayFragment.orderId + "");
            } else {
                helper.queryMerge(SelectPayFragment.orderId + "");
            }
        }


    }

    /**
     * The order header is refreshed before the row list; the list is pushed even when the order is
     * null.
     */
    private void refreshView() {
        if (resultOrder != null)
            selectPayView.refreshView(resultOrder);
        selectPayView.changeListViewData(basePayToolBeans);
    }

    @Override
    public void queryPayment() {

    }


    /**
     * Both must be present; otherwise a toast is shown and no request is sent.
     */
    @Override
    public void createPayOrder(String body, String sign) {
        // Both must be present; otherwise a toast is shown and no request is sent.
        if (StringUtils.isNullString(body) || StringUtils.isNullString(sign)) {
            ToastUtil.show(R.string.eju_create_order_null);
            return;
        }
        helper.createPayOrder(body, sign);
    }

    /**
     * Same guard as createPayOrder: an empty amount shows a toast and sends nothing.
     */
    @Override
    public void createRechargeOrder(String orderAmount) {
        if (StringUtils.isNullString(orderAmount)) {
            ToastUtil.show(R.string.eju_create_order_null);
            return;
        }
        helper.createRechargeOrder(orderAmount);
    }


    /**
     * 支付订单
     */
    @Override
    public void payOrder() {
        // An order id of -1 is treated like a missing order, and nothing happens.
        if (basePayToolBeans == null || basePayToolBeans.size() <= 0 || resultOrder == null || resultOrder.getOrderId() == -1) {
            return;
        }
        // currentIndex is not range-checked here or in itemClick, so it must be below the list
        // size.
        BasePayToolBean basePayToolBean = basePayToolBeans.get(currentIndex);
        currentToolCode = basePayToolBean.getType();
        if (basePayToolBean == null || !basePayToolBean.isEnable()) {
            return;
        }
        //余额支付
        if ("pay_balance_param".equals(basePayToolBean.getType())) {
            //余额支付
            Bundle bundle = new Bundle();
            bundle.putInt("page_source_param", EvdeTraManager.SelectPay_Fragment_Param);
            if (!UserCacheUtil.isSetPayPassword()) {
                bundle.putInt("page_source_param", EvdeTraManager.SelectPay_Fragment_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                return;
            }
            bundle.putParcelable("verify_order_param", resultOrder);
            //余额不足
            if (resultOrder.getPayerBalance().doubleValue() == 0) {
                ToastUtil.show("账户余额不足");
                return;
            }
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
        }
        //快捷支付选卡
        else if ("pay_card_param".equals(basePayToolBean.getType())) {
            final Card card = (Card) basePayToolBean.getData();
            //招行卡大于1元
            if (card.getBankCode().equals("CMB") && resultOrder.getOrderAmount().doubleValue() <= 1.0) {
                ToastUtil.show("招行卡支付金额需大于1元");
                return;
            }
            // The page source from SelectPayFragment is overwritten with SelectPay_Fragment_Param
            // when no pay password is set.
            bundle.putInt("page_source_param", SelectPayFragment.page_source);
            if (!UserCacheUtil.isSetPayPassword()) {
                bundle.putInt("page_source_param", EvdeTraManager.SelectPay_Fragment_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                return;
            }
            //cash80提示绑卡
            if (card.getStatus().equals("cash80")) {
                //添加绑卡提示
                BindCardTipDialog bindCardTipDialog = new BindCardTipDialog(new BindCardTipDialog.ComfirmCallBack() {
                    @Override
                    public void comfirm() {
                        bundle.putInt("cardId", card.getId());
                        bundle.putInt("page_source_param", EvdeTraManager.SelectPay_Fragment_Param);
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
                    }
                });
                bindCardTipDialog.showDialog();
                return;
            }
            bundle.putParcelable("verify_order_param", resultOrder);
            bundle.putParcelable("select_card_param", card);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPay_Fragment_Param, bundle);
        }
        //快捷第三方的支付
        else if ("pay_tool_param".equals(basePayToolBean.getType())) {
            // Tool rows are dispatched by tool code; a code matching none of the branches below
            // does nothing.
            final Tool tool = (Tool) basePayToolBean.getData();
            //快捷支付
            if ("quickPay".equals(tool.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", SelectPayFragment.page_source);
                if (!UserCacheUtil.isSetPayPassword()) {
                    bundle.putInt("page_source_param", EvdeTraManager.SelectPay_Fragment_Param);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                } else
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.BindCard_Fragment_Param, bundle);
            }
            //支付宝
            else if ("alipaySDKPay".equals(tool.getCode())) {
                // The amount is sent as the string form of the order amount, along with the tool
                // code and order id.
                helper.alipaySDKPay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
            }
            //支付宝条码
            else if ("alipayBarcodePay".equals(tool.getCode())) {
                // Both barcode codes share one helper call, which differs only in the tool code
                // sent.
                helper.barcodePay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
            }
            //微信
            else if ("weixinSDKPay".equals(tool.getCode())) {
                helper.weixinSDKPay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
            }
            //微信条码
            else if ("weixinBarcodePay".equals(tool.getCode())) {
                helper.barcodePay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
            }
        }
    }

    /**
     * Only records the position; payOrder reads it later.
     */
    @Override
    public void itemClick(int position) {
        this.currentIndex = position;
    }

    /**
     * Does nothing until an order has arrived, since the URL and title come from that order.
     */
    @Override
    public void skipAgreement() {
        //协议跳转
        if (resultOrder != null) {
            Bundle bundle = new Bundle();
            bundle.putString("agreement_url_param", resultOrder.getProtocolUrl());
            bundle.putString("agreement_title_param", resultOrder.getProtocolTitle());
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
        }
    }

    /**
     * Opens the same agreement fragment, with a fixed URL and title instead of ones taken from the
     * order.
     */
    @Override
    public void skipLimit() {
        //限额说明
        Bundle bundle = new Bundle();
        bundle.putString("agreement_url_param", HttpUrl.Bank_Limit);
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    /**
     * A result status of "6001" only shows the cancel toast and sends nothing; any other status
     * shows a progress dialog and posts the parsed result as JSON with the interact id.
     */
    @Override
    public void aliPayReturn(String result, String interactId) {
        AlipayResult alipayResult = new AlipayResult(result);
        if (alipayResult.getResultStatus().equals("6001")) {
            ToastUtil.show("支付宝支付取消");
        } else {
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).showDialog();
            helper.receiveSyncResult(interactId, new Gson().toJson(alipayResult));
        }
    }

    /**
     * Each override only calls super; the subclass lets the presenter reach HttpCloseApi's
     * protected request methods, which Java allows only from subclass code outside the package.
     */
    class SelectPayHelper extends HttpCloseApi {
        @Override
        protected void createPayOrder(String body, String sign) {
            super.createPayOrder(body, sign);
        }

        @Override
        protected void createRechargeOrder(String orderAmount) {
            super.createRechargeOrder(orderAmount);
        }


        @Override
        protected void barcodePay(String toolCode, int orderId, String amount) {
            super.barcodePay(toolCode, orderId, amount);
        }

        @Override
        protected void weixinSDKPay(String toolCode, int orderId, String amount) {
            super.weixinSDKPay(toolCode, orderId, amount);
        }

        @Override
        protected void alipaySDKPay(String toolCode, int orderId, String amount) {
            super.alipaySDKPay(toolCode, orderId, amount);
        }

        @Override
        protected void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }


        @Override
        public void receiveSyncResult(String interactId, String result) {
            super.receiveSyncResult(interactId, result);
        }
    }
}
