/*
 * Process-wide entry point of the SDK: init stores the host's config builder and hands it to
 * EvdeTraManagerControl for checking and start-up. Each user action then passes through
 * isDealAction, which requires a non-null Context and an SdkState of StartSuccess. An allowed
 * action writes the requested page number and Context into the configBuilder field and then calls
 * EvdeTraManagerControl.sdkSateDealWith, which takes no arguments, so the field is always set
 * first. Withdrawal and password changes pick the page from cached certification and pay-password
 * flags in UserCacheUtil, and startSelectPay first creates an order over the network.
 */
package com.evdetra.sdk;

import android.app.Activity;
import android.content.Context;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.RealNameAuthConfig;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.service.IPayResult;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.net.HttpOpenApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * sdk管理类
 *
 */
public class EvdeTraManager {
    /**
     * Lazily created by getInstance under a class lock, so concurrent first calls still produce
     * one instance.
     */
    private static EvdeTraManager        _instance;
    /**
     * Host settings from init; null until init has been called, which makes setEvdeTraResult do
     * nothing.
     */
    private        EvdeTraConfigBuilder builder;
    /**
     * The page request for the last accepted action; most start methods replace it, but
     * startRecharge, switchCard and switchAccoutdetail reuse any existing object and overwrite
     * only its Context and fragment name, so fields set earlier by another config type stay in
     * place.
     */
    private        IBaseBuilder        configBuilder;

    public static final int Out_Sdk_Param        = 1000; //为外传参
    public static final int Index_Frament_Param  = 1001; //选中一级的卡列表
    public static final int Recharge_Fragment_Param  = 1002; //充值页面
    public static final int SelectPay_Fragment_Param  = 1003; //选择支付页面
    public static final int Withdraw_Fragment_Param = 1004;  //提现页面
    public static final int ModifiedPassWord_Frament_Param  = 1005; //修改密码Fragment
    public static Activity  currentActivity;

    public static EvdeTraManager getInstance() {
        synchronized (EvdeTraManager.class) {
            if (_instance == null) {
                _instance = new EvdeTraManager();
            }
            return _instance;
        }
    }

    private EvdeTraManager() {

    }

    /**
     * 8.1.	初始化SDK， SDK管理类为单例构造，所有针对Sdk的操作均需要在sdk初始化成功后生效
     */
    public void init(EvdeTraConfigBuilder _builder, SdkInitLister lister) {
        // The builder is stored before judgeParam runs, so getBuilder returns it even when
        // validation rejects it and start-up is skipped.
        this.builder = _builder;
        if(EvdeTraManagerControl.getInstance().judgeParam(_builder)) {  //	参数校验
            EvdeTraManagerControl.getInstance().initSdk(lister);      //	初始化sdk
        }
    }

    public EvdeTraConfigBuilder getBuilder() {
        return builder;
    }

    public IBaseBuilder getConfigBuilder() {
        return configBuilder;
    }

