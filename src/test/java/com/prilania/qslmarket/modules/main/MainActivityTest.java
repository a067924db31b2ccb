/*
 * Signs in as different accounts and checks the main screen's tab fragments, which are found by
 * the tags "0", "1" and "2". An investor starts on BusinessFragment and can switch to the news and
 * mine tabs, while another role starts on BusinessFragment2.
 */
package com.prilania.qslmarket.modules.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.module.business.BusinessFragment;
import com.prilania.qslmarket.module.business.BusinessFragment2;
import com.prilania.qslmarket.module.mine.MineFragment;
import com.prilania.qslmarket.module.news.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Hosts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Returns the tagged fragment only while it is visible, so a missing fragment and a hidden one
     * both give null and fail the instanceof checks.
     */
    private static Fragment shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    private MainActivity main(String phone) throws Exception {
        // Starts the main screen with the intent the login screen produced for this phone.
        return Robolectric.buildActivity(MainActivity.class, Hosts.signIn(phone)).setup().get();
    }

    @Test
    public void investorGetsMarketHomeAndTabsSwitch() throws Exception {
        MainActivity main = main("13800000001");
        assertTrue(shown(main, "0") instanceof BusinessFragment);

        ((RadioButton) main.findViewById(R.id.tab_news)).setChecked(true);
        // Runs the fragment change that checking the tab posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "1") instanceof NewsFragment);
        // The home fragment is hidden, not removed, since it is still found by its tag.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());

        ((RadioButton) main.findViewById(R.id.tab_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "2") instanceof MineFragment);
    }

    @Test
    public void otherRoleGetsProjectHome() throws Exception {
        assertTrue(shown(main("13800000003"), "0") instanceof BusinessFragment2);
    }
}
