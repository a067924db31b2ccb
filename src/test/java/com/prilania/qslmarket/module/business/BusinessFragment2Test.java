/*
 * Runs one long scenario on the host app's main screen, signed in as an owner account. It checks
 * the project lists per status tab, a refresh that replaces only the open tab, the statistics
 * pager, the SDK start, the update dialog with its install intent, and the create-project links.
 * Before each test the SDK cache is cleared and the SDK base URL is pointed at the stub gateway.
 * Together these ensure that any SDK start seen is the one this screen makes.
 */
package com.prilania.qslmarket.module.business;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.FileManager;
import com.prilania.qslmarket.modules.main.MainActivity;
import com.prilania.qslmarket.module.business.adapter.StatusFgAdapter;
import com.prilania.qslmarket.module.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.Hosts;
import stub.Sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.Sdk.gateway;

@RunWith(RobolectricTestRunner.class)
public class BusinessFragment2Test {
    @BeforeClass
    public static void startGateway() throws Exception {
        Sdk.startGateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void sdkNotStarted() {
        EvdeTraManager.getInstance().clenSdkCache();
        // HttpUrl.EVDETRA_BASE_URL is static, so it is set before the activity is built and reads
        // it.
        HttpUrl.EVDETRA_BASE_URL = gateway.baseUrl();
    }

    private static View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Takes the fragment at a pager position from the adapter and returns its root view.
        return ((StatusFgAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView.Adapter<?> rows(MainActivity main, int position) {
        // Returns null until that page has loaded and attached its list adapter.
        return ((RecyclerView) page(main, position).findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void openTab(MainActivity main, int position) {
        // The first child of the tab layout holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabstatus)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private static String firstRowName(MainActivity main, int position) {
        RecyclerView list = page(main, position).findViewById(R.id.recyclerView);
        // Rows are laid out asynchronously, so wait until the first one exists before reading it.
        Hosts.waitUntil(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_business_type)).getText().toString();
    }

    @Test
    public void ownerSeesProjectsByStatusUpdatesTheAppAndStartsTheSdk() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Hosts.signIn("13800000003")).setup().get();

        View inReview = page(main, 0);
        // Tab 0 has no projects: the empty view shows and the list is hidden.
        Hosts.waitUntil(() -> inReview.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, inReview.findViewById(R.id.recyclerView).getVisibility());

        openTab(main, 1);
        Hosts.waitUntil(() -> rows(main, 1) != null);
        assertEquals(1, rows(main, 1).getItemCount());
        assertEquals("工业园区办公楼", firstRowName(main, 1));
        openTab(main, 2);
        Hosts.waitUntil(() -> rows(main, 2) != null);
        assertEquals("静安商务中心", firstRowName(main, 2));
        openTab(main, 3);
        Hosts.waitUntil(() -> page(main, 3).findViewById(R.id.no_content).getVisibility() == View.VISIBLE);

        RecyclerView.Adapter<?> before = rows(main, 1);
        openTab(main, 1);
        // Opening tab 1 again reloads it, which is seen as a new adapter instance.
        Hosts.waitUntil(() -> rows(main, 1) != before);
        RecyclerView.Adapter<?> loaded = rows(main, 1);
        RecyclerView.Adapter<?> other = rows(main, 2);
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // A pull refresh replaces only the open tab's adapter; the same adapter object staying on
        // tab 2 proves it was not reloaded.
        Hosts.waitUntil(() -> rows(main, 1) != loaded);
        assertSame(other, rows(main, 2));

        ViewPager statistics = main.findViewById(R.id.bussiness_classify);
        Hosts.waitUntil(() -> statistics.getAdapter() != null);
        // The statistics pager has three pages.
        assertEquals(3, statistics.getAdapter().getCount());
        // Starting the SDK is triggered by this screen, since its state was cleared before the
        // test.
        Hosts.waitUntil(() -> DataManager.getInstance().getSdkState() == SdkState.StartSuccess);

        Hosts.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本 2.2.0：优化行情首页与支付体验",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hosts.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        // The file the install intent is expected to point at in the download directory.
        File apk = new File(FileManager.getDownLoadAPPDir(), "com.cricyilou.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The download must have written data before the install intent was sent.
        assertTrue(apk.length() > 0);
        assertFalse(update.isShowing());

        GridView entries = main.findViewById(R.id.quick_entry);
        // The first quick entry opens the web view on the create page, with the user's name
        // URL-encoded and the mobile number in the query.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(HttpUrl.H5_BASE_URL + "/commercial/create?name=%E5%AD%99%E4%B8%89%E7%AB%8B&mobile=13800000003", create.getStringExtra("url"));
        main.findViewById(R.id.add_project).performClick();
        // The add-project button must open the same URL as the quick entry.
        assertEquals(create.getStringExtra("url"), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }
}
