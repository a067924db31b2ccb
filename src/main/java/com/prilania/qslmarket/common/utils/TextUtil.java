/*
 * Colors and resizes the first occurrence of highlight in text; a null or empty highlight, or one
 * that isn't found, leaves the text unstyled. For "Total 25" with highlight "25", start is 6 and
 * end is 8. The true flag makes AbsoluteSizeSpan read the size in dip.
 */
package com.prilania.qslmarket.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text styling helpers.
 */
public class TextUtil {

    public static CharSequence getSpannableText(String text, String highlight, @ColorRes int color, int textSizeSp, Context context) {
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(highlight) ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
