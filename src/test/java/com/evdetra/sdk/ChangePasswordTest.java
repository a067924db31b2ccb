/*
 * Runs the pay-password flows against the gateway, which is started once for the class. Each test
 * opens the change-password entry for a member through startChange and walks the fragments by
 * typing and clicking. It then checks the password the gateway stores, the results the SDK
 * reported or what UserCacheUtil holds. rememberOld returns whether the old password was taken
 * instead of asserting, so one helper covers both the accepted and the refused case.
 */
package com.evdetra.sdk;

import android.widget.EditText;
import android.widget.TextView;

import com.evdetra.sdk.act.fragment.changepwd.ModifiedPasswordFragment;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordAginFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.utils.UserCacheUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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
    public void closeActivity() {
        sdk.close();
    }

    private void startChange(String member, boolean hasPassword) {
        // The condition passed to sdk.init requires identity certification and a pay-password
        // state equal to hasPassword.
        sdk.init(member, () -> UserCacheUtil.isIdCertification() && UserCacheUtil.isSetPayPassword() == hasPassword);
        sdk.open(EvdeTraManager.getInstance()::startChangePassWord);
    }

    private void type(int id, String text) {
        ((EditText) sdk.view(id)).setText(text);
    }

    /** "I remember it" with the given old password; true when the gateway took it and the new-password page opened. */
    private boolean rememberOld(String oldPassword) {
        Hosts.waitUntil(() -> sdk.shown() instanceof ModifiedPasswordFragment);
        sdk.view(R.id.rl_remember_password).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof RememberVerifyFragment);
        type(R.id.piv_verify_old_pwd, oldPassword);
        sdk.view(R.id.btn_verify_next).performClick();
        // The wait ends on either outcome: the new-password page opening, or the old-password
        // field emptying again, which is how a refusal shows.
        Hosts.waitUntil(() -> sdk.shown() instanceof SetPassWordFragment || ((EditText) sdk.view(R.id.piv_verify_old_pwd)).length() == 0);
        return sdk.shown() instanceof SetPassWordFragment;
    }

    /** The new password on 1616 (it moves on by itself at six digits) and again on 1515. */
    private void newPasswordTwice(String password) {
        type(R.id.piv_set_pay_pwd, password);
        // Typing alone moves to the next page; no click is made between the two entries.
        Hosts.waitUntil(() -> sdk.shown() instanceof SetPassWordAginFragment);
        type(R.id.piv_set_pay_pwd_agin, password);
        sdk.view(R.id.btn_set_pay_pwd_finish).performClick();
    }

    @Test
    public void changeWithRightOldPasswordEndsIn4000AndNewOneHolds() {
        startChange("YJY10001", true);
        assertTrue(rememberOld("123456"));
        newPasswordTwice("654321");
        Hosts.waitUntil(sdk.activity::isFinishing);
        // By the time the activity finishes, the only result reported is 4000.
        assertEquals(Collections.singletonList(4000), sdk.results);

        // A second run using the new password as the old one must be accepted, which shows the
        // gateway stored it.
        startChange("YJY10001", true);
        assertTrue(rememberOld("654321"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        startChange("YJY10002", true);
        assertFalse(rememberOld("111111"));
        // The refusal leaves the stored password as it was.
        assertEquals("123456", gateway.member("YJY10002").payPassword);
    }

    @Test
    public void resetBySmsSetsNewPassword() {
        startChange("YJY10002", true);
        Hosts.waitUntil(() -> sdk.shown() instanceof ModifiedPasswordFragment);
        sdk.view(R.id.rl_verify_code_get_psw).performClick();
        // The name field must be filled before the ID number is typed and submitted.
        Hosts.waitUntil(() -> sdk.shown() instanceof RealNameAuthFragment && ((EditText) sdk.view(R.id.et_open_account_name)).length() > 0);
        type(R.id.et_idcard, "310101198805052345");
        sdk.view(R.id.btn_real_name).performClick();
        // Waits for the tip text to start with the expected prefix before the last code is read
        // from the gateway.
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment
                && ((TextView) sdk.view(R.id.tv_verify_code_tip)).getText().toString().startsWith("验证码已发送至"));
        type(R.id.et_get_verify_code, gateway.lastCode("YJY10002"));
        sdk.view(R.id.btn_verify_finish).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof SetPassWordFragment);
        newPasswordTwice("135790");
        // After the reset the flow returns to the change-password menu, and the gateway must hold
        // the new password.
        Hosts.waitUntil(() -> sdk.shown() instanceof ModifiedPasswordFragment);
        assertEquals("135790", gateway.member("YJY10002").payPassword);
    }

    @Test
    public void withoutPasswordTheFirstOneIsSetAfterSms() {
        // With no pay password, the flow opens on the phone verification page instead of the menu.
        startChange("YJY10003", false);
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyStatusFragment);
        type(R.id.et_verify_phone_number, "13800000003");
        sdk.view(R.id.tv_get_verify_code).performClick();
        // Waits for the toast with the expected text before the code is read from the gateway.
        Hosts.waitUntil(() -> "验证码正在发送中,请稍后".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_get_verify_code, gateway.lastCode("YJY10003"));
        sdk.view(R.id.btn_next).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof SetPassWordFragment);
        newPasswordTwice("246810");
        Hosts.waitUntil(sdk.activity::isFinishing);
        assertEquals("246810", gateway.member("YJY10003").payPassword);
        // UserCacheUtil must also report a pay password afterwards, not just the gateway.
        assertTrue(UserCacheUtil.isSetPayPassword());
    }

    @Test
    public void identityCheckWithTheQueriedNameCachesThatName() {
        startChange("YJY10001", true);
        Hosts.waitUntil(() -> sdk.shown() instanceof ModifiedPasswordFragment);
        sdk.view(R.id.rl_verify_code_get_psw).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof RealNameAuthFragment && ((EditText) sdk.view(R.id.et_open_account_name)).length() > 0);
        // Types the ID number the gateway holds for this member, so the identity check matches it.
        type(R.id.et_idcard, gateway.member("YJY10001").certNum);
        sdk.view(R.id.btn_real_name).performClick();
        Hosts.waitUntil(() -> sdk.shown() instanceof VerifyPayCodeFragment);
        // The cached account name must equal the name the gateway holds.
        assertEquals(gateway.member("YJY10001").certName, UserCacheUtil.getAccont_name());
    }
}
