/*
 * Small shared helpers: they build API URLs, convert string maps to request parameters, test view
 * visibility, and set calendar dates from "year-month-day" strings.
 */
package com.torretix.online.ext

import android.view.View
import com.haibin.calendarview.CalendarView
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xhttp2.model.HttpParams

fun addUrlPrefix(url: String): String {
    return (SettingUtils.getApiDomain() + url).replace("(?<!:)//".toRegex(), "/")
}

fun Map<String, String>.httpParams(): HttpParams {
    val params = HttpParams()
    this.forEach {
        params.put(it.key, it.value)
    }
    return params
}

/**
 * INVISIBLE and GONE both count as hidden.
 */
fun View.isHide() = visibility != View.VISIBLE
fun View.isShow() = visibility == View.VISIBLE

/**
 * Expects three dash-separated numbers; fewer parts or non-numeric text throw. It does nothing
 * when currentDay is null.
 */
fun CalendarView.setCurrentDay(fromDay: String) {
    val fromDayList = fromDay.split("-")
    this.currentDay?.let {
        it.year = fromDayList[0].toInt()
        it.month = fromDayList[1].toInt()
        it.day = fromDayList[2].toInt()
    }
}

/**
 * Same date format as setCurrentDay, with the start date's parts passed before the end date's.
 */
fun CalendarView.setRangeExt(fromDay: String, endDay: String) {
    val fromDayList = fromDay.split("-")
    val endDayList = endDay.split("-")
    this.setRange(
        fromDayList[0].toInt(),
        fromDayList[1].toInt(),
        fromDayList[2].toInt(),
        endDayList[0].toInt(),
        endDayList[1].toInt(),
        endDayList[2].toInt()
    )
}

fun CalendarView.setShowDayExt(fromDay: String, endDay: String) {
    val fromDayList = fromDay.split("-")
    val endDayList = endDay.split("-")
    this.setShowDay(
        fromDayList[0].toInt(),
        fromDayList[1].toInt(),
        fromDayList[2].toInt(),
        endDayList[0].toInt(),
        endDayList[1].toInt(),
        endDayList[2].toInt()
    )
}
