package com.prilania.qslmarket.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts for display.
 */
public class DecimalsFormatUtil {

    /**
     * Rounds to at most two decimals without trailing zeros, e.g. "1200.50" gives "1200.5";
     * an empty amount gives "" and text that is no number is returned as it is.
     */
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
