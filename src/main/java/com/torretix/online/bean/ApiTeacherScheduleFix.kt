/*
 * Holds a teacher and per-day schedule data whose time blocks are matched by start time to find
 * the dates a lesson can be reserved on. getChooseDayBean turns those dates into selectable
 * entries, and timeFrom lists the start time of every block in block order.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Teacher

class ApiTeacherScheduleFix {

    var teacher: Teacher? = null

    var days: List<DaysBean?>? = null


    class DaysBean {
        var nt: String? = null
        var now: String? = null
        var start_min: String? = null
        var day_of_week: String? = null
        var time_zone_offset: String? = null
        var student: String? = null
        var time_zone_name: String? = null
        var blocks: List<BlocksBean>? = null
        var end_min: String? = null
        var lesson_time_id: String? = null
        var time_zone_offset_min: String? = null

        /**
         * Only the first block whose time_from equals startTime is used. With no match, null
         * blocks or null reservation dates, the list is empty. Each entry copies only the date and
         * starts with isChoose false.
         */
        fun getChooseDayBean(startTime: String): List<ChooseDayBean?> {
            val list = mutableListOf<ChooseDayBean?>()
            blocks?.find {
                it.time_from == startTime
            }?.let {
                it.reservation_target_dates?.forEach {
                    val dayBean = ChooseDayBean()
                    dayBean.date = it.date
                    list.add(dayBean)
                }
            }

            return list
        }

        val timeFrom: List<String?>
            get() {
                val list = mutableListOf<String?>()
                // Requires blocks to be set; a null list throws here instead of giving an empty
                // result.
                blocks!!.forEach {
                    list.add(it.time_from)

                }
                return list
            }

        class BlocksBean {
            var can_order_by_lesson_time_id: String? = null
            var reservation_target_dates: List<ReservationTargetDatesBean>? = null
            var active: Int = 0
            var time_to: String? = null
            var time_to_by_lesson_time_id: String? = null
            var lesson_time_id: String? = null
            var time_from: String? = null

            class ReservationTargetDatesBean {
                var day_of_week: String? = null
                var date: String? = null
            }
        }
    }

    class ChooseDayBean {
        var isChoose = false
        var date: String? = null
    }
}
