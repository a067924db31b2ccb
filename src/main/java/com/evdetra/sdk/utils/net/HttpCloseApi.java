/*
 * Turns each SDK wallet, card, password and payment operation into one asynchronous HTTP request.
 * A method builds a parameter map with HttpApiParam and asks HttpManage for a service built from
 * that same map. It calls the endpoint and hands the resulting Retrofit Call to HttpManage,
 * together with an anonymous ResultCallImpl. Replies come back through onNext or onError; many
 * handlers pass them to the DataManager singleton, while some write flags into UserCacheUtil or
 * show a ToastUtil message. The order-creation paths send a caller-built text body and sign rather
 * than a map, the merge queries read the reply as a raw JSON string, and the callback-taking
 * overloads relay lifecycle events to a caller's ResultCallImpl alongside their own bookkeeping.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.KabinResult;
import com.evdetra.sdk.model.OfflinePayReceiveResult;
import com.evdetra.sdk.model.OfflinePayResult;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultBank;
import com.evdetra.sdk.model.ResultBill;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultCard;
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
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;


/**
 * Has no instance fields. The only shared state its methods touch lives in DataManager, HttpManage
 * and UserCacheUtil. Most request methods are protected; getAccountInfo (both overloads),
 * createPayPassword, queryIdCertification, initSdk and CreateOrder are public.
 */
public class HttpCloseApi {

    /**
     * Bill type codes for the type parameter of queryBills, as string values 1 to 4.
     */
    public static final int  Bill_Type_Recharge = 1;//充值
    public static final int  Bill_Type_WithdrawCash = 2;//提现
    public static final int  Bill_Type_Auction = 3;// 收益
    public static final int  Bill_Type_Commission = 4;//佣金


