/*
 * Builds the request parameter maps for a payment account service, one static method per service
 * call. Each map names the call under a "service" key, and most methods also stamp "requestTime"
 * with the current epoch milliseconds as a decimal string. Passwords, card numbers and ID numbers
 * pass through the SecurityUtil singleton's encrypt before they are stored, and many calls read
 * the member id from the EvdeTraManager singleton's builder. Deposit and transfer calls nest their
 * business fields as one Gson JSON string under a "params" key, next to a trace number. Each call
 * fills and returns a new HashMap, and the class keeps no fields.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and no constructor code; the methods read only the two singletons and the clock,
 * so apart from needing EvdeTraManager set up first they can be called in any order.
 */
class HttpApiParam {

    /**
     * 获取汇通账户
     * @return
     */
    protected static Map<String, String> getAccountInfo() {
        // requestTime is the long from Date.getTime() turned into a string by concatenation, so a
        // value of 1234 would be sent as "1234"; the same idiom is used by almost every builder
        // below.
        Map<String, String> params=new HashMap<>();
        params.put("service","queryAccount");
        params.put("requestTime",new Date().getTime()+"");
        // Reads the member id from the EvdeTraManager singleton, so that manager must be built
        // before any builder that sends memberId is called.
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }

    /**
     * 查询上次使用的账户
     * @return
     */
    protected static Map<String, String> checkAccount() {
        // Unlike the other builders, this one adds no requestTime, and the map holds only the
        // service key and the member id.
        Map<String, String> params=new HashMap<>();
        params.put("service","");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }

    /** 修改支付密码
     * @param oldPayPwd
     * @param newPayPassword
     * @return
     */
    protected static Map<String, String> changePayPassWord(String oldPayPwd,String newPayPassword) {
        // The old and new passwords are each encrypted separately with the SecurityUtil instance,
        // so neither plain value enters the map.
        Map<String, String> params=new HashMap<>();
        params.put("service","changePayPassword");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("oldPayPassword",SecurityUtil.getInstance().encrypt(oldPayPwd));
        params.put("newPayPassword",SecurityUtil.getInstance().encrypt(newPayPassword));
        return params;
    }



    /**
     * 获取账户明细
     * @param accountId
     * @param type
     * @param beginTime
     * @param endTime
     * @param pageSize
     * @param pageNo
     * @return
     */
    protected static Map<String, Object> getAccountDetail(String accountId,String type,long beginTime,long endTime,String pageSize,String pageNo) {
        // Returns Map<String, Object> because beginTime and endTime are stored as boxed Long
        // values, while requestTime, pageSize and pageNum stay strings; no memberId is added.
        Map<String, Object> params=new HashMap<>();
        params.put("service","queryFlow");
        params.put("requestTime",new Date().getTime()+"");
        // accountId and type are optional: when StringUtils.isNotNullString rejects them, their
        // keys are left out instead of being sent blank.
        if (StringUtils.isNotNullString(accountId)){
            params.put("accountId",accountId);
        }
        if (StringUtils.isNotNullString(type)){
            params.put("type",type);
        }
        params.put("beginTime",beginTime);
        params.put("endTime",endTime);
        params.put("pageSize",pageSize);
        // The pageNo argument is sent under the key pageNum.
        params.put("pageNum",pageNo);
        return params;
    }

    /**
     * Opens an account for the stored member with certType fixed at "1"; certName is sent as
     * given, while the certificate number and pay password are both encrypted.
     */
    protected static Map<String, String> openAccount(String certName,String certNo,String passWord) {
        Map<String, String> params=new HashMap<>();
        params.put("service","openAccount");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("certType","1");
        params.put("certName",certName);
        params.put("certNumber",SecurityUtil.getInstance().encrypt(certNo));
        params.put("payPassword",SecurityUtil.getInstance().encrypt(passWord));
        return params;
    }

