// Stand-in for XUtil's DateUtils (com.github.xuexiangjys:XUtil), under the one-letter names the project calls:
// shared date formats, the current time, parsing, formatting and calendar fields.
package com.xuexiang.xutil.data;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class DateUtils {
    /** yyyy-MM-dd */
    public static final ThreadLocal<SimpleDateFormat> a = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    /** yyyy-MM-dd HH:mm:ss */
    public static final ThreadLocal<SimpleDateFormat> e = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    /** yyyy-MM-dd HH:mm */
    public static final ThreadLocal<SimpleDateFormat> g = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm"));

    /** Now, in milliseconds. */
    public static long e() {
        return System.currentTimeMillis();
    }

    /** Now as a Date. */
    public static Date a() {
        return new Date();
    }

    public static Date d() {
        return new Date();
    }

    /** Now, formatted. */
    public static String a(DateFormat format) {
        return format.format(new Date());
    }

    public static String f(DateFormat format) {
        return a(format);
    }

    /** A date in milliseconds (0 for null). */
    public static long a(Date date) {
        return date == null ? 0 : date.getTime();
    }

    /** Parses a date; null when it does not parse. */
    public static Date o(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException ex) {
            return null;
        }
    }

    /** Parses a date to milliseconds; -1 when it does not parse. */
    public static long p(String time, DateFormat format) {
        Date date = o(time, format);
        return date == null ? -1 : date.getTime();
    }

    /** (time1 - time2) in the given unit of milliseconds. */
    public static long g(String time1, String time2, DateFormat format, int unit) {
        return (p(time1, format) - p(time2, format)) / unit;
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /** Day of month. */
    public static int b(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int c(Date date) {
        return b(date);
    }

    /** Day of week as Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday (what DateUtil.getWeekStr takes). */
    public static int j(Date date) {
        return calendar(date).get(Calendar.DAY_OF_WEEK);
    }

    /** Day of week of a date text, 1 for Sunday to 7 for Saturday. */
    public static int i(String time, DateFormat format) {
        Date date = o(time, format);
        return date == null ? -1 : j(date);
    }

    /** Whether a date falls on today. */
    public static boolean l(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = calendar(date);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean d(Date date) {
        return l(date);
    }
}
