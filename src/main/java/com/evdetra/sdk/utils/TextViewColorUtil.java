/*
 * Returns a copy of the text with one foreground color span from start to end. Start and end must
 * lie within the text with start not after end, or setSpan throws.
 */
package com.evdetra.sdk.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 添加颜色的工具类
 */
public class TextViewColorUtil {

    public static SpannableStringBuilder changeTextColor(String content, int color, int start, int end) {
        SpannableStringBuilder s = new SpannableStringBuilder(content);
        ForegroundColorSpan span_color = new ForegroundColorSpan(color);
        s.setSpan(span_color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
