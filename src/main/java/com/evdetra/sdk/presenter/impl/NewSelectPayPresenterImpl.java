/*
 * Drives the payment-method selection screen: it turns a created order into an ordered list of pay
 * tools, shows the chosen one and starts the matching payment. onRefresh receives the created
 * order, builds the list with initPayTools and preselects the first card. confirmPay then routes
 * the selected entry either to the password or identity pages (balance and card) or to the
 * helper's network calls (Alipay, WeChat, offline). Later events launch the WeChat or Alipay SDK
 * with the returned data, start merge queries, hand final results to PayControl or open the
 * offline payment page.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.BindCardTipDialog;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.PayResult.AlipayResult;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.presenter.INewSelectPayPresenter;
import com.evdetra.sdk.presenter.iview.INewSelectPayView;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AlipayUtil.PayBack so it can pass itself to AlipayUtil.pay.
 */
public class NewSelectPayPresenterImpl extends BasePresenterImpl implements INewSelectPayPresenter, AlipayUtil.PayBack {
    INewSelectPayView view;
    /**
     * basePayToolBeans is the list the view indexes by position: usable entries come first, then
     * every unusable one. basePayToolBeansNoUse only collects the unusable ones while initPayTools
     * runs. Both lists stay null until initPayTools is called.
     */
    private ArrayList<BasePayToolBean> basePayToolBeans , basePayToolBeansNoUse;
    //下单结果数据实体类
    private ResultOrder resultOrder;
    /**
     * Shared by skipSelectPayToolsFragment, which clears it first, and by the card branch of
     * confirmPay, which adds keys without clearing, so a card payment can carry keys left from
     * earlier calls.
     */
    private Bundle bundle ;
    private SelectPayHelper helper;
    private String currentToolCode; //当前支付方式类型

    public NewSelectPayPresenterImpl(INewSelectPayView view) {
        this.view = view;
        this.bundle = new Bundle();
        helper = new SelectPayHelper();
    }

    @Override
    public void shiplimitExplian() {
        //进入限额说明网页界面
        Bundle bundle = new Bundle();
        // A new local bundle hides the field here, so the shared bundle keeps its keys.
        bundle.putString("agreement_url_param", HttpUrl.Bank_Limit);
        bundle.putString("agreement_title_param","限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    @Override
    public void skipSelectPayToolsFragment(int selectPosition , ResultOrder resultOrder) {
        // Clearing drops keys the card branch of confirmPay may have left; the picker then gets
        // the whole tool list, the chosen position and the order amount as a double.
        bundle.clear();
        bundle.putParcelableArrayList("basePayTools", basePayToolBeans);
        bundle.putInt("select_paytools_param", selectPosition);
        bundle.putDouble("blance", resultOrder.getOrderAmount().doubleValue());
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Select_PayTools_Fragment_Parm, bundle);
    }

    @Override
    public void skipInputPwdFragment() {
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Input_PayPsw_Fragment_Parm, null);
    }

    @Override
    public void queryPayment() {
    }