    /**
     * 校验支付密码是否正确
     * @param passWord
     * @return
     */
    protected static Map<String, String> checkPayPassword(String passWord) {
        Map<String, String> params=new HashMap<>();
        params.put("service","checkPayPassword");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // Only the encrypted form of the password enters the map, under the same payPassword key
        // used by the other pay calls.
        params.put("payPassword",SecurityUtil.getInstance().encrypt(passWord));
        return params;
    }

    /**
     * 查询签约银行
     * @param toolCode
     * @return
     */
    protected static Map<String, String> queryBanks(String toolCode) {
        Map<String, String> params=new HashMap<>();
        // The service name is queryBrands; toolCode is put even when null, since HashMap accepts
        // null values, and no memberId is sent.
        params.put("service","queryBrands");
        params.put("requestTime",new Date().getTime()+"");
        params.put("toolCode",toolCode);
        return params;
    }

    /**
     * 查询支持的卡
     * @param toolCode
     * @return
     */
    protected static Map<String, String> queryCards(String toolCode) {
        Map<String, String> params=new HashMap<>();
        params.put("service","queryCards");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // Here toolCode is optional, and its key is omitted when isNotNullString rejects it,
        // unlike queryBanks, which always puts it.
        if (StringUtils.isNotNullString(toolCode)){
            params.put("toolCode",toolCode);
        }
        return params;
    }

    /**
     * 获取绑卡短信验证码
     * @param toolCode
     * @param cardNumber
     * @param mobile
     * @return
     */
    protected static Map<String, String> sendBindCode(String toolCode, String cardNumber,String mobile) {
        Map<String, String> params=new HashMap<>();
        params.put("service","sendBindCode");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The toolCode argument is sent under the key brandId; the card number is encrypted, while
        // the mobile number goes in plain.
        params.put("brandId",toolCode);
        params.put("cardNum", SecurityUtil.getInstance().encrypt(cardNumber));
        params.put("mobile",mobile);
        return params;
    }

    /**
     * 验证短信验证码，绑卡
     * @param prepareId
     * @param verifyCode
     * @return
     */
    protected static Map<String, String> checkBindCode(String prepareId, String verifyCode) {
        Map<String, String> params=new HashMap<>();
        params.put("service","checkBindCode");
        params.put("requestTime",new Date().getTime()+"");
        // The prepareId argument goes under the key cardId, and no memberId is added.
        params.put("cardId",prepareId);
        params.put("verifyCode",verifyCode);
        return params;
    }

    /**
     * 获取充值短信验证码
     * @param cardId
     * @param amount
     * @return
     */
    protected static Map<String, String> sendRechargeCode(String cardId, String amount) {
        Map<String, String> params=new HashMap<>();
        params.put("service","sendRechargeCode");
        params.put("requestTime",new Date().getTime()+"");
        // amount is passed through untouched as a string, so its format is left to the caller; no
        // memberId is sent.
        params.put("cardId",cardId);
        params.put("amount",amount);
        return params;
    }

    /**
     * 确认充值
     * @param tradeId
     * @param verifyCode
     * @param payPassword
     * @return
     */

    protected static Map<String, String> checkRechargeCode(String tradeId, String verifyCode,String payPassword) {
        Map<String, String> params=new HashMap<>();
        params.put("service","checkRechargeCode");
        params.put("requestTime",new Date().getTime()+"");
        params.put("tradeId",tradeId);
        params.put("verifyCode",verifyCode);
        // Sends the tradeId and SMS code in plain, with only the pay password encrypted.
        params.put("payPassword",SecurityUtil.getInstance().encrypt(payPassword));
        return params;
    }

    /**
     * 绑定提现卡
     * @param toolCode
     * @param cardNumber
     * @return
     */
    protected static Map<String, String> bindWithdrawCard(String toolCode, String cardNumber) {
        Map<String, String> params=new HashMap<>();
        params.put("service","bindWithdrawCard");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // As in the three-argument sendBindCode, toolCode is sent as brandId and the card number
        // is encrypted; no mobile is sent.
        params.put("brandId",toolCode);
        params.put("cardNum",SecurityUtil.getInstance().encrypt(cardNumber));
        return params;
    }

