// Stand-in for CalendarView (com.haibin:calendarview, a variant that is not on Maven Central): a month grid, or,
// after setShowDay, a block of weeks (setWeekNum rows) over the days shown. Days outside setRange can't be chosen;
// marked days (setSchemeDate, keyed by Calendar.toString()) show their scheme text; a tap selects a day and tells
// the OnCalendarSelectListener. scrollToPre/Next turn the month, scrollToCalendar selects a day and shows it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar currentDay = Calendar.of(java.util.Calendar.getInstance());
    private Calendar selected = Calendar.of(java.util.Calendar.getInstance());
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar showFrom, showTo, rangeFrom, rangeTo;
    private int weekNum = 6;
    private int pageYear = currentDay.getYear();
    private int pageMonth = currentDay.getMonth();
    private java.util.Calendar pageWeek;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        layoutRows();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setAllMode() {
        weekNum = 6;
        layoutRows();
    }

    public void setWeekNum(int weeks) {
        weekNum = Math.max(1, weeks);
        layoutRows();
    }

    public void setShowDay(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        showFrom = Calendar.of(fromYear, fromMonth, fromDay);
        showTo = Calendar.of(toYear, toMonth, toDay);
        pageWeek = weekStart(showFrom);
        layoutRows();
    }

    public void setRange(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        rangeFrom = Calendar.of(fromYear, fromMonth, fromDay);
        rangeTo = Calendar.of(toYear, toMonth, toDay);
        if (!inRange(selected)) selected = Calendar.of(fromYear, fromMonth, fromDay);
        layoutRows();
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) schemes.putAll(map);
        layoutRows();
    }

    public void update() {
        layoutRows();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    public int getCurYear() {
        return currentDay.getYear();
    }

    public int getCurMonth() {
        return currentDay.getMonth();
    }

    public void scrollToPre(boolean smooth) {
        // The smooth argument is ignored here, so the page changes at once; the library's
        // CalendarView scrolls its pager with an animation when smooth is true.
        turnPage(-1);
    }

    public void scrollToNext(boolean smooth) {
        // As in scrollToPre, smooth is ignored and the page jumps at once, where the library
        // animates the scroll when smooth is true.
        turnPage(1);
    }

    public void scrollToCalendar(Calendar calendar) {
        if (calendar == null || !inRange(calendar)) return;
        selected = Calendar.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        show(selected);
        if (selectListener != null) selectListener.onCalendarSelect(withScheme(selected), false);
    }

    void onDayClick(Calendar day) {
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        selected = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        show(selected);
        if (selectListener != null) selectListener.onCalendarSelect(withScheme(selected), true);
    }

    private Calendar withScheme(Calendar day) {
        Calendar mark = schemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
        }
        return day;
    }

    private boolean inRange(Calendar day) {
        return (rangeFrom == null || day.compareTo(rangeFrom) >= 0) && (rangeTo == null || day.compareTo(rangeTo) <= 0);
    }

    private void turnPage(int step) {
        if (showFrom != null) {
            pageWeek.add(java.util.Calendar.DAY_OF_MONTH, 7 * weekNum * step);
        } else {
            java.util.Calendar c = Calendar.of(pageYear, pageMonth, 1).toJava();
            c.add(java.util.Calendar.MONTH, step);
            pageYear = c.get(java.util.Calendar.YEAR);
            pageMonth = c.get(java.util.Calendar.MONTH) + 1;
            if (monthListener != null) monthListener.onMonthChange(pageYear, pageMonth);
        }
        layoutRows();
    }

    private void show(Calendar day) {
        if (showFrom != null) {
            java.util.Calendar start = weekStart(day);
            long weeks = (start.getTimeInMillis() - pageWeek.getTimeInMillis()) / (7L * 24 * 3600 * 1000);
            if (weeks < 0 || weeks >= weekNum) pageWeek = start;
        } else if (day.getYear() != pageYear || day.getMonth() != pageMonth) {
            pageYear = day.getYear();
            pageMonth = day.getMonth();
            if (monthListener != null) monthListener.onMonthChange(pageYear, pageMonth);
        }
        layoutRows();
    }

    private static java.util.Calendar weekStart(Calendar day) {
        java.util.Calendar c = day.toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, -day.getWeek());
        return c;
    }

    private void layoutRows() {
        java.util.Calendar c = showFrom != null ? (java.util.Calendar) pageWeek.clone()
                : weekStart(Calendar.of(pageYear, pageMonth, 1));
        int rows = showFrom != null ? weekNum : 6;
        while (getChildCount() > rows) removeViewAt(getChildCount() - 1);
        while (getChildCount() < rows) {
            DayRow row = new DayRow(getContext());
            row.parent = this;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        for (int r = 0; r < rows; r++) {
            WeekView row = (WeekView) getChildAt(r);
            row.mItems.clear();
            for (int i = 0; i < 7; i++) {
                Calendar day = withScheme(Calendar.of(c));
                day.currentMonth = showFrom != null ? day.compareTo(showFrom) >= 0 && day.compareTo(showTo) <= 0
                        : day.getMonth() == pageMonth;
                row.mItems.add(day);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            row.invalidate();
        }
    }

    private final class DayRow extends WeekView {
        DayRow(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            mSchemeLunarTextPaint.setColor(calendar.getSchemeColor() == 0 ? Color.GRAY : calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + mItemWidth / 2f, mItemHeight - 4, mSchemeLunarTextPaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            boolean usable = calendar.isCurrentMonth() && inRange(calendar);
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    isSelected ? mSelectTextPaint : !usable ? mOtherMonthTextPaint
                            : calendar.equals(currentDay) ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
