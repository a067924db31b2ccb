/*
 * Drives the withdraw flow on the stub gateway with members in different states. YJY10002 has a
 * saved card and a pay password, YJY10004 is sent to certification, YJY10003 to the pay-password
 * page, and YJY10001 starts with no card. The tests cover a full withdraw that lowers the gateway
 * balance, a refused password, routing by member state, binding a card from the empty page, a
 * failed card lookup, and input checks on the amount. sdk.results holds the codes handed to the
 * host, and tests reset the gateway state they depend on.
 */
package com.evdetra.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.bindcard.WithDrawBindCardFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.act.fragment.withdraw.SelectCardFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawResultFragment;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private final Sdk sdk = new Sdk();

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @After
    public void closeScreen() {
        sdk.close();
    }

    private void startWithdraw(String memberId, boolean hasPayPassword) {
        sdk.init(memberId, () -> UserCacheUtil.isSetPayPassword() == hasPayPassword);
        sdk.open(EvdeTraManager.getInstance()::startWithdraw);
    }

    private void clickInDialog(int id) {
        // Dialogs open after asynchronous replies, so the wait requires the latest dialog to be
        // showing and to contain the view before clicking it.
        Hosts.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) sdk.view(id)).getText().toString();
    }

    /** Opens the withdraw page for the member with the saved card and goes on to the pay password page for the amount. */
    private void withdrawToPassword(String amount) {
        // The balance is reset here because the successful withdraw lowers it by 50 and test order
        // is not fixed.
        gateway.member("YJY10002").balance = new BigDecimal("5000.00");
        startWithdraw("YJY10002", true);
        // Balance, arrival time and the saved card come in separate replies; all three must be on
        // screen before going on.
        Hosts.waitUntil(() -> sdk.shown() instanceof WithdrawFragment && text(R.id.tv_account_balance).contains("5000.00")
                && text(R.id.tv_withdraw_finish_time).length() > 0 && sdk.view(R.id.rl_whithdraw_card).getVisibility() == View.VISIBLE);
        // The saved card is shown by its last four digits.
        assertTrue(text(R.id.tv_whithdraw_blank_card).endsWith("5678"));
        sdk.view(R.id.rl_whithdraw_card).performClick();
        // The card list must hold exactly the one saved card before it is picked.
        Hosts.waitUntil(() -> sdk.shown() instanceof SelectCardFragment && ((ListView) sdk.view(R.id.lv_select_card)).getCount() == 1);
        ((ListView) sdk.view(R.id.lv_select_card)).performItemClick(null, 0, 0);
        Hosts.waitUntil(() -> sdk.shown() instanceof WithdrawFragment);
        sdk.view(R.id.tv_whithdraw_all).performClick();
        // Withdraw-all fills in the whole balance, 5000.00, before the test types its own amount.
        assertEquals("5000.00", text(R.id.et_withdraw_amount));
        ((EditText) sdk.view(R.id.et_withdraw_amount)).setText(amount);
        sdk.view(R.id.btn_withdraw_next).performClick();
        // The next button opens a confirmation dialog; confirming it leads to the pay password
        // page.
        clickInDialog(R.id.tv_confirm_withdraw);
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayPassWordFragment);
    }

    @Test
    public void withdrawWithSavedCardAndRightPasswordTakesAmountFromBalanceAndEndsWith3000() {
        withdrawToPassword("50");
        ((EditText) sdk.view(R.id.piv_pay_password)).setText("123456");
        sdk.view(R.id.btn_pay_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof WithdrawResultFragment);
        assertTrue(text(R.id.tv_withdraw_amountnum).endsWith("50"));
        sdk.view(R.id.btn_withdraw_finish).performClick();
        assertEquals(Collections.singletonList(3000), sdk.results);
        assertTrue(sdk.activity.isFinishing());
        // The gateway balance drops from 5000.00 by 50 to 4950.00; compareTo ignores scale.
        assertEquals(0, new BigDecimal("4950.00").compareTo(gateway.member("YJY10002").balance));
    }

    @Test
    public void wrongPasswordIsRefusedAndKeepsBalance() {
        withdrawToPassword("50");
        ((EditText) sdk.view(R.id.piv_pay_password)).setText("654321");
        sdk.view(R.id.btn_pay_finish).performClick();
        // A refused password clears the field; that marks the reply, after which the page, the
        // balance and the result list must all be unchanged.
        Hosts.waitUntil(() -> text(R.id.piv_pay_password).isEmpty());
        assertTrue(sdk.shown() instanceof VerifyPayPassWordFragment);
        assertEquals(0, new BigDecimal("5000.00").compareTo(gateway.member("YJY10002").balance));
        assertEquals(0, sdk.results.size());
    }

    @Test
    public void memberWithoutCertificationGoesToRealNameAndWithoutPayPasswordToSetIt() {
        // The uncertified member is routed to real-name auth before the withdraw page.
        startWithdraw("YJY10004", false);
        Hosts.waitUntil(() -> sdk.shown() instanceof RealNameAuthFragment);
        // This certified member without a pay password is routed to the verify status page
        // instead.
        startWithdraw("YJY10003", false);
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyStatusFragment);
    }

    /** YJY10001 with no card: from the empty withdraw page to the verify page of a looked-up card. */
    private void lookUpCardFromEmptyState() {
        startWithdraw("YJY10001", true);
        // With no card, the page shows the no-card row in place of the card row.
        Hosts.waitUntil(() -> sdk.shown() instanceof WithdrawFragment && sdk.view(R.id.rl_whithdraw_no_card).getVisibility() == View.VISIBLE);
        sdk.view(R.id.rl_whithdraw_no_card).performClick();
        // The holder name is filled in by a later reply; the card number is entered only after it
        // appears.
        Hosts.waitUntil(() -> sdk.shown() instanceof WithDrawBindCardFragment && text(R.id.tv_card_holder_name).length() > 0);
        ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6214830012344321");
        sdk.view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment);
    }

    @Test
    public void cardBoundFromEmptyStateComesBackSelected() {
        lookUpCardFromEmptyState();
        ((EditText) sdk.view(R.id.et_bind_verify_phonenum)).setText("13800000001");
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment && gateway.lastCode("YJY10001") != null);
        ((EditText) sdk.view(R.id.et_get_verify_code)).setText(gateway.lastCode("YJY10001"));
        sdk.view(R.id.btn_verify_finish).performClick();
        clickInDialog(R.id.btn_bind_iknow);
        // After acknowledging the bind, the flow returns to the withdraw page with the new card
        // shown, identified by its last four digits.
        Hosts.waitUntil(() -> sdk.shown() instanceof WithdrawFragment && sdk.view(R.id.rl_whithdraw_card).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.tv_whithdraw_blank_card).endsWith("4321"));
    }

    @Test
    public void failedLookupAfterAnotherCardLeavesTheBankToChoose() {
        // Removes any card bound in an earlier test, so the member's withdraw page shows the empty
        // state again.
        gateway.member("YJY10001").cards.clear();
        lookUpCardFromEmptyState();
        // Goes back from the verify page to the bind page, which still carries the earlier lookup.
        sdk.view(R.id.head_back_relative).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof WithDrawBindCardFragment);
        ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6200000000000000");
        sdk.view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment);
        // A failed lookup must reset the bank field to its choose-a-bank prompt rather than keep
        // the previous card's bank.
        assertEquals("请选择银行卡", text(R.id.tv_bind_verify_card_type));
    }

    @Test
    public void limitGuideBeforeItsReplyAndALoneDotAmountKeepThePage() {
        gateway.member("YJY10002").balance = new BigDecimal("5000.00");
        sdk.init("YJY10002", UserCacheUtil::isSetPayPassword);
        // Only create and start are run, so the header click below lands before resume and before
        // the page's replies.
        sdk.controller = Robolectric.buildActivity(EvdeTraActivity.class, Sdk.entry(EvdeTraManager.getInstance()::startWithdraw)).create().start();
        sdk.activity = sdk.controller.get();
        sdk.view(R.id.head_right_txt).performClick();
        // Resuming now shows the page, which must still load fully after the early click.
        sdk.controller.resume().visible();
        Hosts.waitUntil(() -> text(R.id.tv_account_balance).contains("5000.00") && text(R.id.tv_withdraw_finish_time).length() > 0
                && sdk.view(R.id.rl_whithdraw_card).getVisibility() == View.VISIBLE);
        assertTrue(sdk.shown() instanceof WithdrawFragment);
        ((EditText) sdk.view(R.id.et_withdraw_amount)).setText(".");
        sdk.view(R.id.btn_withdraw_next).performClick();
        // A lone dot counts as no amount: the enter-amount toast appears and the page stays.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.shown() instanceof WithdrawFragment);
    }
}