    /**
     * 提现
     * @param cardId
     * @param amount
     * @param payPassword
     * @return
     */
    protected static Map<String, String> withdrawCash(String cardId, String amount, String payPassword) {
        Map<String, String> params=new HashMap<>();
        // The service name is withdraw; cardId and amount go in plain, and only the pay password
        // is encrypted.
        params.put("service","withdraw");
        params.put("requestTime",new Date().getTime()+"");
        params.put("cardId",cardId);
        params.put("amount",amount);
        params.put("payPassword",SecurityUtil.getInstance().encrypt(payPassword));
        return params;
    }

    /**
     * 查询交易流水
     * @param type 交易类型，可以为空
     * 1表示买入
     * 2表示转入支付
     * 3表示充值
     * 4表示提现
     * 5表示转入汇通卡
     * 6表示转入转帐
     * 7表示分红
     * 9表示付款，包括交易付款和抵减货款
     * 10表示收款
     * 其他为预留
     * @param beginTime 开始时间（如果有，按该条件查询才有效）
     * @param endTime 截止时间（如果有，按该条件查询才有效）
     * @param pageSize 每页条数
     * @param pageNum 页码
     * @return
     */
    protected static Map<String, String> queryBills(String type, String beginTime, String endTime, String pageSize, String pageNum) {
        Map<String, String> params=new HashMap<>();
        params.put("service","queryBills");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // Unlike getAccountDetail, type and both time bounds are put even when null or empty, and
        // every value, including the times, is a string.
        params.put("type",type);
        params.put("beginTime",beginTime);
        params.put("endTime",endTime);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);

