/*
 * Opens the mine tab of the main screen for two signed-in users and checks which rows each one
 * sees. mineTab starts MainActivity through Hosts.signIn, checks the tab_mine radio button and
 * idles the main looper so the fragment tagged "2" is attached, and shown reads a view's
 * visibility from that fragment. The agent test checks the name, version, unread badge, project
 * and order rows, the support dial intent, and a confirmed logout that clears the stored token and
 * is then rejected by checkToken. The investor test checks that follow and message rows show while
 * project and order rows stay hidden.
 */
package com.prilania.qslmarket.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;
import com.prilania.qslmarket.module.start.LoginActivity;
import com.prilania.qslmarket.module.webview.WebViewActivity;
import com.prilania.qslmarket.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.Hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static MainActivity mineTab(String phone) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Hosts.signIn(phone)).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_mine)).setChecked(true);
        // The tab switch runs as a fragment transaction posted to the main looper; idling runs it
        // so findFragmentByTag finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static int shown(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(id).getVisibility();
    }

    @Test
    public void agentSeesItselfUnreadCountItsRowsAndLogsOut() throws Exception {
        MainActivity main = mineTab("13800000002");
        View mine = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals("13800000002", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("V2.1.2", ((TextView) mine.findViewById(R.id.tv_version)).getText().toString());
        TextView badge = mine.findViewById(R.id.tv_msg_count);
        // The badge stays hidden until the unread count has loaded, so the wait is on its
        // visibility before the count 5 is checked.
        Hosts.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.GONE, shown(main, R.id.rl_my_follow));
        assertEquals(View.VISIBLE, shown(main, R.id.rl_my_proj));
        assertEquals(View.VISIBLE, shown(main, R.id.rl_my_order));

        shadowOf(main).clearNextStartedActivities();
        mine.findViewById(R.id.rl_my_proj).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpUrl.H5_MY_PROJECTS, page.getStringExtra("url"));
        // The support row starts a dial intent rather than a WebViewActivity, so it is checked by
        // action and data instead of through a url extra.
        mine.findViewById(R.id.rl_my_cs).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // The token is read before logout so it can still be sent to checkToken once the app has
        // cleared it.
        String token = SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN, null);
        mine.findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking logout only shows the confirmation dialog; no activity may start until its
        // positive button is pressed.
        assertNull(shadowOf(main).peekNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hosts.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN, null));
        // A direct OkHttp call sends the old token to checkToken; the body must contain
        // "data":false, and the assert message shows the full body if it does not.
        String check = new OkHttpClient().newCall(new Request.Builder().url(HttpUrl.BASE_API_URL + "checkToken")
                .header("token", token).build()).execute().body().string();
        assertTrue(check, check.contains("\"data\":false"));
    }

    @Test
    public void investorRowsLeaveOutProjectsAndOrders() throws Exception {
        MainActivity main = mineTab("13800000001");
        assertEquals(View.VISIBLE, shown(main, R.id.rl_my_follow));
        assertEquals(View.VISIBLE, shown(main, R.id.rl_my_msg));
        assertEquals(View.GONE, shown(main, R.id.rl_my_proj));
        assertEquals(View.GONE, shown(main, R.id.rl_my_order));
    }
}
