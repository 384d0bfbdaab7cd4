/*
 * Formats epoch milliseconds with the given pattern, the Chinese locale and the default time zone.
 */
package com.zt.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
