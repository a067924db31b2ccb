/*
 * Declares the gateway endpoints as a Retrofit interface whose proxies HttpManage creates from a
 * freshly built Retrofit. Every method posts to the same relative path, HttpUrl.EVDETRA_GATEWAY,
 * resolved against the base URL that HttpUrl derived by removing that same path, so the URL alone
 * does not tell the operations apart. Map<String, String> bodies are serialized by the service's
 * converter factory, RequestBody arguments are sent as given, and Map<String, Object> bodies pair
 * with getApiServiceParmsObject. queryMerge is the only method returning a plain String.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
import com.evdetra.sdk.model.ResultCreate;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultIsSetPayPassword;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.model.ResultReSendBindCode;
import com.evdetra.sdk.model.ResultReceipt;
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

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private, so only classes in this package can obtain a service, through HttpManage's
 * getApiService methods.
 */
interface IApiService {

    /**
     * 创建会员
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultCreate> createMember(@Body Map<String, String> parmsMap);

    /**
     * 创建充值订单
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultOrder> createRechargeOrder(@Body Map<String, String> parmsMap);


    /**
     * 创建支付订单
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultOrder> createPayOrder(@Body RequestBody parmsMap);

    /**
     * 账户余额支付接口
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayOrder> balancePay(@Body Map<String, String> parmsMap);


    /**
     * 预付款充值(处理支付宝充值界面)
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultAlipay> alipaySDKPay(@Body Map<String, String> parmsMap);

    /**
     * 预付款充值(处理微信充值界面)
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultWeixin> weixinSDKPay(@Body Map<String, String> parmsMap);

    /**
     * barcodePay 二维码支付 扫码支付
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBarcodePay> barcodePay(@Body Map<String, String> parmsMap);

    /**
     * 获取会员支持的所有银行支付渠道
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBank> queryBanks(@Body Map<String, String> parmsMap);


    /**
     * 返回基础响应模型的通用请求
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> requestBaseModel(@Body Map<String, String> parmsMap);


    /**
     * BaseModel responses like this one can go straight through getObject, whose type parameter is
     * bounded by BaseModel.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> receiveSyncResult(@Body Map<String, String> parmsMap);


    /**
     * HttpOpenApi calls this with the same map it used to obtain the signed service.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultAccount> getAccountInfo(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> createPayPassword(@Body Map<String, String> parmsMap);


    /**
     * Shares ResultSetPsw with retrievePayPwd4SMS, so both responses are parsed into the same
     * model.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultSetPsw> setPayPassword(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultIsSetPayPassword> isSetPayPassword(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayOrder> payOrder(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultQuickPay> quickPay(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<OfflinePayResult> offlinePay(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<OfflinePayReceiveResult> offlinePayResultRecive(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultTradeCode> responseTradeCode(@Body Map<String, String> parmsMap);


    /**
     * Shares ResultPayPwd4SMS with resetPayPwd4SMS.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayPwd4SMS> verifyPayPwd4SMS(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultSetPsw> retrievePayPwd4SMS(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultPayPwd4SMS> resetPayPwd4SMS(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<KabinResult> querKabin(@Body Map<String, String> parmsMap);


    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultIdCertification> idCertification(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultQueryId> queryIdCertification(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultWithdrawCharge> queryWithdrawCharge(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultWithdrawSucessTime> queryExpectedTime(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBill> queryBills(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultCard> queryCards(@Body Map<String, String> parmsMap);

    /**
     * Takes a Map<String, Object>, so values need not be strings; the matching signed service
     * comes from getApiServiceParmsObject, which signs the JSON of the same Object map.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultFlows> getAccountDetail(@Body Map<String, Object> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultBindCard> sendBindCode(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultTrade> queryFundTrade(@Body Map<String, String> parmsMap);

    /**
     * Also a Map<String, Object> body, like getAccountDetail.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultReSendBindCode> reSendBindCode(@Body Map<String, Object> parmsMap);

    /**
     * Returns only the base response fields, so it fits getObject directly.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<BaseModel> unBindCard(@Body Map<String, String> parmsMap);

    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<ResultReceipt> payDeposit(@Body Map<String, String> parmsMap);
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<RealResultPayOrder> queryPayment(@Body Map<String, String> parmsMap);


    /**
     * The RequestBody is sent without conversion, while the sign header still comes from the map
     * given when the service was obtained; the String result cannot go through getObject, which
     * requires a BaseModel type, so it fits getObjectForJson.
     */
    @POST(HttpUrl.EVDETRA_GATEWAY)
    Call<String> queryMerge(@Body RequestBody parmsMap);


}
