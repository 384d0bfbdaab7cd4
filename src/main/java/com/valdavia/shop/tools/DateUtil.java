/*
 * Converts weekday numbers (1 = Sunday to 7 = Saturday) into Chinese day names.
 */
package com.valdavia.shop.tools;

import android.text.TextUtils;

/**
 * 星期序号与文字的转换：1 为周日，2 为周一，……，7 为周六
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getSingleDayOfWeek(String day) {
        try {
            // Any null, non-numeric or out-of-range input, e.g. "8", which would index 7, is
            // caught and gives "".
            return WEEK_DAYS[Integer.parseInt(day.trim()) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 逗号分隔的星期序号转为文字，如 "2,3" 为 "周一、周二"；七天全选时为 "每天"
     */
    public static String getDayOfWeeks(String days) {
        if (TextUtils.isEmpty(days)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        // Output follows input order: "3,2" gives "周二、周一". Unrecognised entries are skipped.
        for (String day : days.split(",")) {
            String name = getSingleDayOfWeek(day);
            if (!TextUtils.isEmpty(name)) {
                sb.append(count++ == 0 ? "" : "、").append(name);
            }
        }
        // count is the number of recognised entries; exactly 7 replaces the list with "每天".
        return count == 7 ? "每天" : sb.toString();
    }
}
