/*
 * Validates a resident ID number by its format, its birth date and, for 18 digits, its check
 * character.
 */
package com.valdavia.shop.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验（末位 x 为小写）：15 位或 18 位，出生日期不晚于今天，18 位的末位校验码正确
 */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10x98765432";

    /**
     * 出生日期无效时抛出 ParseException
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        // id must be non-null. 15-digit numbers hold a two-digit year, so "19" is prepended to the
        // six date digits; 18-digit numbers hold eight date digits from index 6.
        String birthday;
        if (id.matches("[1-8]\\d{14}")) {
            birthday = "19" + id.substring(6, 12);
        } else if (id.matches("[1-8]\\d{16}[0-9x]")) {
            birthday = id.substring(6, 14);
        } else {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing makes an impossible date such as 19990230 throw ParseException
        // instead of rolling over into March.
        sdf.setLenient(false);
        if (sdf.parse(birthday).after(new Date())) {
            return false;
        }
        // 15-digit numbers have no check character, so a valid date is enough.
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted digit sum modulo 11 indexes CHECK_CODES: remainder 0 needs '1' and
        // remainder 2 needs 'x'. An uppercase X never passes the pattern above.
        return id.charAt(17) == CHECK_CODES.charAt(sum % 11);
    }
}
