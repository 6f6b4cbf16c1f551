/*
 * Holds Calendar helpers: a same-day check and pattern formatting with SimpleDateFormat in the
 * English locale.
 */
package com.github.norlafen.chatmessageview.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {
    @JvmStatic
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Era, year and day of year must all match, so the same day in different years counts as
        // different.
        return cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * @param format HH:mm
     * @return 10:10
     */
    @SuppressLint("SimpleDateFormat")
    fun format2(calendar: Calendar, format: String?): String {
        // A null pattern falls back to HH:mm, and a new formatter is built on each call.
        val sdf = SimpleDateFormat(format ?: "HH:mm", Locale.ENGLISH)
        val formatDate = sdf.format(calendar.time)
        return formatDate

    }
}
