/*
 * Arithmetic done on BigDecimal built with BigDecimal.valueOf, which uses the double's shortest
 * decimal text, so sub(0.3, 0.1) returns 0.2 rather than 0.19999999999999998.
 */
package com.valdavia.shop.tools;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 */
public class Arith {

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，结果四舍五入保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) {
        // div(10, 3, 2) is 3.33 and div(1, 8, 2) is 0.13 (0.125 rounded half up); a zero divisor
        // throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