    /**
     * Opens the account from name, certificate number and password through the generic
     * requestBaseModel endpoint. Only a successful reply reaches DataManager.sendOpenAccount;
     * errors stop at the base onError.
     */
    protected  void openAccount(String certName, String certNo, String passWord) {

       Map<String, String> params = HttpApiParam.openAccount(certName,certNo,passWord);

   ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                DataManager.getInstance().sendOpenAccount(model);
            }
        };

       // The params map is used twice, once to build the service and once as the request fields.
       // The same requestBaseModel call is reused by several methods here, which differ only in
       // the map HttpApiParam returns.
       HttpManage.getInstance().getObject(
               HttpManage.getInstance().getApiService(params).requestBaseModel(params), callImpl);

   }





    /**
     * Verifies the pay password. Success and error replies both go to
     * DataManager.checkPayPassword, so the receiver must tell them apart by the model's response
     * code.
     */
    protected  void checkPayPassword(String payPassword) {
        Map<String, String> params = HttpApiParam.checkPayPassword(payPassword);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                DataManager.getInstance().checkPayPassword(model);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // A null error model is dropped here, so DataManager is not told about that
                // failure.
                if(model != null){
                    DataManager.getInstance().checkPayPassword(model);
                }
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }


    /**
     * Changes the pay password from old to new. Unlike checkPayPassword, the error path forwards
     * the model without a null check, so DataManager.changePayPassword may receive null.
     */
    protected  void changePayPassword(String oldPassword,String payPassword) {
        Map<String, String> params = HttpApiParam.changePayPassWord(oldPassword,payPassword);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                DataManager.getInstance().changePayPassword(model);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                DataManager.getInstance().changePayPassword(model);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }



    /**
     * Pages through account flows between beginTime and endTime. The map holds Object values
     * because the times are Long, so it goes through getApiServiceParmsObject instead of
     * getApiService.
     */
    protected void getAccountDetail(String accountId, String type, Long beginTime, Long endTime, String pageSize, String pageNo) {

        Map<String, Object> params = HttpApiParam.getAccountDetail(accountId,type,beginTime,endTime,pageSize,pageNo);
        ResultCallImpl<ResultFlows> callImpl = new ResultCallImpl<ResultFlows>() {
            @Override
            public void onNext(ResultFlows resultFlows) {
                // A reply without a flow list returns early and DataManager is not called, so no
                // list update happens for that reply.
                if(resultFlows.getFlows()== null){
                    return;
                }
                DataManager.getInstance().updateFlowList(resultFlows.getFlows());
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiServiceParmsObject(params).getAccountDetail(params),callImpl);
    }



    /**
     * Fetches the bank list for a tool code. As with flows, a null brand list is skipped rather
     * than passed to DataManager.updateBankList.
     */
    protected  void queryBanks(String toolCode) {
        Map<String, String> params = HttpApiParam.queryBanks(toolCode);
        ResultCallImpl<ResultBank> callImpl = new ResultCallImpl<ResultBank>() {
            @Override
            public void onNext(ResultBank resultBank) {
                if(resultBank.getBrands()== null){
                    return;
                }
                DataManager.getInstance().updateBankList(resultBank.getBrands());
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryBanks(params),callImpl);
    }


    /**
     * Fetches the bound cards for a tool code. A null card list does not reach
     * DataManager.updateCardList.
     */
    protected  void queryCards(String toolCode) {
        Map<String, String> params = HttpApiParam.queryCards(toolCode);
        ResultCallImpl<ResultCard> callImpl = new ResultCallImpl<ResultCard>() {
            @Override
            public void onNext(ResultCard resultCard) {
                if(resultCard.getCards() == null){
                    return;
                }
                DataManager.getInstance().updateCardList(resultCard.getCards());
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryCards(params),callImpl);
    }



    /**
     * Requests a bind verification code for a card number and mobile. On error this overload only
     * toasts the server message and does not notify DataManager. The eight-argument overload below
     * also sends a ResultBindCard on error.
     */
    protected  void sendBindCode(String toolCode, String cardNumber, String mobile) {
        Map<String, String> params = HttpApiParam.sendBindCode(toolCode,cardNumber,mobile);
        ResultCallImpl<ResultBindCard> callImpl = new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard resultBindCard) {

                DataManager.getInstance().sendBindCode(resultBindCard);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                if(model != null){
                    ToastUtil.show(model.responseMsg);
                }
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params),callImpl);
    }

    /**
     * Submits a verification code with the prepareId it belongs to. Both paths call
     * DataManager.checkBindCode, and the error path does so even when the model is null.
     */
    protected  void checkBindCode(String prepareId, String verifyCode) {
        Map<String, String> params = HttpApiParam.checkBindCode(prepareId,verifyCode);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                DataManager.getInstance().checkBindCode(model);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                DataManager.getInstance().checkBindCode(model);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }




    /**
     * Binds a withdrawal card by tool code and card number. The ResultBindCard goes to
     * DataManager.bindWithdrawCard, and failures are left to the base onError.
     */
    protected  void bindWithdrawCard(String toolCode,String cardNumber) {
        Map<String, String> params = HttpApiParam.bindWithdrawCard(toolCode,cardNumber);
        ResultCallImpl<ResultBindCard> callImpl = new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard resultBindCard) {
                DataManager.getInstance().bindWithdrawCard(resultBindCard);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params),callImpl);
    }

    /**
     * Sends a withdrawal of amount to cardId together with the pay password. The ResultTradeCode
     * reply goes to DataManager.withdrawCash.
     */
    protected  void withdrawCash(String cardId, String amount, String payPassword) {
        Map<String, String> params = HttpApiParam.withdrawCash(cardId,amount,payPassword);
        ResultCallImpl<ResultTradeCode> callImpl = new ResultCallImpl<ResultTradeCode>() {
            @Override
            public void onNext(ResultTradeCode resultTradeCode) {
                DataManager.getInstance().withdrawCash(resultTradeCode);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Only response code "mb04" is forwarded, wrapped in a fresh ResultTradeCode that
                // carries nothing but that code. Every other error code stops at the base onError,
                // so DataManager.withdrawCash sees success replies plus this one case.
                if(model.responseCode.equals("mb04")){
                    ResultTradeCode resultTradeCode = new ResultTradeCode();
                    resultTradeCode.setResponseCode(model.responseCode);
                    DataManager.getInstance().withdrawCash(resultTradeCode);
                }
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).responseTradeCode(params),callImpl);
    }



    /**
     * 查询账单
     * @param type 账单类型
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param pageSize
     * @param pageNum 当前页
     */
    protected  void queryBills(String type, String beginTime, String endTime, String pageSize, String pageNum) {
        // type takes one of the Bill_Type_ constants as a string, for example
        // Bill_Type_WithdrawCash becomes "2". The call fetches one page of pageSize bills.
        Map<String, String> params = HttpApiParam.queryBills(type,beginTime,endTime,pageSize,pageNum);
        ResultCallImpl<ResultBill> callImpl = new ResultCallImpl<ResultBill>() {
            @Override
            public void onNext(ResultBill resultBill) {

                // A null bill list skips DataManager.updateBillList, so an empty reply causes no
                // update.
                if(resultBill.getBills() == null){
                    return;
                }
                DataManager.getInstance().updateBillList(resultBill.getBills());
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryBills(params),callImpl);
    }






    protected  void payDeposit(String traceNo, String passWord, String amount, String des, String orderNo) {
        // This five-argument overload posts to the payDeposit endpoint and reads the reply as
        // ResultReceipt. The eight-argument overload below goes through requestBaseModel instead.
        Map<String, String> params = HttpApiParam.payDeposit(traceNo,passWord,amount,des,orderNo);
        ResultCallImpl<ResultReceipt> callImpl = new ResultCallImpl<ResultReceipt>() {
            @Override
            public void onNext(ResultReceipt receipt) {

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).payDeposit(params),callImpl);
    }

    protected  void payDeposit(String traceNo, String payer, String passWord, String receiptIds, String unfreezeAmounts, String payees, String amounts, String des) {
        // receiptIds, unfreezeAmounts, payees and amounts each arrive as a single string and are
        // placed in the map by HttpApiParam.payDeposit as given.
        Map<String, String> params = HttpApiParam.payDeposit(traceNo,payer,passWord,receiptIds,unfreezeAmounts,payees,amounts,des);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }




    protected  void refundDeposit(String traceNo, String receiptIds, String unfreezeAmounts, String des) {
        // Refunds deposits identified by receiptIds, with the matching unfreezeAmounts, through
        // the generic requestBaseModel endpoint.
        Map<String, String> params = HttpApiParam.refundDeposit(traceNo,receiptIds,unfreezeAmounts,des);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }


    protected  void payBalance(String traceNo, String payer, String payPassword, String amount, String payee, String payeeamounts, String describe) {
        // Pays amount from payer's balance to payee with the pay password, sent through
        // requestBaseModel.
        Map<String, String> params = HttpApiParam.payBalance(traceNo,payer,payPassword,amount,payee,payeeamounts,describe);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }


    protected  void  payCommission(String traceNo, String payer, String payPassword, String amount, String payee, String payeeamounts, String describe) {
        // Takes the same parameters as payBalance but builds them with HttpApiParam.payCommission,
        // so only the map contents differ between the two requests.
        Map<String, String> params = HttpApiParam.payCommission(traceNo,payer,payPassword,amount,payee,payeeamounts,describe);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }




    protected  void queryFundTrade(String traceNo, String beginTime, String endTime, String pageSize, String pageNum) {
        // Pages through fund trades for a traceNo within a time range. A null trade list is
        // skipped; otherwise the list goes to DataManager.updateTradeList.
        Map<String, String> params = HttpApiParam.queryFundTrade(traceNo,beginTime,endTime,pageSize,pageNum);
        ResultCallImpl<ResultTrade> callImpl = new ResultCallImpl<ResultTrade>() {
            @Override
            public void onNext(ResultTrade resultTrade) {
                if(resultTrade.getTrades() == null){
                    return;
                }

                DataManager.getInstance().updateTradeList(resultTrade.getTrades());
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryFundTrade(params),callImpl);
    }


    /**
     * Creates a pay order from a body string the caller has already built and signed; no
     * HttpApiParam map is involved. The service comes from the getApiService overload that takes
     * the sign and the partner token, and a successful ResultOrder goes to
     * DataManager.createPayOrder.
     */
    protected void createPayOrder(String body, String sign) {

        ResultCallImpl<ResultOrder> callImpl = new ResultCallImpl<ResultOrder>() {
            @Override
            public void onNext(ResultOrder resultOrder) {

                DataManager.getInstance().createPayOrder(resultOrder);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Only response code "cash24" gets a fixed toast. DataManager.createPayOrder is
                // not called for any error.
                if(model.responseCode.equals("cash24")){


                    ToastUtil.show("活动已过期");
                }
            }
        };

        // The body is sent as given as the text/plain request body, and the sign goes into the
        // header as given; the partner header comes from the manager's builder.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),body);
        Call<ResultOrder> ob = HttpManage.getInstance().getApiService(sign,EvdeTraManager.getInstance().getBuilder().getPartnerToken()).createPayOrder(requestBody);
        HttpManage.getInstance().getObject(ob ,callImpl);
    }



    /**
     * 创建直接充值订单
     * @param amount
     */
    protected void createRechargeOrder(String amount) {
        // Creates a direct recharge order for amount. The returned ResultOrder goes to
        // DataManager.createRechargeOrder; errors reach only the base onError.
        Map<String, String> params = HttpApiParam. createRechargeOrder(amount);
        ResultCallImpl<ResultOrder> callImpl = new ResultCallImpl<ResultOrder>() {
            @Override
            public void onNext(ResultOrder bindCardSMS) {

                DataManager.getInstance().createRechargeOrder(bindCardSMS );
            }
        };
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).createRechargeOrder(params),callImpl);
    }





    /**
     * @param orderType
     * @param orderId
     * @param payAmount
     * @param cardId
     * @param payPassword
     */
    protected  void quickPay(String orderType  , int  orderId, String payAmount, int cardId, String payPassword) {
        // Pays an order with a bound card. orderId and cardId are ints, and HttpApiParam.quickPay
        // must turn them into string map entries.
        Map<String, String> params = HttpApiParam.quickPay(orderType,orderId,payAmount,cardId,payPassword);
        ResultCallImpl<ResultQuickPay> callImpl = new ResultCallImpl<ResultQuickPay>() {
            @Override
            public void onNext(ResultQuickPay resultQuickPay) {
                DataManager.getInstance().quickPayOrder(resultQuickPay );

            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Every error, whatever its code, becomes a ResultQuickPay holding only the
                // response code. DataManager.quickPayOrder therefore receives a result on both the
                // success and the error path.
                ResultQuickPay resultQuickPay = new ResultQuickPay();
                resultQuickPay.setResponseCode(model.responseCode);
                DataManager.getInstance().quickPayOrder(resultQuickPay);
            }
        };


        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).quickPay(params),callImpl);
    }

    /**刷卡支付宝微信
     * @param orderType
     * @param orderId
     * @param payAmount
     */
    protected  void barcodePay(String orderType, int orderId, String payAmount) {
        // barcodePay, weixinSDKPay and alipaySDKPay all build the same map with
        // HttpApiParam.payOrder. They differ only in endpoint, reply type and the DataManager
        // method they feed.
        Map<String, String> params = HttpApiParam.payOrder(orderType,orderId,payAmount);
        ResultCallImpl<ResultBarcodePay> callImpl = new ResultCallImpl<ResultBarcodePay>() {
            @Override
            public void onNext(ResultBarcodePay resultBarcodePay) {

                DataManager.getInstance().barcodePayOrder(resultBarcodePay);
            }
        };
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).barcodePay(params),callImpl);
    }


    /**SDK微信支付
     * @param orderType
     * @param orderId
     * @param payAmount
     */
    protected  void weixinSDKPay(String orderType, int orderId, String payAmount) {
        // The reply is a ResultWeixin handed to DataManager.weixinPayOrder; errors reach only the
        // base onError.
        Map<String, String> params = HttpApiParam.payOrder(orderType,orderId,payAmount);
        ResultCallImpl<ResultWeixin> callImpl = new ResultCallImpl<ResultWeixin>() {
            @Override
            public void onNext(ResultWeixin resultWeixin) {
                DataManager.getInstance().weixinPayOrder(resultWeixin);
            }
        };
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).weixinSDKPay(params),callImpl);
    }



    /**SDK支付宝支付
     * @param orderType
     * @param orderId
     * @param payAmount
     */
    protected  void alipaySDKPay(String orderType, int orderId, String payAmount) {
        // Uses the same map as weixinSDKPay, posted to the alipaySDKPay endpoint and returned as
        // ResultAlipay for DataManager.alipayPayOrder.
        Map<String, String> params = HttpApiParam.payOrder(orderType,orderId,payAmount);
        ResultCallImpl<ResultAlipay> callImpl = new ResultCallImpl<ResultAlipay>() {
            @Override
            public void onNext(ResultAlipay resultAlipay) {
                DataManager.getInstance().alipayPayOrder(resultAlipay);
            }
        };
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).alipaySDKPay(params),callImpl);
    }



    /**
     *  卡余额支付
     * @param orderId
     * @param payPassword
     * @param payAmount
     */
    protected  void balancePay(int orderId, String payPassword, String payAmount) {
        // Pays orderId from the account balance, using the pay password and payAmount.
        Map<String, String> params = HttpApiParam.balancePay(orderId,payPassword,payAmount);
        ResultCallImpl<ResultPayOrder> callImpl = new ResultCallImpl<ResultPayOrder>() {
            @Override
            public void onNext(ResultPayOrder resultPayOrder) {
                DataManager.getInstance().balancePay(resultPayOrder);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // As in withdrawCash, only "mb04" is relayed, as a new ResultPayOrder carrying
                // just that code. Other error codes do not reach DataManager.balancePay.
                if(model.responseCode.equals("mb04")){
                    ResultPayOrder resultPayOrder = new ResultPayOrder();
                    resultPayOrder.setResponseCode(model.responseCode);
                    DataManager.getInstance().balancePay(resultPayOrder);
                }
            }
        };
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).balancePay(params),callImpl);
    }




    protected void queryMerge(String mergeId){
        // Looks up a merged order by mergeId. Gson serializes the map into a JSON object sent as a
        // text/plain body, and getObjectForJson delivers the reply as a raw String rather than a
        // parsed model.
        Map<String, String> params = HttpApiParam.queryMerge(mergeId);
        ResultCallImpl<String> callImpl = new ResultCallImpl<String>() {
            @Override
            public void onNext(String resultPayOrder) {

                // keep the raw JSON as well as the parsed order
                DataManager.getInstance().setQueryMergeJson(resultPayOrder);

                // The raw string is stored before parsing. If Gson throws on malformed JSON, the
                // stored copy is already set but DataManager.queryMerge is not called.
                RealResultPayOrder order = new Gson().fromJson(resultPayOrder,new TypeToken<RealResultPayOrder>() {}.getType());
                DataManager.getInstance().queryMerge(order);
            }
        };


        Call<String> ob = HttpManage.getInstance().getApiServiceForString(params).queryMerge(
                RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(params)));
        HttpManage.getInstance().getObjectForJson(ob ,callImpl);
    }


    /**
     * Checks a verification code against its prepareId. A successful reply goes to
     * DataManager.checkQulcklyCode.
     */
    protected  void checkQulcklyCode(String prepareId, String verifyCode) {
        Map<String, String> params = HttpApiParam.checkQulcklyCode(prepareId,verifyCode);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().checkQulcklyCode(baseModel);
            }

            @Override
            public void onError(BaseModel model) {

                super.onError(model);

                // For response code "channel121" a fixed toast is shown. This override itself does
                // not pass any error to DataManager.
                if(model.responseCode.equals("channel121")){

                    ToastUtil.show("验证码错误");
                }

            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).requestBaseModel(params),callImpl);
    }


    protected  void queryKabin(String cardNumber) {
        // Looks up card details for cardNumber through the querKabin endpoint and passes the
        // KabinResult to DataManager.querKabin.
        Map<String, String> params = HttpApiParam.queryKabin(cardNumber);
        ResultCallImpl<KabinResult> callImpl = new ResultCallImpl<KabinResult>() {
            @Override
            public void onNext(KabinResult kabinResult) {
                DataManager.getInstance().querKabin(kabinResult);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Every error is wrapped in a new KabinResult that carries only the response code,
                // so DataManager.querKabin is called on both paths.
                KabinResult kabinResult = new KabinResult();
                kabinResult.setResponseCode(model.responseCode);
                DataManager.getInstance().querKabin(kabinResult);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).querKabin(params),callImpl);
    }

    protected  void sendBindCode(String accountNub, String name, String cardType, String certNum, String mobile, String module, String partper, String bizcode) {
        // This eight-argument overload hands all of its values unchanged to
        // HttpApiParam.sendBindCode. It shares the sendBindCode endpoint and the
        // DataManager.sendBindCode target with the three-argument overload.
        Map<String, String> params = HttpApiParam.sendBindCode(accountNub,name,cardType,certNum,mobile,module,partper,bizcode);
        ResultCallImpl<ResultBindCard> callImpl = new ResultCallImpl<ResultBindCard>() {
            @Override
            public void onNext(ResultBindCard resultBindCard) {
                DataManager.getInstance().sendBindCode(resultBindCard);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Only the toast is guarded against a null model. The ResultBindCard below is sent
                // even then, with a null response code, so DataManager.sendBindCode must handle
                // that.
                if(model != null){
                    ToastUtil.show(model.responseMsg);
                }

                ResultBindCard rf = new ResultBindCard();
                rf.setResponseCode(model != null ? model.responseCode : null);
                DataManager.getInstance().sendBindCode(rf);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).sendBindCode(params),callImpl);
    }



    /**
     * 实名认证
     * @param trueName
     * @param cardNumber
     */
    protected  void idCertification(String trueName, String cardNumber) {
        // Submits a name and card number for identity certification through the getObject overload
        // with flags false, true. The result goes to DataManager.idCertification.
        Map<String, String> params = HttpApiParam.idCertification(trueName,cardNumber);
        ResultCallImpl<ResultIdCertification> callImpl = new ResultCallImpl<ResultIdCertification>() {
            @Override
            public void onNext(ResultIdCertification resultIdCertification) {
                DataManager.getInstance().idCertification(resultIdCertification);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).idCertification(params),false,true,callImpl);

    }


    /**
     * 是否设置过支付密码
     */
    protected  void isSetPayPassword() {
        // Asks whether a pay password exists and stores the answer in UserCacheUtil, not
        // DataManager. initSdk calls this after a successful start.
        Map<String, String> params = HttpApiParam.isSetPayPassword();
        ResultCallImpl<ResultIsSetPayPassword> callImpl = new ResultCallImpl<ResultIsSetPayPassword>() {
            @Override
            public void onNext(ResultIsSetPayPassword resultIsSetPayPassword) {

                UserCacheUtil.setIsSetPayPassword(resultIsSetPayPassword.isSetPayPassword());
            }
        };

        //参数：show dialog ；show error
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).isSetPayPassword(params),false,false,callImpl);
    }



    public  void getAccountInfo() {
        // Fetches account info and stores it with DataManager.setResultAccount. The overload that
        // takes a ResultCallImpl does the same, then relays the result to the caller.
        Map<String, String> params = HttpApiParam.getAccountInfo();
        ResultCallImpl<ResultAccount> callImpl = new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount resultAccount) {

                DataManager.getInstance().setResultAccount(resultAccount);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).getAccountInfo(params),callImpl);
    }



    public  void createPayPassword(String payPassword) {

        // Creates a pay password. The reply goes to DataManager.createPayPassword, and errors only
        // reach the base onError.
        Map<String, String> params = HttpApiParam.createPayPassword(payPassword);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().createPayPassword(baseModel);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).createPayPassword(params),callImpl);
    }


    /**
     * 设置支付密码
     * @param mobile
     */
    protected  void setPayPassword(String mobile) {
        // First request for setting a pay password by mobile. The returned ResultSetPsw goes to
        // DataManager.setPayPassword.
        Map<String, String> params = HttpApiParam.setPayPassword(mobile);
        ResultCallImpl<ResultSetPsw> callImpl = new ResultCallImpl<ResultSetPsw>() {
            @Override
            public void onNext(ResultSetPsw resultSetPsw) {
                DataManager.getInstance().setPayPassword(resultSetPsw);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).setPayPassword(params),callImpl);
    }

    /**
     * 设置支付密码第二部
     * @param verifyCode
     * @param uuid
     * @param password
     */
    protected  void  setPayPwd4SMS(String verifyCode, String uuid, String password) {
        // Builds its map with HttpApiParam.resetPayPwd4SMS and calls the same resetPayPwd4SMS
        // endpoint as resetPayPwd4SMS below. The two methods differ only in the DataManager method
        // that gets the result: DataManager.resetPayPwd4SMS here.
        Map<String, String> params = HttpApiParam.resetPayPwd4SMS(verifyCode,uuid,password);
        ResultCallImpl<ResultPayPwd4SMS> callImpl = new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS resultPayPwd4SMS) {
                DataManager.getInstance().resetPayPwd4SMS(resultPayPwd4SMS);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).resetPayPwd4SMS(params),callImpl);
    }

    /**
     * 设置忘记密码第二部
     * @param verifyCode
     * @param uuid
     * @param password
     */
    protected  void resetPayPwd4SMS(String verifyCode, String uuid, String password) {
        // Sends the same request as setPayPwd4SMS, but the result goes to
        // DataManager.resetPwdResult instead.
        Map<String, String> params = HttpApiParam.resetPayPwd4SMS(verifyCode,uuid,password);
        ResultCallImpl<ResultPayPwd4SMS> callImpl = new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS resultPayPwd4SMS) {
                DataManager.getInstance().resetPwdResult(resultPayPwd4SMS);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).resetPayPwd4SMS(params),callImpl);
    }

    /**
     * 忘记密码
     */
    protected  void retrievePayPwd4SMS() {
        // Starts pay-password retrieval with no arguments. The ResultSetPsw goes to
        // DataManager.retrievePayPwd4SMS.
        Map<String, String> params = HttpApiParam.retrievePayPwd4SMS();
        ResultCallImpl<ResultSetPsw> callImpl = new ResultCallImpl<ResultSetPsw>() {
            @Override
            public void onNext(ResultSetPsw resultSetPsw) {
                DataManager.getInstance().retrievePayPwd4SMS(resultSetPsw);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).retrievePayPwd4SMS(params),callImpl);
    }

    /**
     * 设置忘记密码第一步
     * @param verifyCode
     * @param uuid
     */
    protected  void  verifyPayPwd4SMS(String verifyCode, String uuid) {
        // Sends the SMS verifyCode with its uuid. The ResultPayPwd4SMS goes to
        // DataManager.verifyPayPwd4SMS.
        Map<String, String> params = HttpApiParam.verifyPayPwd4SMS(verifyCode,uuid);
        ResultCallImpl<ResultPayPwd4SMS> callImpl = new ResultCallImpl<ResultPayPwd4SMS>() {
            @Override
            public void onNext(ResultPayPwd4SMS resultPayPwd4SMS) {
                DataManager.getInstance().verifyPayPwd4SMS(resultPayPwd4SMS);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).verifyPayPwd4SMS(params),callImpl);
    }


    /**
     * 查询实名认证
     */
    public  void queryIdCertification() {
        // Public certification query using flags true, false. The result goes to
        // DataManager.queryIdCertification whatever its response code, and UserCacheUtil is not
        // touched.
        Map<String, String> params = HttpApiParam.queryIdCertification();
        ResultCallImpl<ResultQueryId> callImpl = new ResultCallImpl<ResultQueryId>() {
            @Override
            public void onNext(ResultQueryId resultQueryId) {
                if(resultQueryId.responseCode.equals("000")){
                }
                DataManager.getInstance().queryIdCertification(resultQueryId);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryIdCertification(params),true,false,callImpl);
    }

    /**
     * 查询实名认证无dialog
     */
    protected  void queryIsIdCertification() {
        // Sends the same request as queryIdCertification, but with flags false, false. Instead of
        // DataManager, it updates the cached certification flag in UserCacheUtil.
        Map<String, String> params = HttpApiParam.queryIdCertification();
        ResultCallImpl<ResultQueryId> callImpl = new ResultCallImpl<ResultQueryId>() {
            @Override
            public void onNext(ResultQueryId resultQueryId) {
                // Only response code "000" sets the flag to true. Any other code arriving through
                // onNext leaves the cached value unchanged.
                if(resultQueryId.responseCode.equals("000")){
                    UserCacheUtil.setIsIdCertification(true);

                }

            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Any error sets the cached flag to false.
                UserCacheUtil.setIsIdCertification(false);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryIdCertification(params),false,false,callImpl);
    }



    /**
     * 协议同步
     * @param interId 订单编号
     * @param result 回执单号
     */
    protected  void  receiveSyncResult(String interId, String result) {
        // Reports interId and result through the flags false, true overload. Success and error
        // both go to DataManager.receiveSyncResult.
        Map<String, String> params = HttpApiParam.receiveSyncResult(interId,result);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().receiveSyncResult(baseModel);
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                DataManager.getInstance().receiveSyncResult(model);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).receiveSyncResult(params),false, true,callImpl);
    }


    /**
     * 查询预计提现到账时间
     */
    protected  void queryExpectedTime() {
        // Fetches the expected arrival time for a withdrawal. The result goes to
        // DataManager.queryExpectedTime.
        Map<String, String> params = HttpApiParam.queryExpectedTime();
        ResultCallImpl<ResultWithdrawSucessTime> callImpl = new ResultCallImpl<ResultWithdrawSucessTime>() {
            @Override
            public void onNext(ResultWithdrawSucessTime resultWithdrawSucessTime) {
                DataManager.getInstance().queryExpectedTime(resultWithdrawSucessTime);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryExpectedTime(params),callImpl);
    }


    /**
     * 查询提现手续费
     */
    protected  void queryWithdrawCharge(String amount) {
        // Asks for the withdrawal fee on amount. The ResultWithdrawCharge goes to
        // DataManager.queryWithdrawCharge.
        Map<String, String> params = HttpApiParam.queryWithdrawCharge(amount);
        ResultCallImpl<ResultWithdrawCharge> callImpl = new ResultCallImpl<ResultWithdrawCharge>() {
            @Override
            public void onNext(ResultWithdrawCharge resultWithdrawCharge) {
                DataManager.getInstance().queryWithdrawCharge(resultWithdrawCharge);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).queryWithdrawCharge(params),callImpl);
    }

    /**
     * 离线扫码支付
     * @param payMount
     * @param orderId
     */
    protected  void offlinePay(String payMount, String orderId) {
        // Sends payMount and orderId for an offline scan payment. The OfflinePayResult goes to
        // DataManager.offlinePay.
        Map<String, String> params = HttpApiParam.offlinePay(payMount,orderId);
        ResultCallImpl<OfflinePayResult> callImpl = new ResultCallImpl<OfflinePayResult>() {
            @Override
            public void onNext(OfflinePayResult offlinePayResult) {
                DataManager.getInstance().offlinePay(offlinePayResult);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).offlinePay(params),callImpl);
    }

    /**
     * 金盾结果回执
     * @param amount
     * @param interactId
     * @param transTime
     * @param otherId
     * @param jsonBody
     */
    protected  void offlinePayResultRecive(String amount, String interactId, String transTime, String otherId, String jsonBody) {
        // Passes amount, interactId, transTime, otherId and jsonBody unchanged to
        // HttpApiParam.offlineResultRecive. The reply goes to DataManager.offlinePayecive.
        Map<String, String> params = HttpApiParam.offlineResultRecive(amount, interactId, transTime, otherId, jsonBody);
        ResultCallImpl<OfflinePayReceiveResult> callImpl = new ResultCallImpl<OfflinePayReceiveResult>() {
            @Override
            public void onNext(OfflinePayReceiveResult offlinePayReceiveResult) {
                DataManager.getInstance().offlinePayecive(offlinePayReceiveResult);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).offlinePayResultRecive(params),callImpl);
    }

    /**
     * 初始化接口(在某些地方需要启动接口)
     */
    public  void initSdk(final ResultCallImpl<ResultQueryId> resultCall) {
        // Starts the SDK by running the certification query through HttpManage.initSdk rather than
        // getObject, with flags false, false. resultCall may be null, and each override checks it
        // before relaying.
        Map<String, String> params = HttpApiParam.queryIdCertification();
        ResultCallImpl<ResultQueryId> callImpl = new ResultCallImpl<ResultQueryId>() {

            @Override
            public void onStart() {
                super.onStart();

                if(resultCall != null){
                    resultCall.onStart();
                }
            }

            @Override
            public void onNext(ResultQueryId resultQueryId) {
                // Start success is recorded first, so by the time the caller's onNext runs,
                // DataManager already holds SdkState.StartSuccess.
                DataManager.getInstance().setStartSdk(SdkState.StartSuccess);

                // Fires a second, independent request. Its answer lands in UserCacheUtil later and
                // is not awaited here.
                HttpCloseApi.this.isSetPayPassword();

                if(resultCall != null){
                    resultCall.onNext(resultQueryId);
                }

                // The certification flag is written only after the caller's onNext returns, so
                // code in that callback that reads UserCacheUtil still sees the previous value.
                if(resultQueryId.responseCode.equals("000")){
                    UserCacheUtil.setIsIdCertification(true);
                }
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                // Both the cleared certification flag and SdkState.Fail are set before the caller
                // is told about the error.
                UserCacheUtil.setIsIdCertification(false);
                DataManager.getInstance().setStartSdk(SdkState.Fail);

                if(resultCall != null){
                    resultCall.onError(model);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if(resultCall != null){
                    resultCall.onCompleted();
                }
            }
        };

        HttpManage.getInstance().initSdk(HttpManage.getInstance().getApiService(params).queryIdCertification(params),false,false,callImpl);
    }


    public  void getAccountInfo(final ResultCallImpl<ResultAccount> resultCall) {
        // Sends the same request as getAccountInfo(), but with flags false, true and every
        // lifecycle event relayed to resultCall when it is not null.
        Map<String, String> params = HttpApiParam.getAccountInfo();
        ResultCallImpl<ResultAccount> callImpl = new ResultCallImpl<ResultAccount>() {
            @Override
            public void onNext(ResultAccount resultAccount) {

                // The account is stored first, so the caller's onNext can already read it from
                // DataManager.
                DataManager.getInstance().setResultAccount(resultAccount);

                if(resultCall != null){
                    resultCall.onNext(resultAccount);
                }
            }

            @Override
            public void onError(BaseModel model) {
                super.onError(model);
                if(resultCall != null){
                    resultCall.onError(model);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if(resultCall != null){
                    resultCall.onCompleted();
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                if(resultCall != null){
                    resultCall.onStart();
                }
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).getAccountInfo(params),false,true,callImpl);
    }


    /**
     * Sends the same request as createPayOrder, through the flags false, true overload. The reply
     * goes only to impl: DataManager is not updated and no "cash24" toast is shown.
     */
    public  void CreateOrder(String body, String sign, ResultCallImpl<ResultOrder> impl) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),body);
        Call<ResultOrder> ob = HttpManage.getInstance().getApiService(sign,EvdeTraManager.getInstance().getBuilder().getPartnerToken()).createPayOrder(requestBody);
        HttpManage.getInstance().getObject(ob ,false,true,impl);
    }

    protected  void queryMerge(String orderNo ,ResultCallImpl<String> impl) {
        // Sends the same request as queryMerge(String), keyed on orderNo. The raw JSON string goes
        // straight to impl, unparsed and not stored in DataManager.
        Map<String, String> params = HttpApiParam.queryMerge(orderNo);


        Call<String> ob = HttpManage.getInstance().getApiServiceForString(params).queryMerge(
                RequestBody.create(MediaType.parse("text/plain"), new Gson().toJson(params)));
        HttpManage.getInstance().getObjectForJson(ob ,impl);
    }



    protected  void reSendBindCode(int cardId) {
        // Asks for the bind code to be sent again for cardId. The ResultReSendBindCode goes to
        // DataManager.reSendBindCode.
        Map<String, Object> params = HttpApiParam.reSendBindCode(cardId);
        ResultCallImpl<ResultReSendBindCode> callImpl = new ResultCallImpl<ResultReSendBindCode>() {
            @Override
            public void onNext(ResultReSendBindCode resultReSendBindCode) {
                DataManager.getInstance().reSendBindCode(resultReSendBindCode);
            }
        };

        // Object-valued parameters, because cardId is passed as an int.
        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiServiceParmsObject(params).reSendBindCode(params),callImpl);
    }


    /**
     * Unbinds cardId. Only a successful reply reaches DataManager.unBindCard; errors stop at the
     * base onError.
     */
    protected  void unbindCard(String cardId) {
        Map<String, String> params = HttpApiParam.unBindCard(cardId);
        ResultCallImpl<BaseModel> callImpl = new ResultCallImpl<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                DataManager.getInstance().unBindCard(baseModel);
            }
        };

        HttpManage.getInstance().getObject(HttpManage.getInstance().getApiService(params).unBindCard(params),callImpl);
    }





}
