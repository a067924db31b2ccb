/*
 * Walks the first-use guide and checks that the number of pages matches the indicator dots and
 * that the next button shows only on the last page. Tapping the button must open login, close the
 * guide and store is_first_use as false, so the guide is not shown again.
 */
package com.prilania.qslmarket.module.start;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void lastPageButtonOpensLoginAndGuideNeverShowsAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome);
        View next = welcome.findViewById(R.id.btn_next);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) welcome.findViewById(R.id.ll_indicator)).getChildCount());

        pager.setCurrentItem(1);
        // Pages are counted from zero, so index 1 is the middle page and index 2 is the last.
        assertEquals(View.GONE, next.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The value is read with a default of true, so the assertion passes only if false was
        // actually stored.
        assertFalse(SharedPrefsUtil.getInstance().getValue("is_first_use", true));
    }
}
