/*
 * Holds SDK-wide state in one lazily created instance and turns each result handed to it into an
 * EventBus ClassEvent tagged with an int code, so subscribers pick out the events they want by
 * that code. Some results are also cached for getters: the account, the flow, bank, card, bill and
 * trade lists, the withdrawal code, the merge query result and its JSON, the quick-pay check and
 * the balance-pay order. cleanData empties the lists and drops most cached results, but not the
 * account, the SDK state or the opening flag. Every post goes to EventBus.getDefault().
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultReSendBindCode;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.ResultTrade;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.ResultWithdrawCharge;
import com.evdetra.sdk.model.ResultWithdrawSucessTime;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultAlipay;
import com.evdetra.sdk.model.orderpay.ResultBarcodePay;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class DataManager {

    /**
     * Codes must stay unique for subscribers to tell events apart.
     */
    public static final int Get_Account_Data = 1;
    public static final int Get_Account_Detail = 2;
    public static final int Get_Brands_Data = 3;
    public static final int Get_Cards_Data = 4;
    public static final int Get_Bill_Data = 5;
    public static final int Get_Trade_Data = 6;
    public static final int Open_Account_Data = 7;
    public static final int Send_Bind_Code_Data = 8;
    public static final int Check_Bind_Code = 9;
    public static final int Send_Recharge_Code_Data = 10;
    public static final int Check_Recharge_Code = 11;
    public static final int Withdraw_Cash_Data = 12;
    public static final int Create_PayOrder_Data = 13;
    public static final int Create_RechargeOrder_Data = 14;
    public static final int Pay_Result_Code = 15;
    public static final int Check_Qulckly_Code = 16;
    public static final int Check_PayPwd_Code = 17 ;
    public static final int Change_PayPwd_Code = 18;
    public static final int Bind_WithdrawCard_Code = 19;
    public static final int Pay_Quick_Order_Data = 20;
    public static final int Pay_Barcode_Order_Data = 21;
    public static final int Pay_Weixin_Order_Data = 22;
    public static final int Pay_Alipay_Order_Data = 23;
    public static final int Pay_BalancePay_Order_Data=24;
    /**
     * 36 sits among the lower codes and Query_Kabin_Result takes 25 two lines down; the values
     * still cover 1 to 42 once each, so a new code should start at 43.
     */
    public static final int Get_PayBarnds_Data=36;
    public static final int IdCertification_Result=26;
    public static final int Query_Kabin_Result =25;
    public static final int IsSetPayPassword_Result=27;
    public static final int CreatePayPassword_Result=28;
    public static final int QueryIdCertification_Result =29;
    public static final int ReceiveSync_Result =30;
    /**
     * This int shares its name with the imported ResultSetPsw model class; in an expression such
     * as the post in setPayPassword the name resolves to this constant, and in a type position to
     * the class.
     */
    public static final int ResultSetPsw =31;
    /**
     * Like ResultSetPsw above, this constant shares its name with the imported model class of the
     * same name.
     */
    public static final int ResultPayPwd4SMS =32;
    public static final int VerifyPayPwd4SMS_Result =33;
    public static final int RetrievePayPwd4SMS_Result =34;

    public static final int ResetPwd_Result =35;
    public static final int QueryExpectedTime_Result =37;
    public static final int QueryWithdrawCharge_Result =38;
    public static final int OfflinePay_Result =39;
    public static final int OfflinePayReceive_Result =40;
    public static final int ReSendBindCode_Result =41;
    public static final int UnBind_Card_Result =42;

    /**当前sdk状态*/
    private SdkState _startSdk = SdkState.NotStart;

    private static DataManager _instance;

    /**开户状态*/
    private boolean isOpenSuccess;
    /**
     * Synchronizing on the class for each call ensures only one instance is created even when
     * threads race on first use.
     */
    public static DataManager getInstance() {
        synchronized (DataManager.class) {
            if (_instance == null) {
                _instance = new DataManager();
            }
            return _instance;
        }
    }

    /**
     * 清理数据
     */
    public void cleanData(){
        // clear() empties the list objects currently held, which after an update call are the very
        // lists the caller passed in, not copies, so the caller's list is emptied too.
        _flowList.clear();
        _bankList.clear();
        _payBarnds.clear();
        _cardList.clear();
        _billList.clear();
        _tradeList.clear();
       resultTradeCode=null;
        realResultPayOrder=null;
        checkQulcklyBean=null;
        resultPayOrder=null;
        // After cleanData getQueryMergeJson returns an empty string, whereas before any
        // setQueryMergeJson call it returns null.
        queryMergeJson="";
    }

    /**
     * 描述： 获取sdk状态
     */
    public SdkState getSdkState() {
        // Starts as SdkState.NotStart; nothing here checks the order of state changes, so callers
        // set it as they see fit.
        return _startSdk;
    }

    /**
     * 描述： 设置sdk状态
     */
    public void setStartSdk(SdkState sdkState) {
        this._startSdk = sdkState;
    }

    //账号
    private ResultAccount _resultAccount;

    //流水信息
    private List<ResultFlows.Flow> _flowList = new ArrayList<ResultFlows.Flow>();

    //绑定的银行卡列表
    private List<Brand> _bankList = new ArrayList<Brand>();

    private List<Brand> _payBarnds = new ArrayList<Brand>();

    //提现的银行卡列表
    private List<Card> _cardList = new ArrayList<Card>();

    //账单列表
    private List<ResultBill.Bill> _billList = new ArrayList<ResultBill.Bill>();

    //交易记录列表
    private List<ResultTrade.Trade> _tradeList = new ArrayList<ResultTrade.Trade>();

    public List<ResultFlows.Flow> getFlowList() {
        return _flowList;
    }

    public List<Brand> getBankList() {
        return _bankList;
    }


    /**
     * 开户成功
     */
    public void sendOpenAccount(BaseModel result){
        // Once set, isOpenSuccess stays true for the life of this instance: nothing in this class
        // clears it, cleanData included.
        isOpenSuccess = true;
        EventBus.getDefault().post(new ClassEvent<>(Open_Account_Data,result));
    }
    /**
     * 是否开户
     */
    public boolean isOpenAccount() {
        // True after sendOpenAccount, or when a cached account reports non-null accounts; with no
        // account cached and no open call it returns false.
        if(isOpenSuccess)
            return true;

        return _resultAccount != null && _resultAccount.getAccounts() != null;
    }

    public ResultAccount getResultAccount() {
        return _resultAccount;
    }

    public void setResultAccount(ResultAccount resultAccount) {
        this._resultAccount = resultAccount;
        // The field is assigned before the post, so a subscriber that calls getResultAccount on
        // receipt sees the new account.
        EventBus.getDefault().post(new ClassEvent<>(Get_Account_Data, _resultAccount));
    }

    /**
     * 更新流水列表
     */
    public void updateFlowList(List<ResultFlows.Flow> flowList) {
        // The caller's list itself is stored and posted, so changes made to it by the caller, or
        // by clearFlowList and cleanData, are seen by every holder of that list.
        this._flowList = flowList;
        EventBus.getDefault().post(new ClassEvent<>(Get_Account_Detail, _flowList));
}
    public void clearFlowList() {
        // Clears in place and posts no event, so subscribers are not told the list is now empty.
        this._flowList.clear();
    }

    public void updateBankList(List<Brand> bankList) {
        this._bankList = bankList;
        EventBus.getDefault().post(new ClassEvent<>(Get_Brands_Data, _bankList));
    }
    public List<Brand> getPayBarndsList() {
        return _payBarnds;
    }
    public void setPayBarndsList(List<Brand> payBarndsList) {
        // Stores the list without posting an event, so readers must call getPayBarndsList to see
        // it.
        this._payBarnds = payBarndsList;
    }

    /**
     * 获得缓存的银行卡
     * @return _cardList
     */
    public List<Card> getCardList() {
        return _cardList;
    }

    public void updateCardList(List<Card> cardList) {
        this._cardList = cardList;
        EventBus.getDefault().post(new ClassEvent<>(Get_Cards_Data, _cardList));
    }

    public List<ResultBill.Bill> getBillList() {
        return _billList;
    }

    public void updateBillList(List<ResultBill.Bill> billList) {
        this._billList = billList;
        EventBus.getDefault().post(new ClassEvent<>(Get_Bill_Data, _billList));
    }

    public List<ResultTrade.Trade> getTradeList() {
        return _tradeList;
    }

    public void updateTradeList(List<ResultTrade.Trade> tradeList) {
        this._tradeList = tradeList;
        EventBus.getDefault().post(new ClassEvent<>(Get_Trade_Data, _tradeList));
    }

    public void sendBindCode(ResultBindCard resultBindCard) {

        // Posts without caching and offers no getter, so this result reaches only subscribers
        // registered when it is posted.
        EventBus.getDefault().post(new ClassEvent<>(Send_Bind_Code_Data, resultBindCard));
    }
    public void checkBindCode(BaseModel baseModel) {

        EventBus.getDefault().post(new ClassEvent<>(Check_Bind_Code, baseModel));
    }

    public void sendRechargeCode(ResultTradeCode resultTradeCode) {

        EventBus.getDefault().post(new ClassEvent<>(Send_Recharge_Code_Data, resultTradeCode));
    }

    public void checkRechargeCode(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent<>(Check_Recharge_Code, baseModel));
    }

    private  ResultTradeCode resultTradeCode;
    public void withdrawCash(ResultTradeCode resultTradeCode) {
        // Kept so getWithdrawCash can return it after the event has gone; cleanData resets it to
        // null.
        this.resultTradeCode = resultTradeCode;
        EventBus.getDefault().post(new ClassEvent<>(Withdraw_Cash_Data, this.resultTradeCode));
    }
    public ResultTradeCode getWithdrawCash(){
        return resultTradeCode;
    }


    public void createPayOrder(ResultOrder resultOrder) {

        EventBus.getDefault().post(new ClassEvent<>(Create_PayOrder_Data, resultOrder));

    }
    public void createRechargeOrder(ResultOrder resultOrder) {

        EventBus.getDefault().post(new ClassEvent<>(Create_RechargeOrder_Data, resultOrder));
    }
    private RealResultPayOrder realResultPayOrder;

    public void queryMerge(RealResultPayOrder realResultPayOrder) {
          // Cached for getQueryPayment, and reset to null by cleanData.
          this.realResultPayOrder = realResultPayOrder;
        EventBus.getDefault().post(new ClassEvent<>(Pay_Result_Code, this.realResultPayOrder));
    }
    private String queryMergeJson;
    /**
     * Only stored; no event is posted, and the value is read back through getQueryMergeJson.
     */
    public void setQueryMergeJson(String json){
        queryMergeJson=json;
    }
    public String getQueryMergeJson(){
        return queryMergeJson;
    }

    public  RealResultPayOrder getQueryPayment(){
        return realResultPayOrder;
    }

    private  BaseModel checkQulcklyBean;
    public void checkQulcklyCode(BaseModel baseModel) {
        // Cached before posting so getCheckQulcklyCode can return it later; cleanData resets it to
        // null.
        this.checkQulcklyBean = baseModel;
        EventBus.getDefault().post(new ClassEvent<>(Check_Qulckly_Code,this.checkQulcklyBean));
    }

    public  BaseModel getCheckQulcklyCode(){
        return checkQulcklyBean;
    }
    /**
     * 检测支付密码是否有效
     * @param baseModel
     */

    public void checkPayPassword(BaseModel baseModel) {

        // Check_PayPwd_Code and Change_PayPwd_Code both carry a BaseModel, so subscribers tell the
        // two results apart by code alone.
        EventBus.getDefault().post(new ClassEvent<>(Check_PayPwd_Code, baseModel));

    }
    /**
     * 修改密码
     * @param baseModel
     */

    public void changePayPassword(BaseModel baseModel) {

        EventBus.getDefault().post(new ClassEvent<>(Change_PayPwd_Code, baseModel));

    }
    public void bindWithdrawCard(ResultBindCard resultBindCard) {

        EventBus.getDefault().post(new ClassEvent<>(Bind_WithdrawCard_Code, resultBindCard));

    }

    public void quickPayOrder(ResultQuickPay resultQuickPay) {

        EventBus.getDefault().post(new ClassEvent<>(Pay_Quick_Order_Data, resultQuickPay));

    }
    public void barcodePayOrder(ResultBarcodePay resultBarcodePay) {

        EventBus.getDefault().post(new ClassEvent<>(Pay_Barcode_Order_Data, resultBarcodePay));

    }
    public void weixinPayOrder(ResultWeixin resultWeixin) {

        EventBus.getDefault().post(new ClassEvent<>(Pay_Weixin_Order_Data, resultWeixin));

    }
    public void alipayPayOrder(ResultAlipay resultAlipay) {

        EventBus.getDefault().post(new ClassEvent<>(Pay_Alipay_Order_Data, resultAlipay));

    }

    /**
     * 钱包支付
     */
    private ResultPayOrder resultPayOrder;
    public void balancePay(ResultPayOrder payOrder) {

        // Cached for getBalancePay before posting; cleanData resets it to null.
        this.resultPayOrder = payOrder;
        EventBus.getDefault().post(new ClassEvent<>(Pay_BalancePay_Order_Data, this.resultPayOrder));

    }
    public void querKabin(KabinResult kabinResult) {

        // Posted under code 25, the value declared after Get_PayBarnds_Data.
        EventBus.getDefault().post(new ClassEvent<>(Query_Kabin_Result, kabinResult));

    }

    public ResultPayOrder getBalancePay(){
        return resultPayOrder;
    }

    public void idCertification(ResultIdCertification idCertification) {
        EventBus.getDefault().post(new ClassEvent<>(IdCertification_Result, idCertification));
    }

    //是否设置支付密码的结果
    public void isSetPayPassword(ResultIsSetPayPassword payPassword) {
        EventBus.getDefault().post(new ClassEvent<>(IsSetPayPassword_Result, payPassword));
    }

    public void createPayPassword(BaseModel payPassword) {
        EventBus.getDefault().post(new ClassEvent<>(CreatePayPassword_Result, payPassword));
    }

    //获取身份认证结果
    public void queryIdCertification(ResultQueryId resultQueryId) {
        EventBus.getDefault().post(new ClassEvent<>(QueryIdCertification_Result, resultQueryId));
    }

    public void receiveSyncResult(BaseModel baseModel) {
        EventBus.getDefault().post(new ClassEvent<>(ReceiveSync_Result, baseModel));
    }

    //设置支付密码
    public void setPayPassword(ResultSetPsw resultSetPsw) {
        // Here ResultSetPsw names the int code 31, not the class of the argument.
        EventBus.getDefault().post(new ClassEvent<>(ResultSetPsw, resultSetPsw));
    }

    public void resetPayPwd4SMS(ResultPayPwd4SMS resultPayPwd4SMS) {
        // Here ResultPayPwd4SMS is the int code 32; verifyPayPwd4SMS and resetPwdResult post the
        // same payload type under codes 33 and 35.
        EventBus.getDefault().post(new ClassEvent<>(ResultPayPwd4SMS, resultPayPwd4SMS));
    }

    public void verifyPayPwd4SMS(ResultPayPwd4SMS resultPayPwd4SMS) {
        EventBus.getDefault().post(new ClassEvent<>(VerifyPayPwd4SMS_Result, resultPayPwd4SMS));
    }

    public void retrievePayPwd4SMS(ResultSetPsw resultSetPsw) {
        // Carries the same payload type as setPayPassword but under code 34 rather than 31, so a
        // subscriber must check the code, not the payload class.
        EventBus.getDefault().post(new ClassEvent<>(RetrievePayPwd4SMS_Result, resultSetPsw));
    }

    public void resetPwdResult(ResultPayPwd4SMS resultPayPwd4SMS) {
        // Posted under 35; code 36 belongs to Get_PayBarnds_Data, which is declared earlier.
        EventBus.getDefault().post(new ClassEvent<>(ResetPwd_Result, resultPayPwd4SMS));

    }

    public void queryExpectedTime(ResultWithdrawSucessTime resultSucessTime) {
        EventBus.getDefault().post(new ClassEvent<>(QueryExpectedTime_Result, resultSucessTime));
    }

    public void queryWithdrawCharge(ResultWithdrawCharge resultWithdrawCharge) {
        EventBus.getDefault().post(new ClassEvent<>(QueryWithdrawCharge_Result, resultWithdrawCharge));
    }

    public void offlinePay(OfflinePayResult payResult) {
        EventBus.getDefault().post(new ClassEvent<>(OfflinePay_Result, payResult));
    }

    /**
     * Carries the receive result under code 40, next to offlinePay's code 39.
     */
    public void offlinePayecive(OfflinePayReceiveResult receiveResult) {
        EventBus.getDefault().post(new ClassEvent<>(OfflinePayReceive_Result, receiveResult));
    }

    public void reSendBindCode(ResultReSendBindCode codeResult) {
        EventBus.getDefault().post(new ClassEvent<>(ReSendBindCode_Result, codeResult));
    }

    public void unBindCard(BaseModel baseModel) {
        // Like checkBindCode, checkRechargeCode and receiveSyncResult, this posts a plain
        // BaseModel, so the code 42 is the only way a subscriber knows this is an unbind result.
        EventBus.getDefault().post(new ClassEvent<>(UnBind_Card_Result, baseModel));
    }
}