    /**
     * 8.2.	 充值的方法
     */
    public void startRecharge(Context context) {
        if(!isDealAction(context)) return;
        if (configBuilder == null){
            configBuilder = new BaseConfig();
        }
        configBuilder.setContext(context).setFragmentName(Recharge_Fragment_Param);
        EvdeTraManagerControl.getInstance().sdkSateDealWith();
    }
    /**
     * 换卡的方法
     */
    public void switchCard(Context context){
        if (!isDealAction(context)) return;
        if (configBuilder == null){
            configBuilder = new BaseConfig();
        }
        configBuilder.setContext(context).setFragmentName(FragmentManagerFactory.Card_Fragment_Parm);
        EvdeTraManagerControl.getInstance().sdkSateDealWith();

    }
    /**
     * 8.3.	选择支付方式弹出窗，本弹出窗组合的页面包括：充值（含选择银行卡、选择优惠券）、照片校验
     */
    public void startSelectPay(final Context context, final String body, final String sign, final IPayResult payResult){
        if (!isDealAction(context)) return;
        DialogProgressUtils.getInstance(context).showDialog();
        // The progress dialog shown above is dismissed in onNext on the success path and again in
        // onCompleted, which also covers the paths where no page is opened.
        EvdeTraManagerControl.getInstance().CreateOrder(body, sign, new ResultCallImpl<ResultOrder>(){
            @Override
            public void onNext(ResultOrder order) {
                if("000".equals(order.responseCode)) {
                    DialogProgressUtils.getInstance(context).dismiss();//订单创建成功 关闭自己的提示弹窗
                    // Order creation succeeded: the body, sign, created order and payment callback
                    // travel with the page request into the select-pay page.
                    configBuilder = new SelectPayConfig().setContext(context).setFragmentName(FragmentManagerFactory.New_SelectPay_Fragment_Parm).setBody(body).setSign(sign)
                            .setResultOrder(order).setPayResult(payResult);
                    EvdeTraManagerControl.getInstance().sdkSateDealWith();
                } else if ("cash44".equals(order.responseCode)){ //   订单存在跳转到订单详情接口
            /*  响应码对应的信息
            000
            请求成功
            cash44
            订单已存在
            cash25
            参数异常*/
                    EvdeTraManagerControl.getInstance().queryMerge(order.getOrderId()+"", new ResultCallImpl<String>(){
                        @Override
                        public void onNext(String result) {
                            // Only a reply that reads as a paid order ("000") reports success.
                            RealResultPayOrder paid = null;
                            // The reply arrives as a raw string and is parsed here; a
                            // JsonSyntaxException leaves paid null, which is reported as a failure
                            // with a null message and the raw reply as the third argument.
                            try {
                                paid = new Gson().fromJson(result, RealResultPayOrder.class);
                            } catch (JsonSyntaxException e) {
                            }
                            if (paid != null && "000".equals(paid.responseCode)) {
                                payResult.payResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),"",result);//支付成功
                            } else {
                                payResult.payResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(), paid != null ? paid.responseMsg : null, result);
                            }
                        }
                        @Override
                        public void onError(BaseModel baseModel) {
                            payResult.payResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(), baseModel.responseMsg, "");
                        }
                    });
                } else {
                    // Any other response code, such as the cash25 parameter error, is reported as
                    // a failure with the server's message and an empty result string.
                    payResult.payResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(), order.responseMsg, "");
                }
            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                if (baseModel.responseCode.equals("cash44")){ //  订单已存在

                }
                // A network or server error always ends in a payment-failure callback, whatever
                // the response code.
                payResult.payResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode(), baseModel.responseMsg, "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                DialogProgressUtils.getInstance(context).dismiss(); //如果没有成功 关闭自己的提示弹窗
            }
        });
    }

    /**
     * 8.4.	提现
     */
    public void startWithdraw(Context context){
        if(!isDealAction(context))return;
        // Certified with a pay password opens the withdraw page; certified without one opens the
        // verification page; not certified opens real-name authentication. Both detours set the
        // withdraw flag first, which clenSdkCache later clears.
        if (UserCacheUtil.isIdCertification()) {
            if (UserCacheUtil.isSetPayPassword()) {
                configBuilder = new BaseConfig().setContext(context).setFragmentName(Withdraw_Fragment_Param);
                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            } else {
                UserCacheUtil.setIsWithdrawAction(true);
                configBuilder = new BaseConfig().setContext(context).setFragmentName(FragmentManagerFactory.Verify_Status_Fragment_Parm);
                EvdeTraManagerControl.getInstance().sdkSateDealWith();
            }
        } else {
            UserCacheUtil.setIsWithdrawAction(true);
            configBuilder = new BaseConfig().setContext(context).setFragmentName(FragmentManagerFactory.RealNameAuth_Fragment_Parm);
            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }

    /**
     * 8.5.	修改支付密码（或忘记密码）
     */
    public void startChangePassWord(Context context){
        if(!isDealAction(context))return;
        // Checks the pay password before certification, unlike startWithdraw: a user with a
        // password goes straight to the change page, otherwise certification decides between
        // verification and real-name authentication; the withdraw flag is not touched.
        if (UserCacheUtil.isSetPayPassword()) {
            configBuilder = new BaseConfig().setContext(context).setFragmentName(ModifiedPassWord_Frament_Param);
            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        } else if (UserCacheUtil.isIdCertification()) {
            configBuilder = new BaseConfig().setContext(context).setFragmentName(FragmentManagerFactory.Verify_Status_Fragment_Parm);
            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        } else {
            configBuilder = new BaseConfig().setContext(context).setFragmentName(FragmentManagerFactory.RealNameAuth_Fragment_Parm);
            EvdeTraManagerControl.getInstance().sdkSateDealWith();
        }
    }

    /**
     * 8.6.	实名认证
     */
    public void realNameAuth(Context context){
        if(!isDealAction(context))return;
        configBuilder = new RealNameAuthConfig().setContext(context).setFragmentName(FragmentManagerFactory.RealNameAuth_Fragment_Parm);
        EvdeTraManagerControl.getInstance().sdkSateDealWith();
    }
    /**
     * 8.7.	接口返回结果的回调设置
     */
    public void setEvdeTraResult(IEvdeTraResult evdeTraResult){
       // Forwards to the stored builder, so the callback is kept only if init has already run.
       if (builder != null)
           builder.setEvdeTraResult(evdeTraResult);
    }

    /**
     * 8.8.	查询账户余额
     */
    public void getAccountInfo(ResultCallImpl<ResultAccount> callImpl){
        // Goes straight to the HTTP layer without isDealAction, so it runs even when the SDK has
        // not reached StartSuccess.
        HttpOpenApi.getInstance().getAccountInfo(callImpl);
    }

    /**
     * 换绑账户
     */
    public void switchAccoutdetail(Context context){
        if(!isDealAction(context))return;
        if (configBuilder == null){
            configBuilder = new BaseConfig();
        }
        configBuilder.setContext(context).setFragmentName(FragmentManagerFactory.Balance_Detail_Fragment_Parm);
        EvdeTraManagerControl.getInstance().sdkSateDealWith();
    }

    /************************************************************************************************************
     * 9.     其他需要说明的事宜
     * 9-1.	退出sdk的功能，直接调用cleanManager方 法
     ***********************************************************************************************************/
    public void cleanManager(){
        // Clears only the page request; the stored builder, cached flags and SDK state stay, so
        // later actions still pass isDealAction.
        this.configBuilder = null;
    }

    private boolean isDealAction(Context context){
        if (context == null)
        { //Context为空输出错误日志，并且阻止响应动作
            LogUtil.e("EvdeTraSDK", "Context == NULL");
            return false;
        }
        // Any state other than StartSuccess, for example NotStart after clenSdkCache, blocks the
        // action after logging.
        if(DataManager.getInstance().getSdkState() != SdkState.StartSuccess){
            LogUtil.e("EvdeTraSDK", "未初始化sdk");
            return false; }
        return true;

    }
    /************************************************************************************************************
     * 10.	调试配置
     * 10-1.	可通过 isOpenSdKLog(boolean isDebug) 方法开关sdk日志
     ***********************************************************************************************************/
    public void isOpenSdKLog(boolean isDebug){
        // Sets a static flag in LogUtil, so it changes logging for the whole process, not just
        // this manager.
        LogUtil.isDebug = isDebug;
    }
    /*清除缓存用户操作数据*/
    public void clenSdkCache() {
        this.configBuilder = null;
        UserCacheUtil.setIsSetPayPassword(false);
        UserCacheUtil.setIsWithdrawAction(false);
        UserCacheUtil.setIsIdCertification(false);
        // With the state set to NotStart, isDealAction rejects every action until the state
        // becomes StartSuccess again.
        DataManager.getInstance().setStartSdk(SdkState.NotStart);
    }
}
