/*
 * Routes the outcome of a payment or recharge and polls the server while an order is still
 * processing. payFinishFlow starts a query through the helper; queryFinishFlow and
 * queryPayFinishFlow take a query result and either route to a success screen, schedule another
 * query through one of two Handlers, or report failure and open an error or result page. Both
 * retry paths share mergeCount, so they draw on one retry budget that only setMergeCount refills.
 * The order id and page source come from SelectPayFragment's static fields.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class PayControl {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static PayControl instance = null;
    /**
     * Its queryMerge call starts the order query used both for the first attempt and for every
     * retry.
     */
    private PayControlHelper helper = new PayControlHelper();

    /**
     * Retry budget shared by both Handlers: each delayed query lowers it by one, and a '111'
     * (processing) result reschedules only while it is above zero. From the default 5, an order
     * that stays at '111' gets the first query plus five retries, and the sixth '111' takes the
     * failure branch.
     */
    private int mergeCount = 5;

    /**
     * Built with the no-argument constructor, both Handlers bind to the looper of the thread that
     * first calls getInstance, and that thread must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the static order id when the message fires, so it queries whatever
            // SelectPayFragment.orderId holds after the 3-second delay.
            helper.queryMerge(SelectPayFragment.orderId + "");
            mergeCount--;
        }
    };

    private Handler mPayHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The order id travels in arg1, set by queryPayFinishFlow, so this path does not
            // depend on the static field.
            helper.queryMerge(msg.arg1 + ""); //定时调用
            mergeCount--;
        }
    };

    private PayControl() {

    }

    public static PayControl getInstance() {
        synchronized (PayControl.class) {
            if (instance == null) {
                instance = new PayControl();
            }
            return instance;
        }
    }

    /**
     * Re-declaring the protected queryMerge in this package makes it callable from PayControl; it
     * only delegates to HttpCloseApi.
     */
    class PayControlHelper extends HttpCloseApi {

        @Override
        protected void queryMerge(String orderId) {
            super.queryMerge(orderId);
        }
    }

    /**
     * 支付后续流程
     */
    public void payFinishFlow(String result, int pageSource, String msg) {

        // "000" and "111" both start a result query; any other result goes to the error page only
        // from pages 1000 and 1002, and is otherwise ignored.
        if ("000".equals(result) || "111".equals(result)) {
            helper.queryMerge(SelectPayFragment.orderId + "");

        } else {
            if (pageSource == EvdeTraManager.Recharge_Fragment_Param
                    || pageSource == EvdeTraManager.Out_Sdk_Param) {
                // Routing uses the pageSource argument, but the error page is given the static
                // SelectPayFragment.page_source.
                skipErrorPage(SelectPayFragment.page_source, msg);
            }
        }

    }

    public void skipErrorPage(int page_source, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", page_source);
        bundle.putString("pay_error_param", msg);
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Error_Frament_Param, bundle);
    }


    public void queryFinishFlow(RealResultPayOrder payOrder, String msg) {
        // '000' reports or shows success by page source, '111' retries after 3 seconds while
        // budget lasts, and anything else, including a null order, reports failure and opens the
        // error page.
        if (payOrder != null && "000".equals(payOrder.responseCode)) {//成功
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
            // On success with any other page source, only the progress dialog is dismissed.
            if (SelectPayFragment.page_source == EvdeTraManager.Out_Sdk_Param) {
                EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),
                        payOrder.responseMsg, DataManager.getInstance().getQueryMergeJson());
                KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
                EvdeTraManager.currentActivity.finish();
            } else if (SelectPayFragment.page_source == EvdeTraManager.Recharge_Fragment_Param) {
                //充值成功，回到fragment
                Bundle bundle = new Bundle();
                // getSuccAmount() must be non-null here, or toString throws.
                bundle.putString("recharge_amount_param", payOrder.getSuccAmount().toString());
                KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RechargeResult_Fragment_Param, bundle);
            }

        } else if (payOrder != null && "111".equals(payOrder.responseCode) && mergeCount > 0) {//处理中
            // The progress dialog stays up while retrying; the handler lowers mergeCount when it
            // fires.
            handler.sendEmptyMessageDelayed(0, 3 * 1000);

        } else {//交易失败
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
            KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
            queryFailFlow(SelectPayFragment.page_source, payOrder != null ? payOrder.responseMsg : null);
            // The error page gets the fixed marker "query_pay_param" as its message; the server
            // text goes only to queryFailFlow above.
            skipErrorPage(SelectPayFragment.page_source, "query_pay_param");

        }
    }

    /*查询订单结果处理*/
    public void queryPayFinishFlow(RealResultPayOrder payOrder, int orderId) {
        // Success and final failure both open the pay result page with code and msg, and that page
        // shows success only for '000'. A '111' reply retries after 2 seconds, carrying orderId in
        // the message.
        if (payOrder != null && "000".equals(payOrder.responseCode)) {//成功
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
            KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
            //跳转支付结果界面
            Bundle bundle = new Bundle();
            bundle.putString("code", payOrder.responseCode);
            bundle.putString("msg", payOrder.responseMsg);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Pay_Result_Fragment_Parm, bundle);
        } else if (payOrder != null && "111".equals(payOrder.responseCode) && mergeCount > 0) {//处理中
            Message msg = mPayHanlder.obtainMessage();
            msg.arg1 = orderId;
            mPayHanlder.sendMessageDelayed(msg, 2 * 1000);
        } else {
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
            //跳转支付结果界面
            Bundle bundle = new Bundle();
            // A null order sends null code and msg, which the result page shows as failure.
            bundle.putString("code", payOrder != null ? payOrder.responseCode : null);
            bundle.putString("msg", payOrder != null ? payOrder.responseMsg : null);
            FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Pay_Result_Fragment_Parm, bundle);
        }
    }

    public void queryFailFlow(int page_source, String responseMsg) {
        // Stays -1 for any page source other than the two listed, and that -1 is still reported.
        int code = -1;
        if (page_source == EvdeTraManager.Out_Sdk_Param) {
            code = EvdeTraResultCode.PAY_FAIL_CODE.getCode();
        } else if (page_source == EvdeTraManager.Recharge_Fragment_Param) {
            code = EvdeTraResultCode.RECHARGE_FAIL_CODE.getCode();
        }
        EvdeTraManagerControl.getInstance().setEjuResult(code, responseMsg, DataManager.getInstance().getQueryMergeJson());
    }

    public void queryFinishFlow(RealResultPayOrder payOrder) {
        // Same as the two-argument form with no message.
        queryFinishFlow(payOrder, null);
    }

    public void setMergeCount(int counts) {
        // Refills the shared retry budget; nothing in this class resets it, so callers set it
        // before a new query if earlier polling used it up.
        this.mergeCount = counts;
    }


}