        return params;
    }
    /**  冻结资金
     * @param traceNo 流水号
     * @param passWord 支付密码
     * @param amount 金额
     * @param des 描述
     * @param orderNo 订单号
     * @return
     */
    protected static Map<String, String> payDeposit(String traceNo,String passWord,String amount,String des,String orderNo){
        Map<String, String> params=new HashMap<>();
        // The service sent is donateDeposit, not payDeposit; the member id travels inside the
        // nested JSON rather than at the top level.
        params.put("service","donateDeposit");
        params.put("requestTime",new Date().getTime()+"");
        // The trace number key is spelled traceNO with a capital O, and every deposit and transfer
        // builder below uses that same spelling.
        params.put("traceNO",traceNo);
        // Business fields go into a second map that Gson turns into one JSON string, which keeps
        // the outer map as Map<String, String>, e.g. an amount of "5" ends up as
        // {"amount":"5",...} under params.
        Map<String, String> params2=new HashMap<>();
        params2.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        params2.put("payPassword",SecurityUtil.getInstance().encrypt(passWord));
        params2.put("amount",amount);
        params2.put("describe",des);
        // The orderNo argument is sent inside the JSON as receiptId.
        params2.put("receiptId",orderNo);
        params.put("params",new Gson().toJson(params2));
        return params;
    }

    /**  商家 批量交易付款接口
     * @param traceNo
     * @param payer
     * @param passWord
     * @param receiptIds
     * @param unfreezeAmounts
     * @param payees
     * @param amounts
     * @param des
     * @return
     */
    protected static Map<String, String> payDeposit(String traceNo,String payer,String passWord, String receiptIds, String unfreezeAmounts, String payees,
                                                    String amounts, String des){
        Map<String, String> params=new HashMap<>();
        params.put("service","payDeposit");
        params.put("requestTime",new Date().getTime()+"");
        params.put("traceNO",traceNo);
        // receiptIds, unfreezeAmounts, payees and amounts are each a single string, so any joining
        // of several values is done by the caller; the payer comes from the argument, not the
        // stored member id.
        Map<String, String> params2=new HashMap<>();
        params2.put("payer",payer);
        params2.put("payPassword",SecurityUtil.getInstance().encrypt(passWord));
        params2.put("receiptIds",receiptIds);
        params2.put("unfreezeAmounts",unfreezeAmounts);
        params2.put("payees",payees);
        // The amounts argument is sent as payeeAmounts.
        params2.put("payeeAmounts",amounts);
        params2.put("describe",des);
        params.put("params",new Gson().toJson(params2));
        return params;
    }

    /**  撤销交易，支持退款 商家接口
     * @param traceNo
     * @param receiptIds
     * @param unfreezeAmounts
     * @param des
     * @return
     */
    protected static Map<String, String> refundDeposit(String traceNo,String receiptIds,String unfreezeAmounts,String des){
        Map<String, String> params=new HashMap<>();
        params.put("service","refundDeposit");
        params.put("requestTime",new Date().getTime()+"");
        params.put("traceNO",traceNo);
        // No payer or password is sent; unfreezeAmounts travels inside the JSON under the key
        // amounts.
        Map<String, String> params2=new HashMap<>();
        params2.put("receiptIds",receiptIds);
        params2.put("amounts",unfreezeAmounts);
        params2.put("describe",des);
        params.put("params",new Gson().toJson(params2));
        return params;
    }


    /** 转入上线 便民缴费 转账
     * @param traceNo
     * @param payer
     * @param payPassword
     * @param amount
     * @param payee
     * @param payeeamounts
     * @param describe
     * @return
     */
    protected static Map<String, String> payBalance(String traceNo,String payer,String payPassword,String amount,String payee,String payeeamounts,String describe){
        Map<String, String> params=new HashMap<>();
        params.put("service","payBalance");
        params.put("requestTime",new Date().getTime()+"");
        params.put("traceNO",traceNo);
        // amount goes as payAmount, payee as payees and payeeamounts as payeeAmounts, all inside
        // the JSON with the encrypted password.
        Map<String, String> params2=new HashMap<>();
        params2.put("payer",payer);
        params2.put("payPassword",SecurityUtil.getInstance().encrypt(payPassword));
        params2.put("payAmount",amount);
        params2.put("payees",payee);
        params2.put("payeeAmounts",payeeamounts);
        params2.put("describe",describe);
        params.put("params",new Gson().toJson(params2));
        return params;
    }

    /** 转入汇通卡
     * @param traceNo
     * @param payer
     * @param payPassword
     * @param amount
     * @param payee
     * @param payeeamounts
     * @param describe
     * @return
     */
    protected static Map<String, String> payCommission(String traceNo,String payer,String payPassword,String amount,String payee,String payeeamounts,String describe){
        Map<String, String> params=new HashMap<>();
        // Apart from the service name, this builds exactly the same map as payBalance.
        params.put("service","payCommission");
        params.put("requestTime",new Date().getTime()+"");
        params.put("traceNO",traceNo);
        Map<String, String> params2=new HashMap<>();
        params2.put("payer",payer);
        params2.put("payPassword",SecurityUtil.getInstance().encrypt(payPassword));
        params2.put("payAmount",amount);
        params2.put("payees",payee);
        params2.put("payeeAmounts",payeeamounts);
        params2.put("describe",describe);
        params.put("params",new Gson().toJson(params2));
        return params;
    }

    /** 商家 交易流水查询 入账出账
     * @param traceNo
     * @param beginTime
     * @param endTime
     * @param pageSize
     * @param pageNum
     * @return
     */
    protected static Map<String, String> queryFundTrade(String traceNo,String beginTime,String endTime,String pageSize,String pageNum){
        // A query that still sends traceNO at the top level, with no params JSON and no memberId.
        Map<String, String> params=new HashMap<>();
        params.put("service","queryFundTrade");
        params.put("requestTime",new Date().getTime()+"");
        params.put("traceNO",traceNo);
        params.put("beginTime",beginTime);
        params.put("endTime",endTime);
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }

    /**
     * 创建预充值订单
     * @param amount
     * @return
     */
    protected static Map<String, String> createRechargeOrder(String amount) {
        // The service sent is recharge, and terminalType is always the constant "SDK".
        Map<String, String> params=new HashMap<>();
        params.put("service","recharge");
        params.put("requestTime",new Date().getTime()+"");
        params.put("amount",amount);
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("terminalType","SDK");
        return params;
    }

    /**
     * 余额支付，根据交易单或者支付单支付
     * @param orderId
     * @param payPassword
     * @param payAmount
     * @return
     */
    protected static Map<String, String> balancePay(int orderId, String payPassword, String payAmount) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "balancePay");
        params.put("requestTime", new Date().getTime() + "");
        // The member id goes under payerId here instead of memberId.
        params.put("payerId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The int orderId is turned into its decimal string, so 42 is sent as "42".
        params.put("orderId", orderId + "");
        params.put("payAmount", payAmount);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        return params;

    }

    /**
     * 快捷支付
     * @param orderType
     * @param orderId
     * @param payAmount
     * @param cardId
     * @param payPassword
     * @return
     */
    protected static Map<String, String> quickPay(String orderType, int orderId, String payAmount, int cardId, String payPassword) {
        Map<String, String> params=new HashMap<>();
        // The service key takes the caller's orderType, so the caller picks which call this
        // becomes; the int orderId and cardId are sent as decimal strings.
        params.put("service", orderType);
        params.put("requestTime", new Date().getTime() + "");
        params.put("orderId", orderId + "");
        params.put("cardId", cardId + "");
        params.put("payAmount", payAmount);
        params.put("payPassword", SecurityUtil.getInstance().encrypt(payPassword));
        return params;
    }

    /** 汇通卡支付
     * @param orderType
     * @param orderId
     * @param payAmount
     * @return
     */
    protected static Map<String, String> payOrder(String orderType, int orderId, String payAmount) {
        Map<String, String> params=new HashMap<>();
        // As in quickPay, the service comes from orderType, but no card or password is sent.
        params.put("service", orderType);
        params.put("requestTime", new Date().getTime() + "");
        params.put("orderId", orderId + "");
        params.put("payAmount", payAmount);
        return params;
    }

    /**
     * 查询支付单
     * @param paymentId
     * @return
     */
    protected static Map<String, String> queryPayment(String paymentId) {
        Map<String, String> params=new HashMap<>();
        // A lookup by paymentId only, with no memberId.
        params.put("service", "queryPayment");
        params.put("requestTime", new Date().getTime() + "");
        params.put("paymentId", paymentId);
        return params;
    }

    /**
     * 查询交易单
     * @param mergeId
     * @return
     */
    protected static Map<String, String> queryMerge(String mergeId) {
        Map<String, String> params=new HashMap<>();
        // A lookup by mergeId only, with no memberId.
        params.put("service", "queryMerge");
        params.put("requestTime", new Date().getTime() + "");
        params.put("mergeId", mergeId);
        return params;
    }

    /**
     * 快速支付赛验证码
     * @param prepareId
     * @param verifyCode
     * @return
     */
    protected static Map<String, String> checkQulcklyCode(String prepareId, String verifyCode) {
        Map<String, String> params=new HashMap<>();
        // The prepareId argument goes under paymentId, whereas checkBindCode sends its id as
        // cardId.
        params.put("service", "checkQuicklyCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("paymentId", prepareId);
        params.put("verifyCode", verifyCode);
        return params;
    }

    /**
     * 判断卡在汇通那种类别中
     * @param cardNumber
     * @return
     */
    protected static Map<String, String> queryKabin(String cardNumber) {
        Map<String, String> params=new HashMap<>();
        // The service sent is searchKabin, and the only data field is the encrypted card number.
        params.put("service", "searchKabin");
        params.put("requestTime", new Date().getTime() + "");
        params.put("cardNum", SecurityUtil.getInstance().encrypt(cardNumber));
        return params;
    }

    /**
     * 获取绑卡短信验证码（点对点 以及直连）
     * @param cardNum 卡号
     * @param certName 姓名
     * @param brandId   卡种类
     * @param certNumber 身份证号码
     * @param mobile 手机号码
     * @param bankCode 点对点 h001  直连h002
     * @param categoryCode  点对点 h003  直连h004
     * @param toolCode  点对点 b0001  直连b002
     * @return
     */
    protected static Map<String, String> sendBindCode(String cardNum, String certName,String brandId,String certNumber,String mobile,String bankCode,String categoryCode,String toolCode) {
        // Uses the same sendBindCode service as the three-argument overload, adding optional
        // identity and routing fields on top of brandId, cardNum and mobile.
        Map<String, String> params=new HashMap<>();
        params.put("service","sendBindCode");
        params.put("requestTime",new Date().getTime()+"");
        params.put("memberId",EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The same "brandId" key that the other overload fills with its toolCode.
        params.put("brandId",brandId);
        params.put("cardNum", SecurityUtil.getInstance().encrypt(cardNum));
        // Giving certName also sets certType to "1"; without it, neither key is sent.
        if (StringUtils.isNotNullString(certName)){
            params.put("certName",certName);
            params.put("certType","1");
        }
        // The routing fields bankCode, categoryCode and toolCode are sent only when certNumber is
        // present; without it they are dropped even if they are set.
        if (StringUtils.isNotNullString(certNumber)){
            params.put("certNumber",SecurityUtil.getInstance().encrypt(certNumber));
            params.put("bankCode",bankCode);
            params.put("categoryCode",categoryCode);
            params.put("toolCode",toolCode);
        }
        // mobile is always put, even when null.
        params.put("mobile",mobile);
        return params;
    }

    /**
     * 汇通用户实名认证
     *
     * @param trueName   用户姓名
     * @param cardNumber 身份证号码
     */
    protected static Map<String, String> idCertification(String trueName, String cardNumber) {
        Map<String, String> params=new HashMap<>();
        // Uses the same certType "1", certName and encrypted certNumber fields as openAccount, but
        // without a pay password.
        params.put("service", "idCertification");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("certType", "1");
        params.put("certName", trueName);
        params.put("certNumber", SecurityUtil.getInstance().encrypt(cardNumber));
        return params;
    }

    /**
     * 判断用户是否设置支付密码
     */
    protected static Map<String, String> isSetPayPassword() {
        Map<String, String> params=new HashMap<>();
        // Carries only the member id besides the service key and time.
        params.put("service", "isSetPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }

    /**
     * 汇通创建支付密码--设置支付密码
     *
     * @param payPassword
     */
    protected static Map<String, String> createPayPassword(String payPassword) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "createPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The pay password is encrypted before it is stored, as in every other builder that takes
        // one.
        params.put("payPassword",SecurityUtil.getInstance().encrypt(payPassword));
        return params;
    }

    /**
     * 查询认证成功的信息
     */
    protected static Map<String, String> queryIdCertification() {
        Map<String, String> params=new HashMap<>();
        // Carries only the member id besides the service key and time.
        params.put("service", "queryIdCertification");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }


    /**
     * 点对点（被触发异步）
     * @param interId
     * @param result
     * @return
     */
    protected static Map<String, String> receiveSyncResult(String interId,String result) {
        Map<String, String> params=new HashMap<>();
        // Shares the receiveSyncResult service with offlineResultRecive; interId is sent as
        // interactId, and result as syncResponse.
        params.put("service", "receiveSyncResult");
        params.put("requestTime", new Date().getTime() + "");
        params.put("interactId", interId);
        params.put("syncResponse", result);
        return params;
    }


    /**
     * 设置支付密码
     * @param mobile
     * @return
     */
    protected static Map<String, String> setPayPassword(String mobile) {
        Map<String, String> params=new HashMap<>();
        // This map carries a mobile number and no password field.
        params.put("service", "setPayPassword");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 短信重新设置支付密码
     * @param verifyCode
     * @param uuid
     * @param password
     * @return
     */
    protected static Map<String, String> resetPayPwd4SMS(String verifyCode, String uuid,String password) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "resetPayPwd4SMS");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The new password is encrypted and sent as newPayPassword, together with the plain
        // verifyCode and uuid.
        params.put("verifyCode", verifyCode);
        params.put("uuid", uuid);
        params.put("newPayPassword", SecurityUtil.getInstance().encrypt(password));
        return params;
    }

    /**
     * Carries only the member id besides the service key and time.
     */
    protected static Map<String, String> retrievePayPwd4SMS() {
        Map<String, String> params=new HashMap<>();
        params.put("service", "retrievePayPwd4SMS");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }
    /**
     * Takes the same verifyCode and uuid pair as resetPayPwd4SMS, but sends no password.
     */
    protected static Map<String, String> verifyPayPwd4SMS(String verifyCode, String uuid) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "verifyPayPwd4SMS");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("verifyCode", verifyCode);
        params.put("uuid", uuid);
        return params;
    }

    /**
     * 查询用户剩余提现次数
     * @return
     */
    protected static Map<String, String> queryExpectedTime() {
        Map<String, String> params=new HashMap<>();
        // Carries only the member id besides the service key and time.
        params.put("service", "queryExpectedTime");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        return params;
    }

    /**
     * .查询提现手续费
     * @param amount--提现金额
     * @return
     */
    protected static Map<String, String> queryWithdrawCharge(String amount) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "queryWithdrawCharge");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        // The amount is sent as given, with the member id.
        params.put("amount", amount);
        return params;
    }

    /**
     * 直接触发支付 或者在支付宝上验证成功以后 触发异步
     * @param payAmount--支付金额
     * @param orderId--支付交易流水号
     * @return
     */
    protected static Map<String, String> offlinePay(String payAmount,String orderId) {
        Map<String, String> params=new HashMap<>();
        params.put("service", "offlinePay");
        params.put("requestTime", new Date().getTime() + "");
        // This request carries no memberId.
        params.put("payAmount", payAmount);
        // orderId is a String here, unlike the int orderId taken by balancePay and quickPay.
        params.put("orderId", orderId);
        return params;
    }

    /**
     * 支付接口同步结果返回(支付宝)
     * @param amount --支付流水金额
     * @param interactId--返回汇通 支付流水id
     * @param transTime --交易时间
     * @param otherId --支付宝流水号
     * @param jsonBody--其他参数
     * @return
     */
    protected static Map<String, String> offlineResultRecive(String amount,String interactId,String transTime,String otherId,String jsonBody) {
        Map<String, String> params=new HashMap<>();
        // The service is the same receiveSyncResult used by receiveSyncResult(); here otherId is
        // sent as payer and jsonBody as remark, both unchanged.
        params.put("service", "receiveSyncResult");
        params.put("requestTime", new Date().getTime() + "");
        params.put("amount", amount);
        params.put("interactId", interactId);
        params.put("transTime", transTime);
        params.put("remark",jsonBody);
        params.put("payer",otherId);
        return params;
    }



    /**
     * 重新获取 验证码
     * @param cardId  绑卡交易id
     * @return
     */
    protected static Map<String, Object> reSendBindCode(int cardId) {
        // Returns Map<String, Object>, so the int cardId is stored as a boxed Integer rather than
        // converted to a string as in quickPay.
        Map<String, Object> params=new HashMap<>();
        params.put("service", "reSendBindCode");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("cardId", cardId);
        return params;
    }


    /**
     * 解绑卡
     * @param cardId  cardId列表
     * @return
     */
    protected static Map<String, String> unBindCard(String cardId) {
        Map<String, String> params=new HashMap<>();
        // The service sent is unbindCard, and cardId is passed as one unchanged string.
        params.put("service", "unbindCard");
        params.put("requestTime", new Date().getTime() + "");
        params.put("memberId", EvdeTraManager.getInstance().getBuilder().getMemberId());
        params.put("cardId", cardId);
        return params;
    }
}
