// Stand-in for gyf barlibrary ImmersionBar (not served by any registry): lays the window under a coloured status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private boolean fits;
    private boolean fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    /** The alpha darkens the bar only where dark status text is unsupported, which is below API 23 (under minSdk). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // The navigation bar is left as the theme sets it, whereas the library's init also colours
        // it, black by default.
        window.setStatusBarColor(statusBarColor);
        if (fits) {
            View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(true);
                root.requestApplyInsets();
            }
        }
    }
}
