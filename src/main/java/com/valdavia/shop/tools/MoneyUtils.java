/*
 * Formats money amounts for display.
 */
package com.valdavia.shop.tools;

import java.math.BigDecimal;

public class MoneyUtils {

    public static BigDecimal getBigDecimal(String value) {
        return NumberUtils.getBigDecimal(value);
    }

    public static String formatMoney(BigDecimal value) {
        BigDecimal money = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        // 12.345 rounds half up to 12.35; 100.00 strips to 1E+2, which toPlainString prints as
        // "100". Zero returns "0" directly.
        return money.signum() == 0 ? "0" : money.stripTrailingZeros().toPlainString();
    }
}
