/*
 * Lenient text-to-number conversion and money formatting, both built on BigDecimal.
 */
package com.valdavia.shop.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 空或不是数字的文字当作 0
     */
    public static BigDecimal getBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Surrounding spaces are trimmed, so " 3.5 " gives 3.5; "abc" gives 0.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 保留两位小数并去掉末尾的 0，如 12.50 显示为 12.5，12.00 显示为 12
     */
    public static String formatMoney(double value) {
        // BigDecimal.valueOf keeps 0.1 as 0.1. A tiny amount such as -0.001 rounds to zero and
        // prints as "0".
        return MoneyUtils.formatMoney(BigDecimal.valueOf(value));
    }

    public static String formatMoney(String value) {
        return MoneyUtils.formatMoney(getBigDecimal(value));
    }
}
