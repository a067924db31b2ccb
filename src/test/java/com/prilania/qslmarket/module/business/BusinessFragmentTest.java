/*
 * Drives the main screen under Robolectric for a signed-in investor and checks the business home
 * tab against the stub market that Hosts.market starts once for the class. Before each test the
 * stored map coordinates are reset and a last known GPS fix is installed with location permissions
 * granted. The row and child helpers find bound items of the outer list and of a row's inner
 * rv_child list, and opened clicks a view and returns the url extra of the WebViewActivity it
 * starts. The tests cover every section and its links, pull-to-refresh followed by an expired
 * token, rebinding a reused section holder, and TextSwitcherHelper receiving fewer headlines.
 */
package com.prilania.qslmarket.module.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;
import com.prilania.qslmarket.common.utils.baidumap.BdMapConst;
import com.prilania.qslmarket.module.business.adapter.BusinessParentAdapter;
import com.prilania.qslmarket.module.business.utils.TextSwitcherHelper;
import com.prilania.qslmarket.module.news.bean.ResultNewNews;
import com.prilania.qslmarket.module.start.LoginActivity;
import com.prilania.qslmarket.module.webview.WebViewActivity;
import com.prilania.qslmarket.modules.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.Hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessFragmentTest {
    @BeforeClass
    public static void startMarket() throws Exception {
        Hosts.market();
    }

    /** The phone stands near Jing'an Temple, with location allowed. */
    @Before
    public void locatedNearJingan() {
        // These coordinates are static fields, so they outlive each test and are reset to 0 here
        // before the fake fix is installed below.
        BdMapConst.LATITUDE = 0;
        BdMapConst.LONGITUDE = 0;
        // Both location permissions are granted on the shadow application so that a location read
        // by the app is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2235);
        here.setLongitude(121.4455);
        // Setting the GPS provider's last known location on the shadow LocationManager makes a
        // getLastKnownLocation call for that provider return the fix built above.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static MainActivity investorHome() throws Exception {
        // Hosts.signIn supplies the launch intent for the given phone, and setup runs create,
        // start and resume so the fragments are attached before any helper looks up views.
        return Robolectric.buildActivity(MainActivity.class, Hosts.signIn("13800000001")).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(MainActivity main, int position) {
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        // A holder exists only after the RecyclerView has laid out that position, so the lookup is
        // retried until it is non-null before its itemView is read.
        Hosts.waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View child(View row, int position) {
        RecyclerView children = row.findViewById(R.id.rv_child);
        Hosts.waitUntil(() -> children.findViewHolderForAdapterPosition(position) != null);
        return children.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clearing the queue first makes getNextStartedActivity return what this click started and not
     * an intent left from an earlier step. A click that starts nothing leaves page null and the
     * test fails with an exception.
     */
    private static String opened(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    /**
     * Counts the adapter's items, not laid-out children, so the count reaches 11 once data is set
     * even if most rows are off screen.
     */
    private static int recommendedRows(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void investorSeesEverySectionFromTheMarketAndEachOpensItsPage() throws Exception {
        MainActivity main = investorHome();
        // The second condition also requires row 1 to be laid out and bound with the expected
        // nearby project name, not merely counted.
        Hosts.waitUntil(() -> recommendedRows(main) == 11 && text(row(main, 1), R.id.tv_name).equals("静安寺写字楼整售"));

        // The banner view wraps its ViewPager as its first child, so the page count is read from
        // that pager's adapter.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        assertEquals(HttpUrl.H5_SEARCH, opened(main.findViewById(R.id.ll_search_box)));
        // The headline switcher rotates its items, so the test accepts whichever of the three
        // titles is current and maps it to its id to build the expected url; if the second title
        // shows, the expected url is H5_INFO_DETAIL + 12.
        Map<String, Integer> topNews = new HashMap<>();
        topNews.put("酒店资产证券化试点扩容", 14);
        topNews.put("核心商圈写字楼空置率回落", 12);
        topNews.put("一季度大宗交易成交额同比上升", 11);
        TextSwitcher headline = main.findViewById(R.id.ts_tt);
        Hosts.waitUntil(() -> topNews.containsKey(((TextView) headline.getCurrentView()).getText().toString()));
        String shown = ((TextView) headline.getCurrentView()).getText().toString();
        assertEquals(HttpUrl.H5_INFO_DETAIL + topNews.get(shown), opened(headline));

        GridView entries = main.findViewById(R.id.quick_entry);
        assertEquals(8, entries.getAdapter().getCount());
        assertEquals("资产交易", text(entries.getChildAt(4), R.id.quick_entry_text));
        // performItemClick goes through the GridView's item click listener and not a view's own
        // click, so opened cannot be used here and the queue is cleared by hand.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        entries.performItemClick(entries.getChildAt(4), 4, 4);
        assertEquals(HttpUrl.H5_ZICHAN, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));

        ViewPager statistics = main.findViewById(R.id.bussiness_classify);
        // The statistics pager gets its adapter only after data arrives, so the wait needs both an
        // adapter and a laid-out child before page 0 is read.
        Hosts.waitUntil(() -> statistics.getAdapter() != null && statistics.getChildCount() > 0);
        assertEquals(3, statistics.getAdapter().getCount());
        assertEquals("写字楼", text(statistics.getChildAt(0), R.id.tv_business_type));
        assertEquals("128个", text(statistics.getChildAt(0), R.id.tv_trade_count));

        View latest = row(main, 0);
        assertEquals("最新待交易项目", text(latest, R.id.tv_title));
        assertEquals("静安商务中心", text(child(latest, 0), R.id.tv_business_type));
        assertEquals(HttpUrl.H5_PROJECT_DETAIL + 101, opened(child(latest, 0)));
        View nearby = row(main, 1);
        assertEquals("上海·静安区", text(nearby, R.id.tv_place));
        // The expected map url is built from the project's longitude and latitude strings,
        // longitude first, not from the device fix set before the test.
        assertEquals(HttpUrl.getMapProjectUrl("121.4480", "31.2291"), opened(nearby));
        assertEquals("办公项目优选", text(row(main, 2), R.id.tv_title));
        // Section rows open their list page from tv_more, while child rows and the recommended row
        // open a project or report detail by id.
        assertEquals(HttpUrl.H5_BANGONG, opened(row(main, 2).findViewById(R.id.tv_more)));
        assertEquals("商业项目优选", text(row(main, 3), R.id.tv_title));
        assertEquals("陆家嘴滨江商场", text(child(row(main, 3), 0), R.id.tv_business_type));
        assertEquals("酒店项目优选", text(row(main, 4), R.id.tv_title));
        View strategy = row(main, 5);
        assertEquals("投资攻略", text(strategy, R.id.tv_title));
        assertEquals("存量资产改造投资攻略", text(child(strategy, 0), R.id.tv_title));
        assertEquals(HttpUrl.H5_TRADE_REPORT_DETAIL + 36, opened(child(strategy, 0)));
        View recommended = row(main, 6);
        assertEquals("陆家嘴滨江商场", text(recommended, R.id.tv_business_type));
        assertEquals(HttpUrl.H5_PROJECT_DETAIL + 102, opened(recommended));
    }

    @Test
    public void pullToRefreshReloadsAndATokenErrorOpensLogin() throws Exception {
        MainActivity main = investorHome();
        ViewPager statistics = main.findViewById(R.id.bussiness_classify);
        // The adapter is cast so getMList can be read and compared by reference after the refresh.
        BusinessParentAdapter rows = (BusinessParentAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        Hosts.waitUntil(() -> statistics.getAdapter() != null && rows.getItemCount() == 11);
        // Keeping the current pager adapter and row list lets the wait below detect a reload by
        // identity; if either object stayed the same, the wait would keep looping.
        PagerAdapter shown = statistics.getAdapter();
        List<?> listed = rows.getMList();
        SmartRefreshLayout refresh = main.findViewById(R.id.smartRefreshLayout);

        assertTrue(refresh.autoRefresh());
        Hosts.waitUntil(() -> statistics.getAdapter() != shown && rows.getMList() != listed);
        assertEquals(3, statistics.getAdapter().getCount());
        assertEquals(11, rows.getItemCount());

        // Replacing the stored token with an unknown value makes the next load fail on the token,
        // which must send the user to LoginActivity and finish MainActivity.
        SharedPrefsUtil.getInstance().putValue(SharedPrefsUtil.TOKEN, "expired");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue("the spinner stopped, so a new pull is taken", refresh.autoRefresh());
        // peekNextStartedActivity leaves the intent queued, so the assert below can still take it
        // with getNextStartedActivity.
        Hosts.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSectionHolderTakenBackFromTheGuideRowShowsItsMoreLinkAndNearbyBlock() throws Exception {
        MainActivity main = investorHome();
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        BusinessParentAdapter adapter = (BusinessParentAdapter) rows.getAdapter();
        // Waiting for row 5's title ensures the guide row has been bound before its view type is
        // read.
        Hosts.waitUntil(() -> recommendedRows(main) == 11 && text(row(main, 5), R.id.tv_title).equals("投资攻略"));
        // A fresh holder of row 5's view type is created and bound by hand, so the test decides
        // which holder is reused instead of the RecyclerView's pool.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(5));
        adapter.bindViewHolder(holder, 5);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_more).getVisibility());

        // Rebinding the same holder to row 0 checks that binding undoes what the guide row hid:
        // tv_more and the nearby block rl_seek_round must be visible again, and rl_seek_round
        // opens the map page.
        adapter.bindViewHolder(holder, 0);
        assertEquals("最新待交易项目", text(holder.itemView, R.id.tv_title));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_seek_round).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_more).getVisibility());
        assertEquals(HttpUrl.getMapUrl(), opened(holder.itemView.findViewById(R.id.rl_seek_round)));
    }

    /**
     * Builds a headline bean with only id and title set; the other fields keep their defaults.
     */
    private static ResultNewNews.DataBeanX.DataBean news(int id, String title) {
        ResultNewNews.DataBeanX.DataBean item = new ResultNewNews.DataBeanX.DataBean();
        item.id = id;
        item.title = title;
        return item;
    }

    @Test
    public void aTapAfterARefreshBroughtFewerHeadlinesDoesNotCrash() {
        // A plain Activity is enough as host, because the helper is configured on a new
        // TextSwitcher without MainActivity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TextSwitcher headline = new TextSwitcher(screen);
        TextSwitcherHelper helper = new TextSwitcherHelper();
        helper.config(headline, screen);
        helper.setData(Arrays.asList(news(11, "一季度大宗交易成交额同比上升"), news(12, "核心商圈写字楼空置率回落"), news(14, "酒店资产证券化试点扩容")));
        // A message with what 1 and arg1 2 goes to the helper's handler, and idling the main
        // looper delivers it; the current item is then the third headline, id 14.
        helper.getMHander().sendMessage(Message.obtain(helper.getMHander(), 1, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, helper.getCurrentData().id);

        // With a single headline the earlier index 2 is out of range, and getCurrentData must
        // return null instead of throwing.
        helper.setData(Collections.singletonList(news(12, "核心商圈写字楼空置率回落")));
        assertNull(helper.getCurrentData());
    }
}
