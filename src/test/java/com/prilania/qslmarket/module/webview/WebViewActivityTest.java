/*
 * Tests the in-app web screen. It loads the URL from its intent, takes titles from the page and
 * answers the page script through a bridge registered as "market". It also handles back and links,
 * shows an error overlay and forwards file picks. No real WebView runs here, so the tests call the
 * WebViewClient and WebChromeClient that the shadow recorded, the way the WebView would. The
 * bridge is reached by reflection on a separate thread. Started activities are read from the
 * application's shadow, which is cleared first where an earlier start could get in the way.
 */
package com.prilania.qslmarket.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.common.net.HttpUrl;
import com.prilania.qslmarket.common.utils.SharedPrefsUtil;
import com.prilania.qslmarket.common.widget.Html5WebView;
import com.prilania.qslmarket.module.start.LoginActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stub.Hosts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A project detail URL with the id 101 appended.
     */
    private static final String DETAIL = HttpUrl.H5_PROJECT_DETAIL + 101;

    @BeforeClass
    public static void startMarket() throws Exception {
        // Starts the stub server once for the class and points the base API URL at it; the first
        // test needs it to sign in.
        Hosts.market();
    }

    private static WebViewActivity page(String url) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((Html5WebView) page.findViewById(R.id.webview));
    }

    private static String text(WebViewActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Calls the "market" bridge as the page's script does: a @JavascriptInterface method, on the bridge's own thread. */
    private static Object bridge(WebViewActivity page, String name) throws Exception {
        // The object added through addJavascriptInterface under the name "market".
        Object market = web(page).getJavascriptInterface("market");
        Method method = market.getClass().getMethod(name);
        // Fails if the method lacks @JavascriptInterface, since page scripts can only reach
        // annotated methods.
        assertNotNull(name, method.getAnnotation(JavascriptInterface.class));
        FutureTask<Object> call = new FutureTask<>(() -> method.invoke(market));
        // Runs off the main thread, as a call from page script would, so a method that has to post
        // its UI work to the main thread is exercised as on a device.
        new Thread(call, "JavaBridge").start();
        // Waits at most ten seconds. The main looper only runs after this returns, so a bridge
        // method that blocks waiting on the main thread would time out here.
        Object result = call.get(10, TimeUnit.SECONDS);
        // Then runs what the method posted, so header and layout changes are in place when they
        // are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static Intent started() {
        // Reads and removes the next recorded start, so each call returns a newer start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadsTheUrlAnswersTheBridgeForTheMemberAndMarketLoginOpensLogin() throws Exception {
        Hosts.signIn("13800000001");
        WebViewActivity page = page(DETAIL);
        Html5WebView view = page.findViewById(R.id.webview);
        assertEquals(DETAIL, web(page).getLastLoadedUrl());
        // A normal page title, which must show in the bar.
        web(page).getWebChromeClient().onReceivedTitle(view, "静安商务中心");
        // A title equal to the URL is also delivered, and the bar must keep the earlier title.
        web(page).getWebChromeClient().onReceivedTitle(view, DETAIL);
        assertEquals("静安商务中心", text(page, R.id.webview_bar_center_text));

        // The bridge hands back the token that the sign-in above saved.
        assertEquals(SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN, ""), bridge(page, "getToken"));
        // Member id, member info and header info come from the signed-in account 13800000001 on
        // the stub server; the info methods return JSON strings.
        assertEquals("10001", bridge(page, "getMemberId"));
        JSONObject member = new JSONObject((String) bridge(page, "getMemberInfo"));
        assertEquals("13800000001", member.getString("mobile"));
        assertEquals("INVESTOR", member.getString("proveType"));
        JSONObject header = new JSONObject((String) bridge(page, "getHeaderInfo"));
        assertEquals("2.1.2", header.getString("app-version"));
        assertEquals(Build.MODEL, header.getString("device-name"));
        assertEquals("2.1.2", bridge(page, "getAppVersion"));
        // The Float is compared with zero tolerance.
        assertEquals(24f, (Float) bridge(page, "getStatusBarH"), 0f);
        // The web view's parent, whose top offset shows whether it sits below the header.
        View content = (View) view.getParent();
        bridge(page, "hideHeader");
        assertEquals(View.GONE, page.findViewById(R.id.webview_header).getVisibility());
        // With the header gone, the content moves up to the top of its container.
        assertEquals(0, content.getTop());
        bridge(page, "showHeader");
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_header).getVisibility());
        // With the header shown, the content starts exactly below it.
        assertEquals(page.findViewById(R.id.webview_header).getHeight(), content.getTop());

        // Clears earlier starts, such as the one from signing in, so the next start read is the
        // one this link causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "market://login"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePageOrClosesAndLinksLeaveThePage() throws Exception {
        WebViewActivity page = page(DETAIL);
        // The history is now DETAIL followed by the three pushed entries, the newest being detail
        // 102.
        web(page).pushEntryToHistory(HttpUrl.H5_PROJECT_NOT);
        web(page).pushEntryToHistory(HttpUrl.H5_SEARCH);
        web(page).pushEntryToHistory(HttpUrl.H5_PROJECT_DETAIL + 102);
        // The bar's back button and the bridge's goBack each step back in the page history, which
        // makes two goBack calls.
        page.findViewById(R.id.webview_bar_left_btn).performClick();
        bridge(page, "goBack");
        assertEquals(2, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With the 404 page as the newest entry, goBack no longer steps back: the count stays at 2
        // and the page closes.
        web(page).pushEntryToHistory(HttpUrl.H5_BASE_URL + "/404.html");
        bridge(page, "goBack");
        assertEquals(2, web(page).getGoBackInvocations());
        assertTrue(page.isFinishing());

        WebViewActivity first = page(DETAIL);
        // With nothing in the history but the loaded URL, the back button closes the page.
        first.findViewById(R.id.webview_bar_left_btn).performClick();
        assertTrue(first.isFinishing());

        WebViewActivity linked = page(DETAIL);
        Html5WebView view = linked.findViewById(R.id.webview);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A tel: link opens the dialer with the same number and keeps the page open.
        assertTrue(web(linked).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
        assertFalse(linked.isFinishing());
        // Links into the H5 site return false, so the WebView loads them itself.
        assertFalse(web(linked).getWebViewClient().shouldOverrideUrlLoading(view, HttpUrl.H5_SEARCH));
        // Other web addresses are handed to an outside viewer through ACTION_VIEW.
        assertTrue(web(linked).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example.org/a/1"));
        Intent browse = started();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://news.example.org/a/1"), browse.getData());
        assertTrue(web(linked).getWebViewClient().shouldOverrideUrlLoading(view, "market://back"));
        assertTrue(linked.isFinishing());
    }

    @Test
    public void errorOverlayReloadsAndTheFileChooserHandsThePickToThePage() throws Exception {
        WebViewActivity page = page(DETAIL);
        Html5WebView view = page.findViewById(R.id.webview);
        web(page).getWebChromeClient().onReceivedTitle(view, "静安商务中心");
        // A failed host lookup for the main page.
        web(page).getWebViewClient().onReceivedError(view, request(DETAIL), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        View overlay = page.findViewById(R.id.webview_error);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The error clears the page title from the bar.
        assertEquals("", text(page, R.id.webview_bar_center_text));
        overlay.performClick();
        // Tapping the overlay reloads once and hides the overlay as INVISIBLE, not GONE.
        assertEquals(1, web(page).getReloadInvocations());
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // A one-element array, so the lambda can store what the page receives.
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> toPage = value -> picked[0] = value;
        // True means the app takes over the chooser and will answer through the callback.
        assertTrue(web(page).getWebChromeClient().onShowFileChooser(view, toPage, new ImageChooserParams()));
        // The screen wraps a GET_CONTENT intent in a chooser and starts it for a result.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked image through onActivityResult, which must hand exactly that one URI
        // to the page's callback.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    /**
     * Builds a request that reports itself as a main-frame GET for the given URL with no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** What the page's <input type="file" accept="image/*"> hands to the chooser. */
    private static class ImageChooserParams extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        /**
         * createIntent returns null, so the GET_CONTENT intent checked in the test is built by the
         * screen and not taken from these params.
         */
        @Override
        public Intent createIntent() {
            return null;
        }
    }
}
