/*
 * Opens the rank tab of the main screen for a signed-in user and checks the boards in its three
 * ViewPager pages against the stub market that Hosts.market starts once for the class. rankTab
 * selects tab_rank, idles the looper, asserts that the fragment tagged "3" is visible and returns
 * its pager. page reads the view of the fragment the FragmentPagerAdapter returns from getItem,
 * and waitFor uses names to wait until a page's laid-out rows show the given names in order. The
 * tests cover switching pages and filtering by label, the quarter and asset choices on the first
 * board, and a rebound row with no value.
 */
package com.prilania.qslmarket.module.rankboard;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.module.rankboard.adapter.RankRVAdapter;
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList;
import com.prilania.qslmarket.modules.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.Hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankBoardFragmentTest {
    @BeforeClass
    public static void start() throws Exception {
        Hosts.market();
    }

    private static ViewPager rankTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Hosts.signIn("13800000001")).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_rank)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        RankBoardFragment rank = (RankBoardFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(rank.isVisible());
        return rank.getView().findViewById(R.id.viewpager);
    }

    /**
     * getView returns null until the fragment's view exists, so page is only called after rankTab
     * has idled the looper.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Only laid-out children are read, so names reflects bound rows, not the adapter's item count.
     */
    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.rv_rankboard);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * The varargs are turned into a list, so order matters: the same names in a different order
     * keep the wait looping.
     */
    private static void waitFor(View page, String... names) {
        Hosts.waitUntil(() -> names(page).equals(Arrays.asList(names)));
    }

    @Test
    public void rankTabShowsOwnerBoardAndLabelsFilterTheOperatorBoard() throws Exception {
        ViewPager pager = rankTab();
        // The strip's first child holds one view per tab, so three children mean three pages.
        ViewGroup strip = (ViewGroup) ((ViewGroup) pager.getRootView().findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("\u4e1a\u4e3b\u65b9", ((TextView) strip.getChildAt(0)).getText().toString());

        View owner = page(pager, 0);
        waitFor(owner, "万科", "保利", "龙湖", "华润置地");
        RecyclerView list = owner.findViewById(R.id.rv_rankboard);
        // The first row must show the rank icon, while row four shows its rank as the text "4".
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_rank_icon).getVisibility());
        assertEquals("4", ((TextView) list.getChildAt(3).findViewById(R.id.tv_rank_num)).getText().toString());
        assertEquals("1520", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        // Clicking a tab title switches the pager; idling runs the page change so getCurrentItem
        // reads 1.
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        View operator = page(pager, 1);
        waitFor(operator, "万达商管", "印力集团");
        ((ViewGroup) operator.findViewById(R.id.label)).getChildAt(2).performClick();
        waitFor(operator, "锦江酒店");

        strip.getChildAt(2).performClick();
        waitFor(page(pager, 2), "黑石集团", "高和资本", "领展");
    }

    @Test
    public void quarterAndAssetChoicesChangeTheOwnerBoard() throws Exception {
        ViewPager pager = rankTab();
        OwnerFragment ownerBoard = (OwnerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        View owner = ownerBoard.getView();
        waitFor(owner, "万科", "保利", "龙湖", "华润置地");
        TextView quarter = owner.findViewById(R.id.tv_quarter);

        // Choosing operation must show the quarter selector with its default label and a
        // three-entry board.
        owner.findViewById(R.id.rb_operation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, quarter.getVisibility());
        assertEquals("1\uff5e3\u5b63\u5ea6", quarter.getText().toString());
        waitFor(owner, "万科", "保利", "龙湖");

        // Picking the first row of the popup list must set the selector's label, close the popup
        // and reload the board with two entries in a new order.
        quarter.performClick();
        assertTrue(ownerBoard.getPopwindow().isShowing());
        ListView quarters = ownerBoard.getPopwindow().getContentView().findViewById(R.id.lv_quarter);
        quarters.performItemClick(quarters.getChildAt(0), 0, 0);
        assertEquals("1\u5b63\u5ea6", quarter.getText().toString());
        assertFalse(ownerBoard.getPopwindow().isShowing());
        waitFor(owner, "保利", "万科");

        // Switching to asset must hide the selector and bring back the four-entry board.
        owner.findViewById(R.id.rb_asset).performClick();
        assertEquals(View.GONE, quarter.getVisibility());
        waitFor(owner, "万科", "保利", "龙湖", "华润置地");
    }

    @Test
    public void aRowReusedForAnEntryWithoutValueShowsNoAmount() throws Exception {
        View owner = page(rankTab(), 0);
        waitFor(owner, "万科", "保利", "龙湖", "华润置地");
        RecyclerView list = owner.findViewById(R.id.rv_rankboard);
        // A bean with only the title set carries no value for the row to show.
        ResultRankList.ResultBean.DataBean unvalued = new ResultRankList.ResultBean.DataBean();
        unvalued.title = "招商蛇口";
        ((RankRVAdapter) list.getAdapter()).setData(Collections.singletonList(unvalued));
        waitFor(owner, "招商蛇口");
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_unit).getVisibility());
    }
}
