/*
 * Holds reservable-date data: a list of scheduled dates, each with its own lessons, plus today's
 * date. getScheduleLisData gathers all dates' lessons into lessonList once, after which
 * addLessonList and removeLessonList edit that same list. The range getters and getTodayBean read
 * the scheduled dates, and getSchemeDateMap turns per-date counts into calendar marks.
 */
package com.torretix.online.bean

import com.haibin.calendarview.Calendar
import com.torretix.online.bean.model.Lesson

class ApiCanReserveData {
    var today: TodayBean? = null
    private var current_scheduled_dates: List<CurrentScheduledDatesBean>? = null
    var fristDay: CurrentScheduledDatesBean? = null
    var lasttDay: CurrentScheduledDatesBean? = null
    var activityFristDay: CurrentScheduledDatesBean? = null
    var activityEndDay: CurrentScheduledDatesBean? = null
    var toDayBean: CurrentScheduledDatesBean? = null


    private var lessonList: MutableList<Lesson>? = null
    private var scheduleLisData: List<Lesson>? = null
    private var calendarMap: Map<String, Calendar>? = null
    /**
     * Returns a new empty list when lessonList is null, without storing it.
     */
    fun getLessonList(): MutableList<Lesson> = lessonList ?: ArrayList()

    fun addLessonList(l: Lesson): MutableList<Lesson> {
        var temp = getLessonList()
        temp.add(l)
        // Stores the list so an added lesson persists even when the getter created a fresh one.
        lessonList = temp
        return temp
    }

    fun removeLessonList(le: Lesson): MutableList<Lesson>? {
        val temp = getLessonList()
        // Lessons match by start_time; only the last match is removed, and no match leaves the
        // list unchanged.
        val shouldRemove = temp.findLast { it.start_time == le.start_time }
        if (shouldRemove != null) {
            temp.remove(shouldRemove)
        }
        lessonList = temp
        return temp
    }

    fun getCurrentScheduledDates(): List<CurrentScheduledDatesBean> =
        current_scheduled_dates ?: ArrayList()

    val fromDay: String get() {
        return this.getCurrentScheduledDates().firstOrNull()?.date ?: ""
    }

    val endDay: String get() {
        return this.getCurrentScheduledDates().lastOrNull()?.date ?: ""
    }

    /**
     * First date whose disabled flag is not 1, or empty when none.
     */
    val rangFromDay: String get() {

        return this.getCurrentScheduledDates().firstOrNull { it.disabled != 1 }?.date ?: ""

    }

    val rangEndDay: String get() {
        // Last date whose disabled flag is not 1, or empty when none.
        return this.getCurrentScheduledDates().lastOrNull { it.disabled != 1 }?.date ?: ""
    }


    fun getScheduleLisData(): List<Lesson> {
        // Once lessonList is set, by this method or by add or remove, it is returned instead of
        // being rebuilt from the dates.
        if (lessonList != null) {
            return getLessonList()
        }
        var result = ArrayList<Lesson>()
        for (current in this.getCurrentScheduledDates()) {
            var les = current.getLessons()
            // Each day's lessons are added when that day has any.
            if (!les.isNullOrEmpty()) {
                result.addAll(les)
            }
            les = current.getLessons()
            if (les.isNullOrEmpty()) {
                if (!getLessonList().isNullOrEmpty()) {
                    result.addAll(les!!)
                }
            }
        }
        lessonList = result
        return result
    }

    /*  获取日历格式地数转换方法 */
    fun getSchemeCalendar(date: String, color: Int, text: String): Calendar {
        val calendar = Calendar()
        // Expects three dash-separated numbers in year-month-day order; fewer parts throw
        // IndexOutOfBoundsException and non-numbers throw NumberFormatException.
        val dateArray = date.split("-")
        calendar.year = dateArray[0].toInt()
        calendar.month = dateArray[1].toInt()
        calendar.day = dateArray[2].toInt()
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text //如果单独标记颜文字、则会使用这个颜文字
        return calendar
    }

    fun getSchemeDateMap(lessonMap: Map<String, Int>): Map<String, Calendar> {
        val javaMap: LinkedHashMap<String, Calendar> = linkedMapOf<String, Calendar>()

        for (lessonData in getCurrentScheduledDates()) {
            val date = lessonData.date
            // Dates absent from lessonMap count as zero, and only positive counts get a mark whose
            // text is the count, e.g. 3 gives "3".
            val count = lessonMap[date] ?: 0

            if (count > 0) {
                val calendar = getSchemeCalendar(date, -1666760, "" + count)
                // Keys come from the calendar's toString, and insertion follows scheduled-date
                // order.
                javaMap.put(calendar.toString(), calendar)
            }
        }

        return javaMap
    }

    fun getTodayBean(): CurrentScheduledDatesBean? {
        // Returns null when today is null or no scheduled date equals today's date.
        return getCurrentScheduledDates().find { it.date == this.today?.date }
    }

    fun hasCurrentScheduledDate(): Boolean {
        return current_scheduled_dates!=null&&current_scheduled_dates!!.isNotEmpty()
    }

    class TodayBean {
        var date: String? = null
        var time: String? = null
        var wday: Int = 0
    }


    class CurrentScheduledDatesBean {
        var date: String = ""
        var day: Int = 0
        var wday: Int = 0
        var disabled: Int = 0
        private var lessons: List<Lesson>? = null
        fun getLessons(): List<Lesson> = lessons ?: ArrayList()
    }
}
