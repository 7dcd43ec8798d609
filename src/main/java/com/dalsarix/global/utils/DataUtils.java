/*
 * Adds or multiplies amounts given as strings; a string that is not a number throws
 * NumberFormatException.
 */
package com.dalsarix.global.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic on decimal strings, exact (BigDecimal). Results drop trailing zeros: "120.0"
 * plus "80.0" is "200", "2.5" times "4" is "10".
 */
public class DataUtils {

    public static String add(String v1, String v2) {
        return format(new BigDecimal(v1).add(new BigDecimal(v2)));
    }

    public static String multiply(String v1, String v2) {
        return format(new BigDecimal(v1).multiply(new BigDecimal(v2)));
    }

    private static String format(BigDecimal value) {
        // toPlainString avoids exponent form: 50 plus 50 strips to 1E+2, which prints as "100".
        return value.stripTrailingZeros().toPlainString();
    }
}
