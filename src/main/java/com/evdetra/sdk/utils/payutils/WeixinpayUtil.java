/*
 * Sends WeChat Pay requests through the WeChat open SDK and later forwards the payment error code
 * to the server through an HttpCloseApi subclass. The one-argument pay sends a request built from
 * fixed values. The two-argument pay copies a server order from ResultWeixin, but only after
 * checking that WeChat is installed and new enough. That order stays on the shared instance, so
 * queryPayment can later send its interactId with the error code.
 */
package com.evdetra.sdk.utils.payutils;

import android.content.Context;
import android.text.TextUtils;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.orderpay.ResultWeixin;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinpayUtil {

    private static WeixinpayUtil wInstance;

    /**
     * The helper is created only here, together with the first instance, so queryPayment depends
     * on getInstance having run.
     */
    public static WeixinpayUtil getInstance() {
        if (wInstance == null) {
            wInstance = new WeixinpayUtil();
            helper = new SelectPayHelper();
        }
        return wInstance;
    }

    private String Appid;

    public void pay(Context context) {

        String appId = "WECHAT_APP_ID_PLACEHOLDER";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
        req.partnerId = "WECHAT_PARTNER_ID_PLACEHOLDER";
        req.prepayId = "wx20160605165153163e079c6a0584223900";
        req.nonceStr = "1mk5sjv2kl69qivmi6kw7ud896w360ti";
        req.timeStamp = "1465116702";
        req.packageValue = "Sign=WXPay";
        req.sign = "9E24FCAE2A9F50F00A7C32E722F65438";
        api.sendReq(req);
    }

    private ResultWeixin resultWeixin;

    public void pay(ResultWeixin resultWeixin, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, resultWeixin.getAppid(), false);
        api.registerApp(resultWeixin.getAppid());
        // The order and app id are stored before the checks below, so getAppid and queryPayment
        // see this order even when no request is sent.
        this.resultWeixin = resultWeixin;
        Appid = resultWeixin.getAppid();
        if (api.isWXAppInstalled()) {
            int wxSdkVersion = api.getWXAppSupportAPI();
            // A client reporting a support level below this threshold gets a toast and no request
            // is sent.
            if (wxSdkVersion < 0x22000001) {
                ToastUtil.show("你当前微信版本不支持微信支付");
                return;
            }
        } else {
            ToastUtil.show("您没有安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = resultWeixin.getAppid();
        req.partnerId = resultWeixin.getPartnerid();
        req.prepayId = resultWeixin.getPrepayid();
        req.nonceStr = resultWeixin.getNoncestr();
        req.timeStamp = resultWeixin.getTimestamp();
        req.packageValue = resultWeixin.getPkg();
        req.sign = resultWeixin.getSign();
        api.sendReq(req);
    }

    private static SelectPayHelper helper;

    public void queryPayment(int errCode) {
        if (resultWeixin != null) {
            // Example: interactId 42 and errCode -2 send "42" and "{errCode:-2}"; if no order was
            // stored, nothing is sent.
            helper.receiveSyncResult(
                    resultWeixin.getInteractId()+"",
                    "{errCode:"+errCode+"}"
            );
        }
    }

    public String getAppid(){
        // Both null and empty give "".
        return TextUtils.isEmpty(Appid)?"":Appid;
    }

    static class SelectPayHelper extends HttpCloseApi {

        @Override
        public void receiveSyncResult(String interactId, String result) {
            // The progress dialog is shown on the current activity before the result goes to the
            // server.
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).showDialog();
            super.receiveSyncResult(interactId, result);

        }

        @Override
        protected void queryMerge(String merge) {
            super.queryMerge(merge);
        }
    }
}