    /**
     * 确认支付
     * @param currentPosition
     */
    @Override
    public void confirmPay(int currentPosition , ResultOrder resultOrder) {
        // Nothing happens when the list is missing or empty, the order is null or its id is -1;
        // currentPosition indexes basePayToolBeans, so it must lie in 0..size-1.
        if (basePayToolBeans == null || basePayToolBeans.size() <= 0 ||resultOrder == null ||resultOrder.getOrderId() == -1){
            return;
        }

        BasePayToolBean basePayToolBean = basePayToolBeans.get(currentPosition);
        // currentToolCode is recorded even when the chosen entry is disabled and no payment
        // starts.
        currentToolCode  = basePayToolBean.getType();
        if (basePayToolBean != null && basePayToolBean.isEnable()){
            if ("pay_balance_param".equals(basePayToolBean.getType())){ //余额支付
                // A fresh bundle here, unlike the card branch, so the balance path carries only
                // its own keys.
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                if (!UserCacheUtil.isSetPayPassword()){ //没有设置支付密码--首次，验证身份再次设置
                    bundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                    bundle.putString("payTools", "balancePay");
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                    return;
                }
                bundle.putParcelable("verify_order_param", resultOrder);
                if (resultOrder.getPayerBalance().equals("0")){
                    ToastUtil.show("账户余额不足");
                    return;
                }
                // The payTools values balancePay and quickPay are the ones inputPwdEnd in
                // InputPayPswPresenterImpl branches on.
                bundle.putString("payTools", "balancePay");
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Input_PayPsw_Fragment_Parm, bundle);
            } else if ("pay_card_param".equals(basePayToolBean.getType())){
                Card card = (Card) basePayToolBean.getData();
                bundle.putInt("page_source_param", FragmentManagerFactory.New_SelectPay_Fragment_Parm);
                if (!UserCacheUtil.isSetPayPassword()){ //没有设置支付密码--首次，验证身份再次设置
                    bundle.putString("payTools", "quickPay");
                    bundle.putParcelable("select_card_param", card);
                    FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
                    return;
                }

                // A cash80 card skips the password page: after the user confirms the dialog, the
                // card id is added and the shared bundle, with the page source set above, goes to
                // the code verification page.
                if (card.getStatus().equals("cash80")){ //卡状态为cash80时先提示，确认后进入短信验证
                    new BindCardTipDialog(new BindCardTipDialog.ComfirmCallBack() {
                        @Override
                        public void comfirm() {
                            bundle.putInt("cardId", card.getId());
                            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
                        }
                    }).showDialog();
                    return;
                }

                bundle.putParcelable("verify_order_param", resultOrder);
                bundle.putParcelable("select_card_param", card);
                bundle.putString("payTools", "quickPay");
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Input_PayPsw_Fragment_Parm, bundle);
            } else if ("pay_tool_param".equals(basePayToolBean.getType())){ //其他支付
                // Only the tool codes alipaySDKPay, weixinSDKPay and offlinePay start a request;
                // any other code does nothing.
                Tool tool = (Tool) basePayToolBean.getData();
                if ("alipaySDKPay".equals(tool.getCode())){
                    helper.alipaySDKPay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
                }  else if ("weixinSDKPay".equals(tool.getCode())){
                    helper.weixinSDKPay(tool.getCode(), resultOrder.getOrderId(), resultOrder.getOrderAmount().toString());
                } else if ("offlinePay".equals(tool.getCode())){
                    // offlinePay takes the amount first and the order id as a string, the reverse
                    // order of the SDK calls above.
                    helper.offlinePay(resultOrder.getOrderAmount().toString(), resultOrder.getOrderId()+"");
                }
            }
        }
    }

    /**
     * Each override only calls super; declaring them here puts these protected HttpCloseApi
     * methods in this package, so the presenter can call them on helper.
     */
    class SelectPayHelper extends HttpCloseApi{
        @Override
        protected void createPayOrder(String body, String sign) {
            super.createPayOrder(body, sign);
        }
        @Override
        protected void createRechargeOrder(String payAmount) {
            super.createRechargeOrder(payAmount);
        }

        @Override
        protected void barcodePay(String service, int orderId, String orderAmount) {
            super.barcodePay(service, orderId, orderAmount);
        }

        @Override
        protected void weixinSDKPay(String service, int orderId, String amount) {
            super.weixinSDKPay(service, orderId, amount);
        }

        @Override
        protected void alipaySDKPay(String service, int orderId, String amount) {
            super.alipaySDKPay(service, orderId, amount);
        }

        @Override
        protected void queryMerge(String mergeId) {
            super.queryMerge(mergeId);
        }

        @Override
        public void receiveSyncResult(String interactId, String result) {
            super.receiveSyncResult(interactId, result);
        }

        @Override
        protected void offlinePay(String amount, String orderId) { //线下支付
            super.offlinePay(amount, orderId);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if (classEvent.getType() == DataManager.Create_PayOrder_Data){ //获取支付列表更新支付界面
            // The order is stored in the field because later events read its id and amount.
            // Example: tools [balancePay, quickPay] with enough balance and one usable card give
            // [balance, card, quick-pay tool], so the loop stops at index 1, calls updateReturn(1)
            // and moves the view there; with no card nothing is preselected.
            resultOrder = (ResultOrder) classEvent.getData();
            initPayTools(resultOrder);
            //获取position 的位置
            for (int i=0;i<basePayToolBeans.size();i++){
                if (basePayToolBeans.get(i).getData() instanceof  Card){
                    updateReturn(i);
                    view.updateCurrentPosition(i);
                    return;
                }
            }
        }
        else if (classEvent.getType() == DataManager.Pay_Weixin_Order_Data){ //微信支付
            ResultWeixin resultWeixin = (ResultWeixin) classEvent.getData();
            WeixinpayUtil.getInstance().pay(resultWeixin , EvdeTraManager.currentActivity);
        } else if (classEvent.getType() == DataManager.Pay_Alipay_Order_Data){ //支付宝支付
            ResultAlipay resultAlipay = (ResultAlipay) classEvent.getData();
            AlipayUtil.getInstance().pay(resultAlipay.getUrlParam() ,EvdeTraManager.currentActivity , this, resultAlipay.getInteractId());
        }
        else if (classEvent.getType() == DataManager.Pay_Result_Code){ //进行支付结果查询
            // resultOrder must already have been set by Create_PayOrder_Data, since its id is read
            // here and in the branches below.
            PayControl.getInstance().setMergeCount(4);
            PayControl.getInstance().queryPayFinishFlow((RealResultPayOrder)classEvent.getData(),resultOrder.getOrderId());
        } else if (classEvent.getType() == DataManager.ReceiveSync_Result){
            // Every response code leads to the same merge query for the current order.
            if (classEvent.getData().responseCode.equals("000")){//判断支付状态
                helper.queryMerge(resultOrder.getOrderId()+"");
            } else {
                helper.queryMerge(resultOrder.getOrderId()+"");
            }
        } else if (classEvent.getType() == DataManager.OfflinePay_Result){
            OfflinePayResult result = (OfflinePayResult) classEvent.getData();
            // Matches any code containing 111, not only an exact 111; other codes open nothing.
            if (result.responseCode.contains("111")){
                //线下支付下单成功，进入线下支付页面
                Bundle bundle = new Bundle();
                bundle.putParcelable("offlinePayresult", (OfflinePayResult) classEvent.getData());
                // The amount is cut, not rounded, to two decimals: 12.349 becomes 12.34.
                bundle.putString("amount", resultOrder.getOrderAmount().setScale(2, BigDecimal.ROUND_DOWN)+"");
                bundle.putString("interactId" , result.getInteractId());
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Offline_PayFragment_Parm, bundle);
            }
        }
    }

    @Override
    public void initPayTools(ResultOrder resultOrder) {
        // The cast needs getTools to return an ArrayList, not just a List. Entries are added in
        // tool order, and each one goes to either the usable or the unusable list.
        ArrayList<Tool> tools = (ArrayList<Tool>) resultOrder.getTools();
        basePayToolBeans = new ArrayList<>();
        basePayToolBeansNoUse = new ArrayList<>();
        this.resultOrder = resultOrder;
        // With null tools both lists stay empty.
        if(tools != null){
            for (Tool tool : tools){
                if ("quickPay".equals(tool.getCode())){
                    List<Card> cards = resultOrder.getCards();
                    if (cards != null){
                        for (Card card : cards){

                            // Changes the card object itself: a CMB card on an order of at most 1,
                            // say 1.00, is disabled and goes to the unusable list, while at 1.01
                            // its flag is left as it was.
                            if (card.getBankCode().equals("CMB")){
                                if ( resultOrder.getOrderAmount().doubleValue() <= 1){
                                    card.setEnable(false);
                                }
                            }

                            if (card.isEnable()){
                                basePayToolBeans.add(new BasePayToolBean("pay_card_param" , card, card.isEnable()));
                            } else {
                                basePayToolBeansNoUse.add(new BasePayToolBean("pay_card_param" , card, card.isEnable()));
                            }

                        }
                    }
                    // The quick-pay tool entry itself is always added as usable, after the usable
                    // cards.
                    basePayToolBeans.add(new BasePayToolBean("pay_tool_param", tool, true));
                } else if("balancePay".equals(tool.getCode())){ //余额支付
                    // A balance equal to the order amount covers it; a smaller one goes to the
                    // disabled list.
                    if (resultOrder.getOrderAmount().compareTo(resultOrder.getPayerBalance()) <= 0 ){ //余额充足
                        // Example: amount 50.00 with balance 50.00 gives compareTo 0 and a usable
                        // entry; with balance 49.99 it gives 1 and the entry goes to the else
                        // branch.
                        basePayToolBeans.add(new BasePayToolBean("pay_balance_param" , resultOrder.getPayerBalance(), true));
                    } else {
                        basePayToolBeansNoUse.add(new BasePayToolBean("pay_balance_param" ,resultOrder.getPayerBalance(), false));
                    }
                } else if ("alipaySDKPay".equals(tool.getCode())){
                    // Only the first brand decides whether the tool is usable, so getBrands must
                    // hold at least one entry.
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()){
                        basePayToolBeans.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    } else {
                        basePayToolBeansNoUse.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    }
                } else if ("weixinSDKPay".equals(tool.getCode())){
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()){
                        basePayToolBeans.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    } else {
                        basePayToolBeansNoUse.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    }
                } else if ("offlinePay".equals(tool.getCode())){
                    Brand brand = tool.getBrands().get(0);
                    if (brand.isEnable()){
                        basePayToolBeans.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    } else {
                        basePayToolBeansNoUse.add(new BasePayToolBean("pay_tool_param" , tool, brand.isEnable()));
                    }
                }

            }
            // Appending keeps every usable entry before every unusable one, so with k usable
            // entries positions 0..k-1 are the usable ones.
            basePayToolBeans.addAll(basePayToolBeansNoUse);
        }
    }

    @Override
    public void updateReturn(int selectPostion) {
        if (basePayToolBeans != null){
            // Builds an HTML label for the view: a dark first line with the name and a light,
            // small second line. A Tool is checked first, then a Card, and the balance entry
            // matches only by its type, since its data is the balance value.
            if (basePayToolBeans.get(selectPostion).getData() instanceof Tool){
                Tool tool = (Tool) basePayToolBeans.get(selectPostion).getData();
                if(tool.getCode().equals("offlinePay")){
                    String button = "<font color='#333333'>"+tool.getName()+"</font>" +
                            "<br>" +
                            "<font color='#bdbdbd'>" +
                            "<small>银行转账 网银转账</small>" +
                            "</font>";
                    view.setPayWay(button);
                }else {
                    //是微信或者支付宝
                    String button = "<font color='#333333'>"+tool.getBrands().get(0).getBankName()+"支付</font>" +
                            "<br>" +
                            "<font color='#bdbdbd'>" +
                            "<small>单笔限额0.5~5万</small>" +
                            "</font>";
                    view.setPayWay(button);
                }
            } else if (basePayToolBeans.get(selectPostion).getData() instanceof Card){
                Card card = (Card) basePayToolBeans.get(selectPostion).getData();
                // The card line shows the bank name, the card number as formatted by
                // StringUtils.formatCardNumber, and the card's once limit followed by the unit 万.
                String button = "<font color='#333333'>"+card.getBankName()+"(尾号"+ StringUtils.formatCardNumber(card.getCardNum())+")</font>" +
                        "<br>" +
                        "<font color='#bdbdbd'>" +
                        "<small>单笔限额"+card.getOnceLimit()+"万</small>" +
                        "</font>";
                view.setPayWay(button);
            } else if (basePayToolBeans.get(selectPostion).getType().equals("pay_balance_param")){
                String button = "<font color='#333333'>余额支付</font>" +
                        "<br>" +
                        "<font color='#bdbdbd'>" +
                        "<small>账户余额¥ "+resultOrder.getPayerBalance()+"</small>" +
                        "</font>";
                view.setPayWay(button);
            }
        }
    }

    //创建支付订单
    @Override
    public void createPayOrder(String body, String sign) {
        helper.createPayOrder(body ,sign);
    }

    @Override
    public void aliPayReturn(String resultStatus , String interactId) {
        //解析支付宝返回结果
        AlipayResult alipayResult = new AlipayResult(resultStatus);
        // Status 6001 only shows the cancel toast; any other status shows a progress dialog and
        // sends the whole parsed result as JSON with the interact id.
        if(alipayResult.getResultStatus().equals("6001")){
            ToastUtil.show("支付宝支付取消");
        }else {
            //订单状态同步,同步后才能查询
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).showDialog();
            helper.receiveSyncResult(interactId, new Gson().toJson(alipayResult));
        }

    }
}
