/*
 * Tests the merchant cashier, where the host passes a signed order body to startSelectPay and the
 * SDK starts its cashier activity. Each new order is signed as an MD5 hex digest of the JSON text
 * followed by the merchant key. The activity the manager asked the application to start is
 * captured through Robolectric's application shadow and built by hand. The results list holds
 * every code passed to the host callback. The tests cover a wrong password and backing out,
 * offline transfer, a balance that exactly equals the amount, and re-sent or failing orders.
 */
package com.evdetra.sdk;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.pay.InputPayPswFragment;
import com.evdetra.sdk.act.fragment.pay.NewSelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayResultFragment;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPayTest {
    private final Sdk sdk = new Sdk();
    /**
     * Codes received by the host callback, in arrival order; compared as a whole to prove exactly
     * one outcome.
     */
    private final List<Integer> results = new ArrayList<>();

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        Sdk.gateway.stop();
    }

    @Before
    public void sdkStarted() {
        sdk.init("YJY10002", UserCacheUtil::isSetPayPassword);
    }

    @After
    public void closeCashier() {
        sdk.close();
    }

    private static Application app() {
        return Sdk.app();
    }

    /** Starts the cashier for a new order of the merchant, signed as its server signs it. */
    private EvdeTraActivity cashier() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("service", "createPayOrder");
        // A fresh request time and an order number based on nanoTime make each order new to the
        // gateway.
        body.addProperty("requestTime", System.currentTimeMillis() + "");
        body.addProperty("memberId", "YJY10002");
        body.addProperty("orderNo", "QSL" + System.nanoTime());
        body.addProperty("amount", "100.00");
        // BigInteger with signum 1 reads the digest as positive, and %032x left-pads with zeros,
        // so a digest that begins with zero bytes still gives 32 lowercase hex digits.
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((body + "qsl-sign-880001").getBytes(StandardCharsets.UTF_8))));
        // Clearing first means the peek below only sees the activity started by this call.
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().startSelectPay(app(), body.toString(), sign, (code, msg, json) -> results.add(code));
        Hosts.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Robolectric records the start request but does not launch the activity, so it is built
        // from the captured intent. The controller is kept on sdk so that the After method closes
        // it.
        sdk.controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        return sdk.controller.get();
    }

    private static void back(EvdeTraActivity cashier) {
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the queued main-looper tasks applies the fragment change the key press caused
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordIsRefusedAndBackingOutCancels() throws Exception {
        EvdeTraActivity cashier = cashier();
        cashier.findViewById(R.id.btn_confirm_pay).performClick();
        // The click posts the switch to the password fragment; idling applies it before the field
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PasswordInputView password = cashier.findViewById(R.id.piv_set_pay_pwd);
        password.setText("654321");
        // A refused password clears the field, so an empty field marks that the gateway's reply
        // arrived.
        Hosts.waitUntil(() -> password.length() == 0);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentSwitchUtils.currentFragment instanceof InputPayPswFragment);
        // The refusal is shown on the page only; no code is sent to the host.
        assertTrue(results.isEmpty());

        // The first back only returns to tool selection; the second leaves the cashier and reports
        // cancel.
        back(cashier);
        assertTrue(FragmentSwitchUtils.currentFragment instanceof NewSelectPayFragment);
        back(cashier);
        assertEquals(Collections.singletonList(EvdeTraResultCode.PAY_CANCEL_C0DE.getCode()), results);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void offlineTransferReportsWaiting() throws Exception {
        EvdeTraActivity cashier = cashier();
        cashier.findViewById(R.id.ll_pay_way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView tools = cashier.findViewById(R.id.lv_pay_tools);
        // The offline row is found by its tool code rather than by a fixed position.
        for (int i = 0; i < tools.getCount(); i++) {
            Object tool = ((BasePayToolBean) tools.getItemAtPosition(i)).getData();
            if (tool instanceof Tool && "offlinePay".equals(((Tool) tool).getCode())) {
                tools.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        cashier.findViewById(R.id.btn_confirm_pay).performClick();
        Hosts.waitUntil(() -> FragmentSwitchUtils.currentFragment instanceof OffLinePayFragment);
        ((EditText) cashier.findViewById(R.id.et_remit_name)).setText("钱二强");
        ((EditText) cashier.findViewById(R.id.et_remit_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        ((EditText) cashier.findViewById(R.id.et_remit_remark)).setText("保证金");
        cashier.findViewById(R.id.btn_confirm).performClick();
        // The confirm button opens a confirmation dialog, and its confirm view submits the
        // transfer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Hosts.waitUntil(() -> FragmentSwitchUtils.currentFragment instanceof OffLinePayResultFragment);
        cashier.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Collections.singletonList(EvdeTraResultCode.OFFLINE_PAY_WATING_C0DE.getCode()), results);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void balanceEqualToTheOrderAmountCanPayIt() throws Exception {
        // Setting the balance exactly to the order amount of 100.00 tests the equal case, which
        // must still enable the balance row.
        Sdk.gateway.member("YJY10002").balance = new BigDecimal("100.00");
        try {
            EvdeTraActivity cashier = cashier();
            cashier.findViewById(R.id.ll_pay_way).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView tools = cashier.findViewById(R.id.lv_pay_tools);
            for (int i = 0; i < tools.getCount(); i++) {
                BasePayToolBean tool = (BasePayToolBean) tools.getItemAtPosition(i);
                if ("pay_balance_param".equals(tool.getType())) {
                    assertTrue(tool.isEnable());
                    // Returning from inside try still runs finally, so the balance is restored on
                    // every path.
                    return;
                }
            }
            // Reached only if no row has the balance type.
            throw new AssertionError("no balance entry");
        } finally {
            // Restores the balance the other test classes assume for this member.
            Sdk.gateway.member("YJY10002").balance = new BigDecimal("5000.00");
        }
    }

    /** Sends the merchant's order body again, signed as its server signs it; results takes the outcome. */
    private void payAgain(JsonObject body) throws Exception {
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((body + "qsl-sign-880001").getBytes(StandardCharsets.UTF_8))));
        EvdeTraManager.getInstance().startSelectPay(app(), body.toString(), sign, (code, msg, json) -> results.add(code));
        // The outcome arrives through the callback, so the method waits for it instead of for a
        // screen.
        Hosts.waitUntil(() -> !results.isEmpty());
    }

    @Test
    public void paidOrderAgainReportsSuccessAndRefusedOrUnreachableOrderReportsFailure() throws Exception {
        // Used only to create an order, which leaves the manager's config holding that order's
        // body and sign.
        cashier();
        // After startSelectPay the manager's config is a SelectPayConfig, from which the order id,
        // body and sign are read back.
        SelectPayConfig config = (SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder();
        // The order is marked paid on the gateway, so re-sending the same body meets a paid order
        // and reports success.
        Sdk.gateway.markPaid(config.getResultOrder().getOrderId() + "");
        JsonObject body = new JsonParser().parse(config.getBody()).getAsJsonObject();
        payAgain(body);
        assertEquals(Collections.singletonList(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode()), results);

        results.clear();
        // Removing the amount changes the body, which is then signed again; the order is refused
        // and reported as a failure.
        body.remove("amount");
        payAgain(body);
        assertEquals(Collections.singletonList(EvdeTraResultCode.PAY_FAIL_CODE.getCode()), results);

        // The paid order again, but the gateway is out of reach when its status is asked.
        results.clear();
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        EvdeTraManager.getInstance().startSelectPay(app(), config.getBody(), config.getSign(), (code, msg, json) -> results.add(code));
        // The base URL is switched after the call returns, and the status query made later goes to
        // the closed port, which is reported as a failure.
        EvdeTraManager.getInstance().getBuilder().setBaseUrl("http://127.0.0.1:" + closedPort + "/acquirer/interact");
        Hosts.waitUntil(() -> !results.isEmpty());
        assertEquals(Collections.singletonList(EvdeTraResultCode.PAY_FAIL_CODE.getCode()), results);
    }
}
