/*
 * Drives the login screen under Robolectric against the stub market server, then checks which
 * screen each account lands on and what the session leaves in SharedPrefsUtil. Hosts.signIn types
 * a phone, taps the code button, reads the code the server recorded for that phone, submits it and
 * returns the intent for the next screen. The first two tests start from that intent, and the last
 * two drive the same views by hand to cover the failing inputs.
 */
package com.prilania.qslmarket.module.start;

import android.widget.EditText;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;
import com.prilania.qslmarket.module.start.bean.ResultLogin;
import com.prilania.qslmarket.module.webview.WebViewActivity;
import com.prilania.qslmarket.modules.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import stub.Hosts;
import stub.server.MarketStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shared by every test in the class and assigned once before the first test; it is read to get
     * the verification code the server recorded for each phone.
     */
    private static MarketStub market;

    @BeforeClass
    public static void start() throws Exception {
        // Also points the app's base API URL at the server, so the screens talk to it and not to a
        // remote host.
        market = Hosts.market();
    }

    @Test
    public void loggedCodeLogsInAndStoresSession() throws Exception {
        Intent next = Hosts.signIn("13800000002");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN, "").isEmpty());
        // The logged-in account is stored as an object under "user", and its member mobile must
        // match the phone that signed in.
        ResultLogin.DataBean.LoginAccountBean user = (ResultLogin.DataBean.LoginAccountBean) SharedPrefsUtil.getInstance().getObject("user");
        assertEquals("13800000002", user.member.mobile);
        assertEquals("13800000002", SharedPrefsUtil.getInstance().getValue("login_pn", ""));
    }

    @Test
    public void memberWithOwnPageGoesToThatWebPage() throws Exception {
        Intent next = Hosts.signIn("13800000005");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // This account lands on a web page whose URL carries its session token as a query
        // parameter.
        assertTrue(next.getStringExtra("url").contains("/status-page/2?token="));
    }

    @Test
    public void emptyPhoneShowsToastAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone_nm)).setText("");
        login.findViewById(R.id.tv_get_verify_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the empty phone, which shows the request never reached the
        // server.
        assertNull(market.lastCode(""));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone_nm)).setText("13800000003");
        login.findViewById(R.id.tv_get_verify_code).performClick();
        Hosts.waitUntil(() -> market.lastCode("13800000003") != null);
        // Picks a code that always differs from the issued one: if the server issued "000000" the
        // test sends "111111", and for any other code, such as "482913", it sends "000000".
        String wrong = market.lastCode("13800000003").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_input_verify_code)).setText(wrong);
        login.findViewById(R.id.button_finish).performClick();
        Hosts.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must keep the user on the login screen, so no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
