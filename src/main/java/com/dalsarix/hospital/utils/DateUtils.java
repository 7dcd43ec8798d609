/*
 * Date helpers that format epoch millis or a Date with a pattern, and find the last moment of a
 * month.
 */
package com.dalsarix.hospital.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds since the epoch as text in format, e.g. "yyyy-MM-dd".
     */
    public static String longToString(long time, String format) {
        return dateToString(new Date(time), format);
    }

    public static String dateToString(Date date, String format) {
        // A new formatter on each call, in the default time zone with the Chinese locale; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * The last moment (23:59:59.999) of the last day of the month; month counts from 1.
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields that would otherwise hold the current time.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // For example, month 2 gives day 28 or 29 depending on the year, and month 4 gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
