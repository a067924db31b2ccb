/*
 * Drops the seconds from a "yyyy-MM-dd HH:mm:ss" time; null gives "" and unparseable text comes
 * back unchanged. New formatters on each call keep threads from sharing a SimpleDateFormat.
 */
package com.prilania.qslmarket.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formatting for the server's "yyyy-MM-dd HH:mm:ss" times.
 */
public class TimeFormatUtil {

    public static String formatYMDHM(String dateString) {
        if (dateString == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(in.parse(dateString));
        } catch (ParseException e) {
            return dateString;
        }
    }
}
