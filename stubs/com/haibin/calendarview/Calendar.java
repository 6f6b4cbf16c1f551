// Stand-in for CalendarView's (com.haibin:calendarview, not on Maven Central) Calendar: one day of the calendar,
// with its mark (scheme text and colour). toString() is the day's key in a scheme map, yyyyMMdd.
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    boolean currentMonth = true;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    private int week = -1;

    /** Day of the week, 0 = Sunday … 6 = Saturday: the one set, else worked out from the date. */
    public int getWeek() {
        return week >= 0 ? week : toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isWeekend() {
        // Worked out from the date on each call, unlike the library's Calendar, which keeps a
        // weekend flag that CalendarView fills in when it builds the day.
        int w = getWeek();
        return w == 0 || w == 6;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        // Checked against the device clock on each call; the library's Calendar instead returns a
        // current-day flag that CalendarView sets when it builds the days.
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    static Calendar of(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.year = c.get(java.util.Calendar.YEAR);
        d.month = c.get(java.util.Calendar.MONTH) + 1;
        d.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return d;
    }

    static Calendar of(int year, int month, int day) {
        Calendar d = new Calendar();
        d.year = year;
        d.month = month;
        d.day = day;
        return d;
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
