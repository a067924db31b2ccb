/*
 * Makes a view focusable in touch mode and requests focus on it.
 */
package com.evdetra.sdk.utils;

import android.view.View;

public class FocusUtil {
    public static void setForceFocus(View editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setFocusable(true);
    }
}
