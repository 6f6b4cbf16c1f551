package com.torretix.online.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torretix.online.bean.model.Student;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the Java pages. Days are "yyyy-MM-dd" in the device's zone; lesson times
 * ("yyyy-MM-dd HH:mm:ss") are read in the student's time zone. Week days are numbered from Sunday,
 * as DateUtilKT.getWeekStr does; where DateUtilKT has a helper, the call is handed on to it.
 */
public final class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateUtil() {
    }

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat(DAY, Locale.US);
    }

    private static SimpleDateFormat lessonTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Student student = SettingUtils.getStudent();
        if (student != null && !TextUtils.isEmpty(student.getTime_zone())) {
            format.setTimeZone(TimeZone.getTimeZone(student.getTime_zone()));
        }
        return format;
    }

    public static String getCalendarDate(com.haibin.calendarview.Calendar calendar) {
        return DateUtilKT.INSTANCE.getCalendarDate(calendar);
    }

    public static Calendar getCalendar(String day) {
        return DateUtilKT.INSTANCE.strToCalendar(day);
    }

    public static Calendar strToCalendar(String day) {
        return DateUtilKT.INSTANCE.strToCalendar(day);
    }

    public static String getEndHour(String startTime, String minute) {
        return DateUtilKT.INSTANCE.getEndHour(startTime, minute);
    }

    /**
     * Today's date in the given time zone.
     */
    public static String getStringDateShort(String timeZone) {
        return DateUtilKT.INSTANCE.getStringDateShort(timeZone);
    }

    /**
     * Today's date in the device's zone.
     */
    public static String getStringDateShort() {
        return dayFormat().format(new Date());
    }

    /**
     * The name of a week day numbered 0 (Sunday) to 6.
     */
    public static String getWeek(Context context, int week) {
        return DateUtilKT.INSTANCE.getWeekStr(week);
    }

    /**
     * The name of a week day numbered as Calendar.DAY_OF_WEEK, 1 (Sunday) to 7.
     */
    public static String getWeekStr(Context context, int dayOfWeek) {
        return DateUtilKT.INSTANCE.getWeekStr(dayOfWeek - 1);
    }

    /**
     * The name of a week day given as text, "0" (Sunday) to "6".
     */
    public static String getWeekString(String week) {
        return DateUtilKT.INSTANCE.getWeekStr(Integer.parseInt(week.trim()));
    }

    /**
     * The week day of a date, 0 (Sunday) to 6; a time after the date is ignored.
     */
    public static int getWeekOfInt(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDate(day.trim().substring(0, DAY.length())));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static Date strToDate(String day) {
        try {
            return dayFormat().parse(day);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + day, e);
        }
    }

    public static String dateToStr(Date date) {
        return dayFormat().format(date);
    }

    /**
     * Days from day2 to day1, e.g. ("2024-03-05", "2024-03-04") gives 1.
     */
    public static long getDays(String day1, String day2) {
        return Math.round((strToDate(day1).getTime() - strToDate(day2).getTime()) / (double) DAY_MILLIS);
    }

    public static Date nDaysAfterToday(Date day, int n) {
        return DateUtilKT.INSTANCE.nDaysAfterToday(day, n);
    }

    public static Date nDaysBeforeToday(Date day, int n) {
        return DateUtilKT.INSTANCE.nDaysAfterToday(day, -n);
    }

    /**
     * The date n days after day (or after today when fromToday), as "yyyy-MM-dd".
     */
    public static String nDaysAfterToday(String day, int n, boolean fromToday) {
        return dateToStr(nDaysAfterToday(fromToday ? new Date() : strToDate(day), n));
    }

    /**
     * Milliseconds of a lesson time "yyyy-MM-dd HH:mm:ss".
     */
    public static long timeToStamp(String time) throws ParseException {
        return lessonTimeFormat().parse(time).getTime();
    }

    /**
     * Milliseconds of a lesson time "yyyy-MM-dd HH:mm:ss", as text.
     */
    public static String dateToStamp(String time) throws ParseException {
        return String.valueOf(timeToStamp(time));
    }
}
