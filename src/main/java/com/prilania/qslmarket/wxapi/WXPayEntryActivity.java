/*
 * Hands the launching intent to the WeChat SDK, which reports back through onReq or onResp. The
 * activity closes after either callback, or at once when the intent is not handled.
 */
package com.prilania.qslmarket.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evdetra.sdk.utils.payutils.WeixinpayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat returns here after a payment; the result code goes to the payment SDK, which then asks the gateway. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created with the app id held by WeixinpayUtil. A false return from
        // handleIntent closes the activity straight away.
        if (!WXAPIFactory.createWXAPI(this, WeixinpayUtil.getInstance().getAppid()).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are passed on, with their raw errCode; any other response type just
        // closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeixinpayUtil.getInstance().queryPayment(resp.errCode);
        }
        finish();
    }
}
