/*
 * Acts as a process-wide singleton that drives SDK start-up and reports results. It runs the init
 * request inherited from HttpCloseApi, records progress in DataManager's SdkState, and shows or
 * hides the shared progress dialog around it. initSdkState shows the dialog while the state is
 * StartIng or Fail, and the init callback's onCompleted hides it again. judgeParam checks a config
 * builder before use, and setEjuResult and setPayResult hand final results to callbacks held by
 * EvdeTraManager's builders.
 */
package com.evdetra.sdk.control;

import android.content.Context;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.ActivityUtil;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;

/**
 * 总流程控制类
 */
public class EvdeTraManagerControl extends HttpCloseApi {

    public static final int Request_Delayed_Time = 60 * 1000;
    private static EvdeTraManagerControl instance;

    /**
     * The null check and the creation both happen inside one lock on the class, so concurrent
     * first calls still produce a single instance.
     */
    public static EvdeTraManagerControl getInstance() {
        synchronized (EvdeTraManagerControl.class) {
            if (instance == null) {
                instance = new EvdeTraManagerControl();
            }
            return instance;
        }
    }


    /**
     * Private, so getInstance is the only way to obtain the controller.
     */
    private EvdeTraManagerControl() {

    }

    @Override
    public void initSdk(ResultCallImpl<ResultQueryId> resultCallImpl) {
        super.initSdk(resultCallImpl);
    }

    @Override
    public void CreateOrder(String body, String sign, ResultCallImpl<ResultOrder> callback) {
        super.CreateOrder(body, sign, callback);
    }

    @Override
    public void queryMerge(String mergeId, ResultCallImpl<String> callback) {
        super.queryMerge(mergeId, callback);
    }

    /**
     * 重新初始化的方法
     * @param lister
     */
    public void initSdk(SdkInitLister lister) {
        // Calls the ResultCallImpl overload, so the request itself comes from HttpCloseApi. The
        // anonymous callback only turns its events into lister calls and state changes.
        initSdk(new ResultCallImpl<ResultQueryId>() {

            @Override
            public void onStart() {
                super.onStart();
                lister.initStart();
                // Records StartIng, which initSdkState uses to show the progress dialog while the
                // request is in flight.
                DataManager.getInstance().setStartSdk(SdkState.StartIng);
            }

            @Override
            public void onNext(ResultQueryId baseModel) {
                lister.initSucess();

            }

            @Override
            public void onError(BaseModel error) {
                super.onError(error);
                lister.initFail();

            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                // The dialog is dismissed through the config builder's Context when a config
                // builder is set, otherwise through the base builder's Context when that is not
                // null; with neither, nothing is dismissed. Because getInstance dismisses the
                // previous instance when given a different Context, this also hides a dialog shown
                // under another Context.
                if (EvdeTraManager.getInstance().getConfigBuilder() != null) {
                    DialogProgressUtils.getInstance(EvdeTraManager.getInstance().getConfigBuilder().getContext()).dismiss();
                } else if (EvdeTraManager.getInstance().getBuilder().getContext() != null) {
                    DialogProgressUtils.getInstance(EvdeTraManager.getInstance().getBuilder().getContext()).dismiss();
                }


            }
        });
    }

    /**
     * 初始化SDK状态
     *
     * @param context
     */
    public void initSdkState(Context context) {
        // Fail and StartIng both show the progress dialog; any other state, including
        // StartSuccess, leaves the screen as it is.
        if (DataManager.getInstance().getSdkState() == SdkState.Fail ||
                DataManager.getInstance().getSdkState() == SdkState.StartIng) {
            DialogProgressUtils.getInstance(context).showDialog();
        }
    }

    /**
     * 针对获取sdk商家参数
     */
    public void sdkSateDealWith() {
        // Only StartSuccess moves on. getConfigBuilder must then be non-null, since its Context is
        // read without a check.
        if (DataManager.getInstance().getSdkState() == SdkState.StartSuccess) {
            ActivityUtil.switchTo(EvdeTraManager.getInstance().getConfigBuilder().getContext());
        }
    }


    /**
     * 参数的验证
     */
    public boolean judgeParam(EvdeTraConfigBuilder builder) {
        //Context
        if (builder.getContext() == null) {
            // Fields are checked in a fixed order, and the first null one is logged and ends the
            // check with false. A builder missing both MemberId and CipherKey therefore logs only
            // MemberId. Empty strings are not rejected, only null.
            LogUtil.e("EvdeTraSDK", "Context == NULL");
            return false;
        }
        //商户号为空
        else if (builder.getMemberId() == null) {
            LogUtil.e("EvdeTraSDK", "MemberId == NULL");
            return false;
        }
        //PartnerToken
        else if (builder.getPartnerToken() == null) {
            LogUtil.e("EvdeTraSDK", "PartnerToken == NULL");
            return false;
        }
        //SignatureKey
        else if (builder.getSignatureKey() == null) {
            LogUtil.e("EvdeTraSDK", "SignatureKey == NULL");
            return false;
        }
        //CipherKey
        else if (builder.getCipherKey() == null) {
            LogUtil.e("EvdeTraSDK", "CipherKey == NULL");
            return false;
        }
        // Reached only when all five values are non-null.
        return true;
    }

    /**
     * 返回SDK结果
     */
    public void setEjuResult(int state, String message, String order) {
        // The result goes to the callback held by EvdeTraManager's main builder. With no callback
        // set, the call does nothing.
        IEvdeTraResult ejupayresult = EvdeTraManager.getInstance().getBuilder().getEvdeTraResult();
        if (ejupayresult != null) {
            ejupayresult.callResult(state, message, order);
        }

    }

    /**
     * 返回支付结果
     */
    public void setPayResult(int state, String message, String order) {
        // The config builder is cast to SelectPayConfig, so it must be that type or null. A null
        // builder or a missing pay callback makes the call a no-op.
        SelectPayConfig configBuilder = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
        if (configBuilder != null && configBuilder.getPayResult() != null) {
            configBuilder.getPayResult().payResult(state, message, order);
        }

    }


}
