/*
 * Walks member YJY10002's recharge through the SDK screens against the stub gateway: amount,
 * pay-tool choice, pay password, SMS code, then the result or error page. It checks the code
 * handed to the host, which is 2000 for a paid order and 2001 otherwise. Each test starts on the
 * open recharge page and closes the activity afterwards. The test that binds a card removes it
 * again, so the others still see the same tool list.
 */
package com.evdetra.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.act.fragment.bindcard.BindCardFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.common.ErrorFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeResultFragment;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private static final String MEMBER = "YJY10002";
    private final Sdk sdk = new Sdk();

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void startRecharge() {
        sdk.init(MEMBER, UserCacheUtil::isSetPayPassword);
        sdk.open(EvdeTraManager.getInstance()::startRecharge);
        Hosts.waitUntil(() -> sdk.shown() instanceof RechargeFragment);
    }

    @After
    public void closeScreen() {
        sdk.close();
    }

    /** Amount, then the card among the listed tools, then the pay password: leaves the SMS code page open. */
    private void payByCard(String amount) {
        ((EditText) sdk.view(R.id.et_recharge_amount)).setText(amount);
        sdk.view(R.id.btn_recharge_next).performClick();
        // The page appears before its tool list arrives, so the wait also requires the list
        // container to be visible.
        Hosts.waitUntil(() -> sdk.shown() instanceof SelectPayFragment && sdk.view(R.id.ll_select_pay).getVisibility() == View.VISIBLE);
        ListView tools = sdk.view(R.id.lv_pay_way);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            // Rows backed by a Tool are keyed by tool code and the others by bean type, so the
            // expected list mixes both kinds of key.
            BasePayToolBean bean = (BasePayToolBean) tools.getAdapter().getItem(i);
            listed.add(bean.getData() instanceof Tool ? ((Tool) bean.getData()).getCode() : bean.getType());
        }
        // This fixes the row order the tests rely on: position 2 is the saved card used here, and
        // position 3 is the quick-pay row that leads to card binding.
        assertEquals(Arrays.asList("weixinSDKPay", "alipaySDKPay", "pay_card_param", "quickPay"), listed);
        // The arguments are view, position and id; selecting position 2 picks the saved card.
        tools.performItemClick(null, 2, 2);
        sdk.view(R.id.btn_pay_affirm).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayFragment);
        ((EditText) sdk.view(R.id.piv_verify_pay)).setText("123456");
        // The SMS page shows before the gateway has issued a code, so the wait also requires the
        // code to exist before it is typed in.
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment && gateway.lastCode(MEMBER) != null);
        ((EditText) sdk.view(R.id.et_get_verify_code)).setText(gateway.lastCode(MEMBER));
    }

    @Test
    public void cardRechargeMarkedPaidEndsOnResultPageWith2000() {
        payByCard("100");
        // orderId is a static field of the fragment that the flow fills in. Marking that order
        // paid before confirming makes the status check report success.
        gateway.markPaid(String.valueOf(SelectPayFragment.orderId));
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof RechargeResultFragment);
        // Only the suffix is checked, so text placed before the amount does not matter.
        assertTrue(((TextView) sdk.view(R.id.tv_recharge_amountnum)).getText().toString().endsWith("100"));
        sdk.view(R.id.btn_recharge_finish).performClick();
        // Exactly one code reaches the host, and only when the result page is closed.
        assertEquals(Collections.singletonList(2000), sdk.results);
        assertTrue(sdk.activity.isFinishing());
    }

    @Test
    public void unpaidRechargeEndsOnErrorPageWith2001() {
        payByCard("100");
        // Without a prior markPaid the order stays unpaid, so the flow ends on the error page with
        // 2001.
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof ErrorFragment);
        assertEquals(Collections.singletonList(2001), sdk.results);
    }

    @Test
    public void emptyOrZeroAmountIsRefused() {
        // A blank entry, zero with and without decimals, and a lone dot must all count as no
        // amount.
        for (String amount : new String[]{"", "0", "0.00", "."}) {
            // Resetting toasts ensures that each round's wait sees only the toast raised by this
            // click.
            ShadowToast.reset();
            ((EditText) sdk.view(R.id.et_recharge_amount)).setText(amount);
            sdk.view(R.id.btn_recharge_next).performClick();
            Hosts.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(Sdk.app().getString(R.string.eju_recharge_amount_hint), ShadowToast.getTextOfLatestToast());
            assertTrue(sdk.shown() instanceof RechargeFragment);
        }
    }

    @Test
    public void afterACardIsBoundFromTheToolListPayingTakesTheRowShownChecked() {
        try {
            ((EditText) sdk.view(R.id.et_recharge_amount)).setText("100");
            sdk.view(R.id.btn_recharge_next).performClick();
            Hosts.waitUntil(() -> sdk.shown() instanceof SelectPayFragment && sdk.view(R.id.ll_select_pay).getVisibility() == View.VISIBLE);
            ((ListView) sdk.view(R.id.lv_pay_way)).performItemClick(null, 3, 3);
            sdk.view(R.id.btn_pay_affirm).performClick();
            // The holder's ID number is filled in by a later reply; the wait keeps the next step
            // from running before that data is there.
            Hosts.waitUntil(() -> sdk.shown() instanceof BindCardFragment && ((EditText) sdk.view(R.id.et_card_holder_idcard_number)).length() > 0);
            ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6214 8300 1234 5678");
            sdk.view(R.id.btn_bind_card_next).performClick();
            // Card lookup shows a loading dialog; the phone number is typed only after that dialog
            // closes.
            Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment && !ShadowDialog.getLatestDialog().isShowing());
            ((EditText) sdk.view(R.id.et_bind_verify_phonenum)).setText("13800000002");
            sdk.view(R.id.btn_verify_finish).performClick();
            Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment);
            ((EditText) sdk.view(R.id.et_get_verify_code)).setText(gateway.lastCode(MEMBER));
            sdk.view(R.id.btn_verify_finish).performClick();
            // Binding ends in a dialog whose acknowledge button returns to tool selection.
            Hosts.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow).performClick();
            // Five rows means the new card was added to the four listed before.
            Hosts.waitUntil(() -> sdk.shown() instanceof SelectPayFragment && ((ListView) sdk.view(R.id.lv_pay_way)).getAdapter().getCount() == 5);
            ShadowToast.reset();
            // Confirming now pays with the row shown as checked; the expected toast is the one
            // raised by the first listed tool.
            sdk.view(R.id.btn_pay_affirm).performClick();
            Hosts.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when the test fails, so other tests keep four tools. The prefix matches
            // the number typed above only if it is stored without its spaces.
            gateway.member(MEMBER).cards.removeIf(card -> card.cardNum.startsWith("621483"));
        }
    }
}
