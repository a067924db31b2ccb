/*
 * Runs the web page's payment hand-off from start to end. The page's payOrder receives a signed
 * order, and the payment SDK starts its cashier activity. The test then pays by balance with a
 * password against a local payment gateway, and expects the page to load the success or fail URL
 * while the cashier finishes. The gateway lives for the whole class. Each test first clears and
 * re-initialises the SDK and waits until it reports a successful start and a set pay password,
 * because the cashier flow needs both.
 */
package com.prilania.qslmarket.module.webview;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.view.PasswordInputView;
import com.google.gson.JsonObject;
import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.EvdetraSdkUtils;
import com.prilania.qslmarket.common.widget.Html5WebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    @BeforeClass
    public static void startGateway() throws Exception {
        // Started once for the class and stopped after the last test.
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void sdkStarted() {
        // Clears SDK state cached by a previous test, so initialisation starts fresh.
        EvdeTraManager.getInstance().clenSdkCache();
        // Must be set before sdkInit, so the SDK's start-up calls go to the local gateway.
        HttpUrl.EVDETRA_BASE_URL = gateway.baseUrl();
        EvdetraSdkUtils.sdkInit("YJY10002", "PTN880001", "qsl-sign-880001", "qslDesKey880001");
        // The SDK starts asynchronously, so this polls the main looper for up to ten seconds.
        Hosts.waitUntil(() -> DataManager.getInstance().getSdkState() == SdkState.StartSuccess && UserCacheUtil.isSetPayPassword());
    }

    /** The order as the merchant's page hands it to the bridge: its body and the merchant's sign of it. */
    private static String pageOrder() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("service", "createPayOrder");
        // A fresh requestTime and an orderNo based on nanoTime make each call a new order, so runs
        // do not repeat an order number.
        body.addProperty("requestTime", System.currentTimeMillis() + "");
        body.addProperty("memberId", "YJY10002");
        body.addProperty("orderNo", "QSL" + System.nanoTime());
        body.addProperty("amount", "100.00");
        body.addProperty("describe", "资产包保证金");
        JsonObject order = new JsonObject();
        order.addProperty("requestBody", body.toString());
        // The sign is the MD5 of the body's JSON text followed by the same sign key passed to
        // sdkInit, written as 32 lowercase hex digits. %032x keeps leading zeros, so a digest
        // whose first byte is 0x0a still prints as "0a…".
        order.addProperty("sign", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((body + "qsl-sign-880001").getBytes(StandardCharsets.UTF_8)))));
        return order.toString();
    }

    /** Hands the page's order to the bridge and opens the cashier the SDK starts for it. */
    private static EvdeTraActivity cashier(WebViewActivity page) throws Exception {
        // Clears earlier starts, so the next started activity is the cashier the SDK launches for
        // this order.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.payOrder(pageOrder());
        Hosts.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the cashier from the SDK's own intent, because Robolectric only records started
        // activities and does not run them.
        return Robolectric.buildActivity(EvdeTraActivity.class, intent).setup().get();
    }

    private static WebViewActivity page() {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", HttpUrl.H5_ORDER)).setup().get();
    }

    private static void payByBalance(EvdeTraActivity cashier, int shownLayout) {
        cashier.findViewById(com.evdetra.sdk.R.id.btn_confirm_pay).performClick();
        // Lets the work posted by the confirm click run, so the password view is in place before
        // text is entered.
        shadowOf(Looper.getMainLooper()).idle();
        ((PasswordInputView) cashier.findViewById(com.evdetra.sdk.R.id.piv_set_pay_pwd)).setText("123456");
        // Six digits are entered, and the wait ends once the given result layout, success or fail,
        // exists and is shown.
        Hosts.waitUntil(() -> cashier.findViewById(shownLayout) != null && cashier.findViewById(shownLayout).isShown());
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((Html5WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void paidOrderOpensCashierWithItsAmountAndEndsOnSuccessPage() throws Exception {
        WebViewActivity page = page();
        EvdeTraActivity cashier = cashier(page);
        assertEquals("100.00元", ((TextView) cashier.findViewById(com.evdetra.sdk.R.id.tv_pay_amt)).getText().toString());

        // Marks the SDK's current order id as paid on the gateway before paying, so this run ends
        // on the success layout.
        gateway.markPaid(((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getResultOrder().getOrderId() + "");
        payByBalance(cashier, com.evdetra.sdk.R.id.ll_pay_success);
        // Advances the main looper clock by five seconds before the page's URL is checked, so
        // posted delayed work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HttpUrl.H5_PAY_SUCEESS, loaded(page));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void unpaidOrderEndsOnFailPage() throws Exception {
        WebViewActivity page = page();
        EvdeTraActivity cashier = cashier(page);
        // Without markPaid the order is not paid on the gateway, and the cashier shows its fail
        // layout.
        payByBalance(cashier, com.evdetra.sdk.R.id.ll_pay_fail);
        // The confirm button on the fail layout must close the cashier and send the page to the
        // fail URL.
        cashier.findViewById(com.evdetra.sdk.R.id.btn_confirm).performClick();
        assertEquals(HttpUrl.H5_PAY_FAIL, loaded(page));
        assertTrue(cashier.isFinishing());
    }
}
