// Stand-in for XUtil's DateUtils (com.github.xuexiangjys:XUtil): shared date formats, the current time, parsing,
// formatting and calendar fields. a(), d(), a(DateFormat), f(DateFormat), b(Date), c(Date), l(Date) and d(Date) are
// the shrunk names the project calls where two of them stand for one behaviour here and the real member is not
// certain; the rest go by XUtil's names.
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
    public static final ThreadLocal<SimpleDateFormat> yyyyMMdd = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    /** yyyy-MM-dd HH:mm:ss */
    public static final ThreadLocal<SimpleDateFormat> yyyyMMddHHmmss = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    /** yyyy-MM-dd HH:mm */
    public static final ThreadLocal<SimpleDateFormat> yyyyMMddHHmm = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm"));

    /** Now, in milliseconds. */
    public static long getNowMills() {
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
    public static long date2Millis(Date date) {
        return date == null ? 0 : date.getTime();
    }

    /** Parses a date; null when it does not parse. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException ex) {
            return null;
        }
    }

    /** Parses a date to milliseconds; -1 when it does not parse. */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /** (time1 - time2) in the given unit of milliseconds. */
    public static long getTimeSpan(String time1, String time2, DateFormat format, int unit) {
        return (string2Millis(time1, format) - string2Millis(time2, format)) / unit;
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
    public static int getWeekIndex(Date date) {
        return calendar(date).get(Calendar.DAY_OF_WEEK);
    }

    /** Day of week of a date text, 1 for Sunday to 7 for Saturday. */
    public static int getWeekIndex(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : getWeekIndex(date);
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
