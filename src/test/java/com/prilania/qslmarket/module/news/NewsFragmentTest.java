/*
 * Drives the news tab of the main screen for a signed-in user and checks its lists, links,
 * pull-to-refresh and scroll-driven title bar against the stub market that Hosts.market starts
 * once for the class. newsTab launches MainActivity, selects the news tab and waits until the
 * three lists show the expected titles, the banner has an adapter and the headline switcher shows
 * a given title. It stores the activity in main so that opened can read the intent started from
 * it. texts collects one TextView per laid-out row of a list, and pull feeds a downward drag to
 * the refresh layout.
 */
package com.prilania.qslmarket.module.news;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.module.webview.WebViewActivity;
import com.prilania.qslmarket.modules.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.Hosts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    /**
     * Expected titles for each list, in display order; texts compares against laid-out rows, so
     * these match only once every row has been bound.
     */
    private static final List<String> HOT_TOPICS = Arrays.asList("一季度大宗交易成交额同比上升", "核心商圈写字楼空置率回落", "长租公寓迎来机构投资热");
    private static final List<String> LATEST_REPORTS = Arrays.asList("长租公寓市场报告", "存量资产改造投资攻略", "写字楼投资攻略");
    private static final List<String> HOT_REPORTS = Arrays.asList("写字楼投资攻略", "2019年一季度市场报告", "存量资产改造投资攻略");

    /**
     * Set by newsTab and read by opened; JUnit creates a new instance for each test method, so no
     * test sees another's activity.
     */
    private MainActivity main;

    @BeforeClass
    public static void start() throws Exception {
        Hosts.market();
    }

    private View newsTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, Hosts.signIn("13800000001")).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_news)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        View news = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        // All conditions are checked in one wait so that no assertion runs against a partly loaded
        // screen.
        Hosts.waitUntil(() -> texts(news, R.id.rv_hotTop, R.id.tv_news_desc).equals(HOT_TOPICS)
                && texts(news, R.id.new_report, R.id.tv_news_desc).equals(LATEST_REPORTS)
                && texts(news, R.id.rv_trade_report, R.id.tv_title).equals(HOT_REPORTS)
                && pages(news).getAdapter() != null
                && "商业地产运营数字化转型".equals(((TextView) ((TextSwitcher) news.findViewById(R.id.ts_tt)).getCurrentView()).getText().toString()));
        return news;
    }

    private static List<String> texts(View news, int list, int text) {
        RecyclerView rows = news.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Only children currently laid out are read, not the adapter's items, so rows scrolled off
        // screen would be missing from the result.
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }

    /**
     * The banner's ViewPager is its first child, so the pager is reached through that child.
     */
    private static ViewPager pages(View news) {
        return (ViewPager) ((ViewGroup) news.findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * Queued intents are not cleared first, so each click must start exactly one activity for the
     * next call to read its own intent.
     */
    private String opened(View view) {
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /**
     * The events share one down time and are 20 ms apart: down at y 100, moves to 300 and 500, and
     * up at 500, giving a 400 pixel drag at x 100 that the refresh layout must take as a pull.
     */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 300, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void newsTabShowsEachSectionOpensItsPagesAndRefreshReloads() throws Exception {
        View news = newsTab();
        RecyclerView hotTopics = news.findViewById(R.id.rv_hotTop);
        assertEquals("2019-04-02 08:30", ((TextView) hotTopics.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("热度：3280", ((TextView) hotTopics.getChildAt(0).findViewById(R.id.tv_hot)).getText().toString());
        assertEquals(2, pages(news).getAdapter().getCount());
        GridView quickEntry = news.findViewById(R.id.quick_entry);
        assertEquals(4, quickEntry.getAdapter().getCount());

        assertEquals(HttpUrl.H5_INFO_DETAIL + "11", opened(hotTopics.getChildAt(0)));
        assertEquals(HttpUrl.H5_TRADE_REPORT_DETAIL + "37", opened(((RecyclerView) news.findViewById(R.id.new_report)).getChildAt(0)));
        assertEquals(HttpUrl.H5_TRADE_REPORT_DETAIL + "34", opened(((RecyclerView) news.findViewById(R.id.rv_trade_report)).getChildAt(0)));
        assertEquals(HttpUrl.H5_INFO_DETAIL + "16", opened(news.findViewById(R.id.ts_tt)));
        assertEquals(HttpUrl.H5_MARKET_NEWS, opened(news.findViewById(R.id.news_more)));
        assertEquals(HttpUrl.H5_SEARCH, opened(news.findViewById(R.id.tv_search)));
        quickEntry.performItemClick(quickEntry.getChildAt(1), 1, 1);
        assertEquals(HttpUrl.H5_TRADE_REPORT_1, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The current banner adapter is kept so the wait after the pull can tell that the refresh
        // replaced it.
        Object banner = pages(news).getAdapter();
        // Blanking every shown title means the wait after the pull passes only once fresh data is
        // bound again, not on text left from the first load; trade report rows use tv_title, the
        // other two lists tv_news_desc.
        for (int list : new int[]{R.id.rv_hotTop, R.id.new_report, R.id.rv_trade_report}) {
            RecyclerView rows = news.findViewById(list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                ((TextView) rows.getChildAt(i).findViewById(list == R.id.rv_trade_report ? R.id.tv_title : R.id.tv_news_desc)).setText("");
            }
        }
        pull(news.findViewById(R.id.smartRefreshLayout));
        Hosts.waitUntil(() -> texts(news, R.id.rv_hotTop, R.id.tv_news_desc).equals(HOT_TOPICS)
                && texts(news, R.id.new_report, R.id.tv_news_desc).equals(LATEST_REPORTS)
                && texts(news, R.id.rv_trade_report, R.id.tv_title).equals(HOT_REPORTS)
                && pages(news).getAdapter() != banner);
    }

    @Test
    public void titleBarFollowsTheScroll() throws Exception {
        View news = newsTab();
        View title = news.findViewById(R.id.rl_title);
        View headline = news.findViewById(R.id.headline);

        // At a scroll of 228 the title bar's background alpha must be 128, the search box must use
        // the gray-stroke drawable and the headline must be hidden.
        news.findViewById(R.id.scrollView).scrollTo(0, 228);
        assertEquals(128, title.getBackground().getAlpha());
        assertEquals(R.drawable.news_search_box_stroke_gray, shadowOf(news.findViewById(R.id.ll_search_box).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, headline.getVisibility());

        // At 400 the bar must be fully opaque, alpha 255, and the headline shown.
        news.findViewById(R.id.scrollView).scrollTo(0, 400);
        assertEquals(255, title.getBackground().getAlpha());
        assertEquals(View.VISIBLE, headline.getVisibility());

        // Scrolling back to 50 must leave the bar color 0, hide the headline again and restore the
        // white search box drawable.
        news.findViewById(R.id.scrollView).scrollTo(0, 50);
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(View.GONE, headline.getVisibility());
        assertEquals(R.drawable.news_search_box_bg_white, shadowOf(news.findViewById(R.id.ll_search_box).getBackground()).getCreatedFromResId());
    }
}
