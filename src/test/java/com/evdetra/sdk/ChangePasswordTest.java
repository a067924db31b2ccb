package com.evdetra.sdk;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.act.fragment.changepwd.ModifiedPasswordFragment;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordAginFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.service.SdkInitLister;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.Hosts;
import stub.server.GatewayStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    private void startChange(String member, boolean hasPassword) {
        if (controller != null) {
            closeActivity();
        }
        EvdeTraManager.getInstance().clenSdkCache();
        EvdeTraManager.getInstance().init(new EvdeTraConfiguration(app()).setMemberId(member).setPartnerToken("PTN880001")
                .setSignatureKey("qsl-sign-880001").setCipherKey("qslDesKey880001").setBaseUrl(gateway.baseUrl()), new SdkInitLister() {
            public void initStart() { }
            public void initFail() { }
            public void initSucess() { }
        });
        Hosts.waitUntil(() -> UserCacheUtil.isIdCertification() && UserCacheUtil.isSetPayPassword() == hasPassword);
        EvdeTraManager.getInstance().setEvdeTraResult((code, msg, json) -> results.add(code));
        shadowOf(app()).clearNextStartedActivities();
        EvdeTraManager.getInstance().startChangePassWord(app());
        controller = Robolectric.buildActivity(EvdeTraActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        activity = controller.get();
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

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** "I remember it" with the given old password; true when the gateway took it and the new-password page opened. */
    private boolean rememberOld(String oldPassword) {
        Hosts.waitUntil(() -> shown() instanceof ModifiedPasswordFragment);
        view(R.id.rl_remember_password).performClick();
        Hosts.waitUntil(() -> shown() instanceof RememberVerifyFragment);
        type(R.id.piv_verify_old_pwd, oldPassword);
        view(R.id.btn_verify_next).performClick();
        Hosts.waitUntil(() -> shown() instanceof SetPassWordFragment || ((EditText) view(R.id.piv_verify_old_pwd)).length() == 0);
        return shown() instanceof SetPassWordFragment;
    }

    /** The new password on 1616 (it moves on by itself at six digits) and again on 1515. */
    private void newPasswordTwice(String password) {
        type(R.id.piv_set_pay_pwd, password);
        Hosts.waitUntil(() -> shown() instanceof SetPassWordAginFragment);
        type(R.id.piv_set_pay_pwd_agin, password);
        view(R.id.btn_set_pay_pwd_finish).performClick();
    }

    @Test
    public void changeWithRightOldPasswordEndsIn4000AndNewOneHolds() {
        startChange("YJY10001", true);
        assertTrue(rememberOld("123456"));
        newPasswordTwice("654321");
        Hosts.waitUntil(activity::isFinishing);
        assertEquals(Collections.singletonList(4000), results);

        startChange("YJY10001", true);
        assertTrue(rememberOld("654321"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        startChange("YJY10002", true);
        assertFalse(rememberOld("111111"));
        assertEquals("123456", gateway.member("YJY10002").payPassword);
    }

    @Test
    public void resetBySmsSetsNewPassword() {
        startChange("YJY10002", true);
        Hosts.waitUntil(() -> shown() instanceof ModifiedPasswordFragment);
        view(R.id.rl_verify_code_get_psw).performClick();
        Hosts.waitUntil(() -> shown() instanceof RealNameAuthFragment && ((EditText) view(R.id.et_open_account_name)).length() > 0);
        type(R.id.et_idcard, "310101198805052345");
        view(R.id.btn_real_name).performClick();
        Hosts.waitUntil(() -> shown() instanceof VerifyPayCodeFragment
                && ((TextView) view(R.id.tv_verify_code_tip)).getText().toString().startsWith("验证码已发送至"));
        type(R.id.et_get_verify_code, gateway.lastCode("YJY10002"));
        view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> shown() instanceof SetPassWordFragment);
        newPasswordTwice("135790");
        Hosts.waitUntil(() -> shown() instanceof ModifiedPasswordFragment);
        assertEquals("135790", gateway.member("YJY10002").payPassword);
    }

    @Test
    public void withoutPasswordTheFirstOneIsSetAfterSms() {
        startChange("YJY10003", false);
        Hosts.waitUntil(() -> shown() instanceof VerifyStatusFragment);
        type(R.id.et_verify_phone_number, "13800000003");
        view(R.id.tv_get_verify_code).performClick();
        Hosts.waitUntil(() -> "验证码正在发送中,请稍后".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_get_verify_code, gateway.lastCode("YJY10003"));
        view(R.id.btn_next).performClick();
        Hosts.waitUntil(() -> shown() instanceof SetPassWordFragment);
        newPasswordTwice("246810");
        Hosts.waitUntil(activity::isFinishing);
        assertEquals("246810", gateway.member("YJY10003").payPassword);
        assertTrue(UserCacheUtil.isSetPayPassword());
    }
}
