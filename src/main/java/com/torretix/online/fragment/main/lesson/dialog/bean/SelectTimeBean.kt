/*
 * Keeps a selected lesson slot: a calendar day, a start time, a span and a derived end time.
 * Setting calendar rewrites day and clears both times. Setting fromTime or timeSpan recomputes
 * endTime through DateUtil.getEndHour, but only when both are non-empty. selectTimeString formats
 * the result for display.
 */
package com.torretix.online.fragment.main.lesson.dialog.bean

import com.haibin.calendarview.Calendar
import com.torretix.online.utils.DateUtil

/**
 * 选择的课程返回实体类
 */
class SelectTimeBean {
    /**
     * 年月日
     */
    var day: String = ""

    /**
     * 从...
     */
    var fromTime: String = ""
        set(value) {
            // The field is assigned before the check so getEndHour sees the new value; an empty
            // fromTime leaves the old endTime in place.
            field = value
            if (timeSpan.isNotEmpty() && fromTime.isNotEmpty())
                endTime = DateUtil.getEndHour(fromTime, "$timeSpan")
        }

    /**
     * 到...
     */
    var endTime: String = ""

    var calendar: Calendar? = null
        set(value) {
            field = value
            // A new date clears any chosen times, since a time picked for the old day no longer
            // applies.
            day = DateUtil.getCalendarDate(value)
            clearTime()
        }

    /**
     * 时间跨度
     */
    var timeSpan = ""
        set(value) {
            // Same rule as fromTime, so values set in either order give the same endTime once both
            // exist.
            field = value
            if (fromTime.isNotEmpty() && timeSpan.isNotEmpty())
                endTime = DateUtil.getEndHour(fromTime, "$timeSpan")
        }

    /**
     * 清除时间
     */
    fun clearTime() {
        // fromTime is now empty, so its setter skips the recompute, and endTime is then cleared
        // directly.
        fromTime = ""
        endTime = ""
    }

    /**
     * 返回选择日期 和 时间 的字符串
     */
    val selectTimeString: String
        get() {
            // With no calendar the whole label is empty, even if day or the times hold values.
            if (calendar == null) {
                return ""
            }

            // The week name comes from the calendar's own week field, not from day, so the two can
            // disagree if day was set directly.
            val week: String = DateUtil.getWeekString(calendar!!.week.toString())

            return "$day($week) $fromTime-$endTime"
        }

    /**
     * Span values are minutes as strings: "60" is one hour and "360" is six.
     */
    val isTimeSpan30: Boolean
        get() {
            return timeSpan == "30"
        }
    val isTimeSpan1H: Boolean
        get() {
            return timeSpan == "60"
        }
    val isTimeSpan2H: Boolean
        get() {
            return timeSpan == "120"
        }
    val isTimeSpan3H: Boolean
        get() {
            return timeSpan == "180"
        }
    val isTimeSpan6H: Boolean
        get() {
            return timeSpan == "360"
        }

}
