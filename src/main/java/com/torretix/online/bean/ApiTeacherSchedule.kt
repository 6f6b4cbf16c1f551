package com.torretix.online.bean

import com.torretix.online.bean.model.Teacher

class ApiTeacherSchedule {
    var teacher: Teacher? = null

    var end_day: String? = null

    private var days: List<DaysBean>? = null

    var next_day: String? = null

    private var is_last_day = 0

    /**
     * Never returns null: a missing days list yields a fresh empty list, so callers can iterate
     * without a null check.
     */
    fun getDays(): List<DaysBean> {
        return if (null == days) mutableListOf<DaysBean>() else days!!
    }

    fun is_last_day(): Int {
        return is_last_day
    }

    fun set_last_day(is_last_day: Int) {
        this.is_last_day = is_last_day
    }

    /**
     * Returns the first day flagged today == 1; if none is flagged, falls back to the first day in
     * the list, or to an empty day when the list is missing or empty.
     */
    val toDayBean: DaysBean
        /**
         * 获取今日
         */
        get() {
            if (null != days) {
                for (i in days!!) {
                    if (i.today == 1) return i
                }
            }

            // With days null or empty an empty day is returned.
            return days?.firstOrNull() ?: DaysBean()
        }

    val toDayString: String?
        /**
         * 获取今日字符串
         */
        get() = toDayBean.date

    class DaysBean {
        var wday: Int = 0
        var date: String? = null
        var day: Int = 0
        var today: Int = 0
        val invalid: String = ""


        private var slots: List<SlotsBean>? = null

        /**
         * A missing slots list yields an empty list, so callers never see null.
         */
        fun getSlots(): List<SlotsBean> {
            return if (null == slots) mutableListOf<SlotsBean>() else slots!!
        }

        class SlotsBean {
            var lesson_id = 0
            var status_id = 0
            var size = 0
            var disabled = 0
            var time_from: String? = null
            var time_to: String? = null
            var start_time: String? = null
            var end_time: String? = null
            var date: String? = null

            val isColse: Boolean
                get() = status_id == 200

            /**
             * Bookable only when status_id is 100 and the slot is not flagged disabled; a status
             * of 200 is reported by isColse instead.
             */
            fun canResever(): Boolean {
                return status_id == 100 && disabled != 1
            }
        }
    }
}
