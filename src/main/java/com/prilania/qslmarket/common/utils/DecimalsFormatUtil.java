/*
 * Rounds an amount to two places, half up, and drops trailing zeros: "12.345" gives "12.35",
 * "10.50" gives "10.5", "100" gives "100" and "0.001" gives "0". Null or empty input gives "", and
 * text that isn't a number comes back unchanged.
 */
package com.prilania.qslmarket.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts for display.
 */
public class DecimalsFormatUtil {

    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
