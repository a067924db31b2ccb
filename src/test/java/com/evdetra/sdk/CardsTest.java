/*
 * Runs the card-list flows end to end against the gateway, which is started once for the class.
 * Each test opens the list for a member through openCardList and drives the fragments by clicking
 * and typing into their views. It waits with Hosts.waitUntil for the next fragment or condition,
 * then checks the listed numbers, the gateway's records or the texts shown. The activity is closed
 * after each test, but the gateway's member data outlives it.
 */
package com.evdetra.sdk;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.act.adapter.CardAdapter;
import com.evdetra.sdk.act.fragment.bindcard.BindCardFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardDetailFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyPayPwdFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.Hosts;
import stub.Sdk;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    private final Sdk sdk = new Sdk();
    /**
     * Set by openCardList. backOnList keeps using this same view and watches its adapter for a
     * change.
     */
    private ListView cards;

    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    private void openCardList(String member) {
        sdk.init(member, UserCacheUtil::isSetPayPassword);
        sdk.open(EvdeTraManager.getInstance()::switchCard);
        // The wait needs the list to have an adapter, not just the fragment to be shown.
        Hosts.waitUntil(() -> sdk.shown() instanceof CardFragment && ((ListView) sdk.view(R.id.card_list_lv)).getAdapter() != null);
        cards = sdk.view(R.id.card_list_lv);
    }

    @After
    public void closeActivity() {
        sdk.close();
    }

    /** The card numbers the list shows, the footer left out. */
    private List<String> listed() {
        List<String> numbers = new ArrayList<>();
        // The last adapter item is left out as the footer, so a list holding only the footer gives
        // an empty result.
        for (int i = 0; i < cards.getAdapter().getCount() - 1; i++) {
            numbers.add(((Card) cards.getAdapter().getItem(i)).getCardNum());
        }
        return numbers;
    }

    /** Waits for the list to be queried again (it is rebuilt with a new adapter) after going back to it. */
    private void backOnList(Runnable action) {
        Object before = cards.getAdapter();
        action.run();
        // Adapter identity is compared, so the wait ends only once a new adapter has been set.
        Hosts.waitUntil(() -> sdk.shown() instanceof CardFragment && cards.getAdapter() != before);
    }

    @Test
    public void boundCardJoinsTheList() {
        openCardList("YJY10001");
        // This member starts with no bound card.
        assertTrue(listed().isEmpty());
        // The last child row is the footer, and its click opens the bind form.
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        // The wait also needs the ID number field filled, not just the form shown.
        Hosts.waitUntil(() -> sdk.shown() instanceof BindCardFragment && ((EditText) sdk.view(R.id.et_card_holder_idcard_number)).length() > 0);
        ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6214 8300 1234 5678");
        sdk.view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) sdk.view(R.id.et_bind_verify_phonenum)).setText("13800000001");
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment && gateway.lastCode("YJY10001") != null);
        ((EditText) sdk.view(R.id.et_get_verify_code)).setText(gateway.lastCode("YJY10001"));
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow) != null);
        // Dismissing the result dialog returns to the list, which is queried again.
        backOnList(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_bind_iknow).performClick());
        // The number was typed with spaces, but the list must show it without them.
        assertEquals(Collections.singletonList("6214830012345678"), listed());
    }

    @Test
    public void unbindingTakesTheRightPayPassword() {
        openCardList("YJY10002");
        // Opens the member's first card; performItemClick accepts a null view.
        cards.performItemClick(null, 0, 0);
        Hosts.waitUntil(() -> sdk.shown() instanceof CardDetailFragment);
        sdk.view(R.id.btn_dele_bind).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayPwdFragment);
        ((EditText) sdk.view(R.id.piv_verify_pwd)).setText("111111");
        // The field emptying again marks the refusal, after which the gateway must still hold the
        // card.
        Hosts.waitUntil(() -> ((EditText) sdk.view(R.id.piv_verify_pwd)).length() == 0);
        assertEquals(1, gateway.member("YJY10002").cards.size());

        // The right password completes the unbind and brings back a requeried list with no cards.
        backOnList(() -> ((EditText) sdk.view(R.id.piv_verify_pwd)).setText("123456"));
        assertTrue(listed().isEmpty());
    }

    @Test
    public void failedLookupAfterAnotherCardLeavesTheBankToChoose() {
        openCardList("YJY10001");
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindCardFragment && ((EditText) sdk.view(R.id.et_card_holder_idcard_number)).length() > 0);
        ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6214 8300 1234 5678");
        sdk.view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment && !ShadowDialog.getLatestDialog().isShowing());
        // Goes back from the verify page to the form so a second card number can be entered.
        sdk.view(R.id.head_back_relative).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindCardFragment);
        ((EditText) sdk.view(R.id.et_bind_card_number)).setText("6200 0000 0000 0000");
        sdk.view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof BindVerifyFragment && !ShadowDialog.getLatestDialog().isShowing());
        // The card-type text must show the prompt string, with nothing kept from the first number.
        assertEquals("请选择银行卡", ((TextView) sdk.view(R.id.tv_bind_verify_card_type)).getText().toString());
    }

    @Test
    public void footerRowAndReusedRowsShowNoOtherCard() {
        openCardList("YJY10002");
        // An item click at position 1 must leave the card list showing once the main looper is
        // idle.
        cards.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.shown() instanceof CardFragment);

        Gson gson = new Gson();
        // Builds an adapter directly, away from the screen. It holds a debit card with a quickPay
        // brand and a credit card with no brands.
        CardAdapter adapter = new CardAdapter(sdk.activity, Arrays.asList(
                gson.fromJson("{bankCode:'ICBC',bankName:'工商银行',cardNum:'6222020012345678',categoryCode:'debit',brands:[{toolCode:'quickPay'}]}", Card.class),
                gson.fromJson("{bankCode:'CITIC',bankName:'中信银行',cardNum:'6226900012345678',categoryCode:'credit',brands:[]}", Card.class)));
        View row = adapter.getView(0, null, cards);
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.bank_card_type)).getText().toString());
        assertEquals("快捷卡", ((TextView) row.findViewById(R.id.bank_card_use)).getText().toString());
        // Passing the first row back as convertView checks that reuse clears both texts.
        adapter.getView(1, row, cards);
        assertEquals("", ((TextView) row.findViewById(R.id.bank_card_type)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.bank_card_use)).getText().toString());
    }

    @Test
    public void cardDetailShowsAZeroLimitWithItsLeadingZero() {
        GatewayStub.Card card = new GatewayStub.Card();
        card.id = 90;
        card.bankCode = "ICBC";
        card.bankName = "工商银行";
        card.cardNum = "6222020087654321";
        card.categoryCode = "1";
        card.toolCode = "quickPay";
        card.status = "1";
        card.mobile = "13800000002";
        card.enable = true;
        card.onceLimit = BigDecimal.ZERO;
        // Inserted first so the item click at position 0 opens this card.
        gateway.member("YJY10002").cards.add(0, card);
        try {
            openCardList("YJY10002");
            cards.performItemClick(null, 0, 0);
            Hosts.waitUntil(() -> sdk.shown() instanceof CardDetailFragment);
            // A zero once-limit must still show its leading zero and two decimals.
            assertEquals("¥0.00", ((TextView) sdk.view(R.id.tv_once_limit_num)).getText().toString());
        } finally {
            // Removed in finally so the member's card list is restored even when an assertion
            // fails.
            gateway.member("YJY10002").cards.remove(card);
        }
    }
}
