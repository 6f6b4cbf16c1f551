/*
 * Date helpers that format calendar-view dates, parse strings with the DateUtils.yyyyMMddHHmm
 * format in the signed-in student's time zone, and compute spans, ranges and offsets. The String
 * overloads set the student's zone on that format, parse the strings and pass the resulting Dates
 * to getTimeSpan(Date, Date, unit), where every span and range check ends.
 */
package com.torretix.online.utils

import android.annotation.SuppressLint
import com.torretix.online.R
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xutil.common.StringUtils
import com.xuexiang.xutil.data.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtilKT {

@SuppressLint("DefaultLocale")
fun getCalendarDate(calendar: com.haibin.calendarview.Calendar?): String {
    // Month and day are zero-padded, so month 3 becomes "03" and day 7 becomes "07".
    if (calendar == null) return ""
    val year = calendar.year
    val month = String.format("%02d", calendar.month)
    val day = String.format("%02d", calendar.day)
    return "$year-$month-$day"
}


/**
 * 获取当前时间戳
 */
fun getNowTimestamp(): Long {
    return TrueTimeClient.getCurrentTimestamp()
}

/**
 * 获取网络时间
 */
fun getNetworkTime(): Long{
    return TrueTimeClient.getNtpTime()
}

/**
 * 返回两个日期相差的秒数
 */
fun getTimeSpan(date1: String?, date2: Date?): Long {
    // This sets the time zone on the shared format from DateUtils.yyyyMMddHHmm, so later users of that format
    // also parse in the student's zone.
    SettingUtils.getStudent()?.time_zone?.let {
        DateUtils.yyyyMMddHHmm.get().timeZone = TimeZone.getTimeZone(it)
    }
    // The result is date2 minus the parsed date1 in seconds, which is the reverse of the argument
    // order in the Date overload.
    return getTimeSpan(
        date2,
        DateUtils.string2Date(date1, DateUtils.yyyyMMddHHmm.get()),
        1000
    )
}

/**
 * 返回当前时间与date相差的秒数
 */
fun getTimeSpanByNow(date: String?): Long {
    // Without a student time zone, the format keeps whatever zone it already has.
    val format = DateUtils.yyyyMMddHHmm.get()
    SettingUtils.getStudent()?.time_zone?.let {
        format.timeZone = TimeZone.getTimeZone(it)
    }
    return getTimeSpanByNow(
        DateUtils.string2Date(date, format),
        1000
    )
}

/**
 * 根据数字返回星期文字
 */
fun getWeekStr(weekDay: Int): String = when (weekDay) {
    0 -> ResUtils.getString(R.string.VT_Sunday)
    1 -> ResUtils.getString(R.string.VT_Monday)
    2 -> ResUtils.getString(R.string.VT_Tuesday)
    3 -> ResUtils.getString(R.string.VT_Wednesday)
    4 -> ResUtils.getString(R.string.VT_Thursday)
    5 -> ResUtils.getString(R.string.VT_Friday)
    6 -> ResUtils.getString(R.string.VT_Saturday)
    else -> {
        ""
    }
}

/**
 * 判断时间是否在一个区间内
 * 如果date == null，取当前时间
 */
fun isBetweenForTime(
    startTime: String?,
    endTime: String?,
    date: Date?
): Boolean {
    // A null or empty bound never counts as in range.
    if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
        return false
    }
    val checkDate = date ?: DateUtils.d()
    val format = DateUtils.yyyyMMddHHmm.get().apply {
        SettingUtils.getStudent()?.time_zone?.let {
            timeZone = TimeZone.getTimeZone(it)
        }
    }
    // Both bounds are inclusive and compared in whole seconds, and the division truncates. A check
    // time 500 ms before start therefore gives 0, not a negative, and counts as inside.
    return if (getTimeSpan(checkDate, DateUtils.string2Date(startTime, format), 1000) < 0) {
        false
    } else getTimeSpan(
        DateUtils.string2Date(endTime, format),
        checkDate,
        1000
    ) >= 0

}

