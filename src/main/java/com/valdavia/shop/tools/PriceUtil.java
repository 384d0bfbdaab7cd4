/*
 * Balance display with exactly two decimals.
 */
package com.valdavia.shop.tools;

import java.util.Locale;

public class PriceUtil {

    /**
     * 余额保留两位小数，如 12.5 显示为 12.50
     */
    public static String getBalanceValue(double balance) {
        // Locale.CHINA keeps '.' as the decimal mark whatever the device locale is.
        return String.format(Locale.CHINA, "%.2f", balance);
    }
}
