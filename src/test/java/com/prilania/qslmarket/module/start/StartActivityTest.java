/*
 * Checks where the launch screen routes. It goes to the guide on first use and to the main screen
 * when a saved token is accepted. It goes to the login screen when the token is rejected or
 * missing, or when the check cannot reach the server.
 */
package com.prilania.qslmarket.module.start;

import android.content.Intent;
import android.os.Looper;

import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;
import com.prilania.qslmarket.modules.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.Hosts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void market() throws Exception {
        // Runs before each test, so the base API URL points at the stub server again even after a
        // test has redirected it.
        Hosts.market();
    }

    private String next() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper clock by one second, so any delayed work the start screen
        // posted runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Hosts.waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstUseOpensGuide() {
        // Relies on no is_first_use value having been stored yet.
        assertEquals(WelcomeActivity.class.getName(), next());
    }

    @Test
    public void savedTokenIsCheckedAndLeadsToMainOrLogin() throws Exception {
        assertEquals(MainActivity.class.getName(), Hosts.signIn("13800000001").getComponent().getClassName());
        SharedPrefsUtil.getInstance().putValue("is_first_use", false);
        assertEquals(MainActivity.class.getName(), next());

        // No server listens on port 1 of localhost, so the token check fails to connect.
        HttpUrl.BASE_API_URL = "http://127.0.0.1:1/";
        assertEquals(LoginActivity.class.getName(), next());
        // Points the base URL back at the stub server for the remaining cases.
        Hosts.market();

        SharedPrefsUtil.getInstance().putValue(SharedPrefsUtil.TOKEN, "revoked");
        assertEquals(LoginActivity.class.getName(), next());

        SharedPrefsUtil.getInstance().removeKey(SharedPrefsUtil.TOKEN);
        assertEquals(LoginActivity.class.getName(), next());
    }
}
