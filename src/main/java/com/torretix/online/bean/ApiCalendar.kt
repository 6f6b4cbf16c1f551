/*
 * Holds a calendar payload as weeks of days plus the current year-month and today; getLessonForDay
 * picks the current month's days that have lessons, keyed by full date.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Lesson

class ApiCalendar {
    var calendar: List<List<CalendarBean>>? = null
        get() = field ?: ArrayList()
    var current: CurrentBean? = null
    var today: TodayBean? = null


    fun getLessonForDay(): Map<String, List<Lesson>> {
        val result = HashMap<String, List<Lesson>>()
        // Builds the year-month key with the month zero-padded to two digits, so month 3 becomes
        // "03".
        val currentDate = String.format("%4d-%02d", current?.year, current?.month)
        for (week in calendar!!) {
            for (day in week) {
                // Empty dates are skipped before substring, which needs at least seven characters.
                if (day.getDate().isEmpty()) continue
                val date = day.getDate().substring(0, 7)
                if (currentDate == date) {
                    if (day.getLessons().isNotEmpty()) {
                        // Days without lessons are left out; a repeated date overwrites the
                        // earlier entry.
                        result[day.getDate()] = day.getLessons()
                    }
                }
            }
        }
        return result
    }

    class CurrentBean {
        var year: Int = 0
        var month: Int = 0
    }

    class TodayBean {
        var date: String? = null
        var time: String? = null
        var wday: Int = 0
    }


    class CalendarBean {
        var invalid: String? = null
        private var date: String? = null
        fun getDate(): String = date ?: ""

        var wday: Int = 0
        private var lessons: List<Lesson>? = null
        fun getLessons(): List<Lesson> = lessons ?: ArrayList()

    }
}
