package com.evdetra.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
        Hosts.waitUntil(() -> sdk.shown() instanceof SelectPayFragment && sdk.view(R.id.ll_select_pay).getVisibility() == View.VISIBLE);
        ListView tools = sdk.view(R.id.lv_pay_way);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            BasePayToolBean bean = (BasePayToolBean) tools.getAdapter().getItem(i);
            listed.add(bean.getData() instanceof Tool ? ((Tool) bean.getData()).getCode() : bean.getType());
        }
        assertEquals(Arrays.asList("weixinSDKPay", "alipaySDKPay", "pay_card_param", "quickPay"), listed);
        tools.performItemClick(null, 2, 2);
        sdk.view(R.id.btn_pay_affirm).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayFragment);
        ((EditText) sdk.view(R.id.piv_verify_pay)).setText("123456");
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment && gateway.lastCode(MEMBER) != null);
        ((EditText) sdk.view(R.id.et_get_verify_code)).setText(gateway.lastCode(MEMBER));
    }

    @Test
    public void cardRechargeMarkedPaidEndsOnResultPageWith2000() {
        payByCard("100");
        gateway.markPaid(String.valueOf(SelectPayFragment.orderId));
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof RechargeResultFragment);
        assertTrue(((TextView) sdk.view(R.id.tv_recharge_amountnum)).getText().toString().endsWith("100"));
        sdk.view(R.id.btn_recharge_finish).performClick();
        assertEquals(Collections.singletonList(2000), sdk.results);
        assertTrue(sdk.activity.isFinishing());
    }

    @Test
    public void unpaidRechargeEndsOnErrorPageWith2001() {
        payByCard("100");
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof ErrorFragment);
        assertEquals(Collections.singletonList(2001), sdk.results);
    }

    @Test
    public void emptyOrZeroAmountIsRefused() {
        for (String amount : new String[]{"", "0"}) {
            ShadowToast.reset();
            ((EditText) sdk.view(R.id.et_recharge_amount)).setText(amount);
            sdk.view(R.id.btn_recharge_next).performClick();
            Hosts.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(Sdk.app().getString(R.string.eju_recharge_amount_hint), ShadowToast.getTextOfLatestToast());
            assertTrue(sdk.shown() instanceof RechargeFragment);
        }
    }
}
