package com.evdetra.sdk;

import android.app.Application;
import android.support.v4.app.Fragment;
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
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.Hosts;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static GatewayStub gateway;
    private final List<Integer> results = new ArrayList<>();
    private ActivityController<EvdeTraActivity> controller;
    private EvdeTraActivity activity;

    @BeforeClass
    public static void startGateway() throws Exception {
        Hosts.phone();
        gateway = GatewayStub.start(0);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void notStarted() {
        EvdeTraManager.getInstance().clenSdkCache();
    }

    /** Pauses the SDK's screen, so its fragments stop taking the gateway's events in later tests. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void startWithdraw(String memberId, boolean hasPayPassword) {
        boolean[] started = {false};
        EvdeTraManager.getInstance().init(new EvdeTraConfiguration(app()).setMemberId(memberId).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { started[0] = true; }
        });
        Hosts.waitUntil(() -> started[0] && UserCacheUtil.isSetPayPassword() == hasPayPassword);
        EvdeTraManager.getInstance().setEvdeTraResult((code, msg, json) -> results.add(code));
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().startWithdraw(app());
        controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) shown().getView().findViewById(id);
    }

    private void clickInDialog(int id) {
        Hosts.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens the withdraw page for the member with the saved card and goes on to the pay password page for the amount. */
    private void withdrawToPassword(String amount) {
        gateway.member("YJY10002").balance = new BigDecimal("5000.00");
        startWithdraw("YJY10002", true);
        Hosts.waitUntil(() -> shown() instanceof WithdrawFragment && text(R.id.tv_account_balance).contains("5000.00")
                && text(R.id.tv_withdraw_finish_time).length() > 0 && view(R.id.rl_whithdraw_card).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.tv_whithdraw_blank_card).endsWith("5678"));
        view(R.id.rl_whithdraw_card).performClick();
        Hosts.waitUntil(() -> shown() instanceof SelectCardFragment && ((ListView) view(R.id.lv_select_card)).getCount() == 1);
        ((ListView) view(R.id.lv_select_card)).performItemClick(null, 0, 0);
        Hosts.waitUntil(() -> shown() instanceof WithdrawFragment);
        view(R.id.tv_whithdraw_all).performClick();
        assertEquals("5000.00", text(R.id.et_withdraw_amount));
        ((EditText) view(R.id.et_withdraw_amount)).setText(amount);
        view(R.id.btn_withdraw_next).performClick();
        clickInDialog(R.id.tv_confirm_withdraw);
        Hosts.waitUntil(() -> shown() instanceof VerifyPayPassWordFragment);
    }

    @Test
    public void withdrawWithSavedCardAndRightPasswordTakesAmountFromBalanceAndEndsWith3000() {
        withdrawToPassword("50");
        ((EditText) view(R.id.piv_pay_password)).setText("123456");
        view(R.id.btn_pay_finish).performClick();
        Hosts.waitUntil(() -> shown() instanceof WithdrawResultFragment);
        assertTrue(text(R.id.tv_withdraw_amountnum).endsWith("50"));
        view(R.id.btn_withdraw_finish).performClick();
        assertEquals(Collections.singletonList(3000), results);
        assertTrue(activity.isFinishing());
        assertEquals(0, new BigDecimal("4950.00").compareTo(gateway.member("YJY10002").balance));
    }

    @Test
    public void wrongPasswordIsRefusedAndKeepsBalance() {
        withdrawToPassword("50");
        ((EditText) view(R.id.piv_pay_password)).setText("654321");
        view(R.id.btn_pay_finish).performClick();
        Hosts.waitUntil(() -> text(R.id.piv_pay_password).isEmpty());
        assertTrue(shown() instanceof VerifyPayPassWordFragment);
        assertEquals(0, new BigDecimal("5000.00").compareTo(gateway.member("YJY10002").balance));
        assertEquals(0, results.size());
    }

    @Test
    public void memberWithoutCertificationGoesToRealNameAndWithoutPayPasswordToSetIt() {
        startWithdraw("YJY10004", false);
        Hosts.waitUntil(() -> shown() instanceof RealNameAuthFragment);
        closeScreen();
        EvdeTraManager.getInstance().clenSdkCache();
        startWithdraw("YJY10003", false);
        Hosts.waitUntil(() -> shown() instanceof VerifyStatusFragment);
    }

    @Test
    public void cardBoundFromEmptyStateComesBackSelected() {
        startWithdraw("YJY10001", true);
        Hosts.waitUntil(() -> shown() instanceof WithdrawFragment && view(R.id.rl_whithdraw_no_card).getVisibility() == View.VISIBLE);
        view(R.id.rl_whithdraw_no_card).performClick();
        Hosts.waitUntil(() -> shown() instanceof WithDrawBindCardFragment && text(R.id.tv_card_holder_name).length() > 0);
        ((EditText) view(R.id.et_bind_card_number)).setText("6214830012344321");
        view(R.id.btn_bind_card_next).performClick();
        Hosts.waitUntil(() -> shown() instanceof BindVerifyFragment);
        ((EditText) view(R.id.et_bind_verify_phonenum)).setText("13800000001");
        view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> shown() instanceof VerifyPayCodeFragment && gateway.lastCode("YJY10001") != null);
        ((EditText) view(R.id.et_get_verify_code)).setText(gateway.lastCode("YJY10001"));
        view(R.id.btn_verify_finish).performClick();
        clickInDialog(R.id.btn_bind_iknow);
        Hosts.waitUntil(() -> shown() instanceof WithdrawFragment && view(R.id.rl_whithdraw_card).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.tv_whithdraw_blank_card).endsWith("4321"));
    }
}
