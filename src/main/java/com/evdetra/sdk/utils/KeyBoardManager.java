/*
 * Opens, closes or force-closes the soft keyboard for an activity through its InputMethodManager.
 * Open and close act on the focused view and do nothing when there is none. Force-close uses the
 * window's decor view instead.
 */
package com.evdetra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard of an activity.
 */
public class KeyBoardManager {

    public static void openKeyBoard(Activity activity) {
        // Setting the window mode still brings the keyboard up when a view gains focus later.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            getManager(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard up if the user opened it explicitly.
            getManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void forceCloseKeyBoard(Activity activity) {
        // Both sets the window state and hides now through the decor view's token, so it works
        // even with no focused view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getManager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private static InputMethodManager getManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