/**
 * 计算 startTime 加 min 分钟后的时间
 */
@Throws(ParseException::class)
fun nMinAfterForTime(startTime: String?, min: Int): String? {
    val format = DateUtils.yyyyMMddHHmm.get().apply {
        SettingUtils.getStudent()?.time_zone?.let {
            timeZone = TimeZone.getTimeZone(it)
        }
    }
    // The Calendar uses the device zone but only shifts the parsed instant. For example, 10:50
    // plus 20 minutes formats as 11:10 in the student's zone.
    val calendar = Calendar.getInstance()
    calendar.time = format.parse(startTime)
    calendar.add(Calendar.MINUTE, min)
    return format.format(calendar.time)
}

/**
 * 返回指定日期后几天
 */
fun nDaysAfterToday(nowDay: Date, n: Int): Date {
    //比较的时候均转化为 long 类型的毫秒数
    val longTime = DateUtils.date2Millis(nowDay)
    val cl = Calendar.getInstance()
    cl.timeInMillis = longTime
    // Overflow rolls into the next month: the 30th of a 31-day month plus 3 days gives the 2nd.
    cl.add(Calendar.DAY_OF_MONTH, n)
    val daysAfter = cl.time
    return daysAfter
}

fun strToCalendar(
    date: String?
): Calendar {
    // A null or empty date falls back to DateUtils.f with the same yyyyMMdd format, so both paths
    // parse with one format.
    val currentDate = if (date.isNullOrEmpty()) DateUtils.f(DateUtils.yyyyMMdd.get()) else date
    val calendar = Calendar.getInstance()
    calendar.time = DateUtils.string2Date(currentDate, DateUtils.yyyyMMdd.get())
    return calendar
}

/**
 * 获取当前的格式化日期
 *
 */
@SuppressLint("SimpleDateFormat")
fun getStringDateShort(timeZone: String): String {
    val currentTime = Date()
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    // An unknown zone ID makes TimeZone.getTimeZone return GMT, so the date is then taken in GMT.
    formatter.timeZone = TimeZone.getTimeZone(timeZone)
    return formatter.format(currentTime)
}

/**
 * 返回两个日期的毫秒差除以unit
 */
fun getTimeSpan(date1: Date?, date2: Date?, unit: Int): Long {
    // Integer division truncates toward zero: a 2500 ms difference with unit 1000 gives 2, and
    // -2500 gives -2.
    return (DateUtils.date2Millis(date1) - DateUtils.date2Millis(date2)) / unit
}

/**
 * 返回当前时间与date的毫秒差除以unit
 */
fun getTimeSpanByNow(date: Date?, unit: Int): Long {
    // This reads the device clock, not TrueTimeClient.
    return getTimeSpan(Date(), date, unit)
}

/**
 * 根据开始时间和分钟获取结束时间单位分钟
 */
@SuppressLint("DefaultLocale")
fun getEndHour(
    startTime: String?,
    minute: String?
): String? {
    // Expects startTime as "HH:mm", with a colon.
    if (startTime.isNullOrEmpty()) return null
    val times = startTime.split(":")
    var h = (StringUtils.toInt(minute)+
            StringUtils.toInt(times[1]))/60
    var hour = StringUtils.toInt(times[0])
    if(h>0){
        hour += h
    }
    // This local shadows the minute parameter, but its initializer still reads the parameter
    // string.
    var minute = ((StringUtils.toInt(times[1])+
            StringUtils.toInt(minute))%60)
    // "10:50" with "20" carries 70/60 = 1 hour and gives "11:10". "23:30" with "60" reaches hour
    // 24 and is clamped to "24:00".
    if(hour>=24){
        hour=24
        minute=0
    }
    return String.format("%02d:%02d", hour, minute)
}
}
