package com.evdetra.sdk;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.common.ErrorFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeResultFragment;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Tool;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.Hosts;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private static final String MEMBER = "YJY10002";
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
    public void startRecharge() {
        EvdeTraManager.getInstance().clenSdkCache();
        EvdeTraManager.getInstance().init(new EvdeTraConfiguration(app()).setMemberId(MEMBER).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { }
        });
        Hosts.waitUntil(UserCacheUtil::isSetPayPassword);
        EvdeTraManager.getInstance().setEvdeTraResult((code, msg, json) -> results.add(code));
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().startRecharge(app());
        controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        activity = controller.get();
        Hosts.waitUntil(() -> shown() instanceof RechargeFragment);
    }

    /** Pauses the SDK's screen, so its fragments stop taking the gateway's events in later tests. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.evdetra_content);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) shown().getView().findViewById(id);
    }

    /** Amount, then the card among the listed tools, then the pay password: leaves the SMS code page open. */
    private void payByCard(String amount) {
        ((EditText) view(R.id.et_recharge_amount)).setText(amount);
        view(R.id.btn_recharge_next).performClick();
        Hosts.waitUntil(() -> shown() instanceof SelectPayFragment && view(R.id.ll_select_pay).getVisibility() == View.VISIBLE);
        ListView tools = view(R.id.lv_pay_way);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            BasePayToolBean bean = (BasePayToolBean) tools.getAdapter().getItem(i);
            listed.add(bean.getData() instanceof Tool ? ((Tool) bean.getData()).getCode() : bean.getType());
        }
        assertEquals(Arrays.asList("pay_balance_param", "weixinSDKPay", "alipaySDKPay", "pay_card_param", "quickPay"), listed);
        tools.performItemClick(null, 3, 3);
        view(R.id.btn_pay_affirm).performClick();
        Hosts.waitUntil(() -> shown() instanceof VerifyPayFragment);
        ((EditText) view(R.id.piv_verify_pay)).setText("123456");
        Hosts.waitUntil(() -> shown() instanceof VerifyPayCodeFragment && gateway.lastCode(MEMBER) != null);
        ((EditText) view(R.id.et_get_verify_code)).setText(gateway.lastCode(MEMBER));
    }

    @Test
    public void cardRechargeMarkedPaidEndsOnResultPageWith2000() {
        payByCard("100");
        gateway.markPaid(String.valueOf(SelectPayFragment.orderId));
        view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> shown() instanceof RechargeResultFragment);
        assertTrue(((TextView) view(R.id.tv_recharge_amountnum)).getText().toString().endsWith("100"));
        view(R.id.btn_recharge_finish).performClick();
        assertEquals(Collections.singletonList(2000), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidRechargeEndsOnErrorPageWith2001() {
        payByCard("100");
        view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> shown() instanceof ErrorFragment);
        assertEquals(Collections.singletonList(2001), results);
    }

    @Test
    public void emptyOrZeroAmountIsRefused() {
        for (String amount : new String[]{"", "0"}) {
            ShadowToast.reset();
            ((EditText) view(R.id.et_recharge_amount)).setText(amount);
            view(R.id.btn_recharge_next).performClick();
            Hosts.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app().getString(R.string.eju_recharge_amount_hint), ShadowToast.getTextOfLatestToast());
            assertTrue(shown() instanceof RechargeFragment);
        }
    }
}
