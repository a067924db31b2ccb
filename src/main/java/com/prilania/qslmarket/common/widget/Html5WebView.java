package com.prilania.qslmarket.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView set up for the app's H5 pages: JavaScript, DOM storage and pages fitted to the screen.
 */
public class Html5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode makes pages follow their viewport meta tag and open
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
