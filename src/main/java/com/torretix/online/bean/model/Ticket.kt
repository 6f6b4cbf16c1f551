/*
 * Holds a ticket's fields as plain mutable properties with defaults, plus nested types for the
 * curricula it covers and the time spans it is limited to; TicketLog reads these to build its
 * limit strings.
 */
package com.torretix.online.bean.model

class Ticket {
    var code: String? = null
    var name: String = "0"
    var description: String? = null
    var status_id: Int = 0
    var type_id: Int = 0
    var available_curriculum: List<AvailableCurriculumBean>? = null
    var invalid: Any? = null
    /**
     * Defaults to an empty list, so a ticket with no spans has no entries rather than null.
     */
    var limited_time_spans_json: List<TimeRange> =  ArrayList()
    var lesson_size: Int = 0
    var lesson_time_id: String = "0"
    var max_teacher_points: String = "0"
    var created_time: String? = null
    var available_curriculum_codes: List<String>? = null

    class AvailableCurriculumBean {
        var id: Int = 0
        var name: String = ""
        var code: String = ""
    }

    class TimeRange {
        var time_from: String = ""
        var time_to: String = ""

        val timeFrom: String
            get() = time_from

        val timeTo: String
            get() = time_to

        /**
         * Joins both ends with a hyphen, e.g. "10:00" and "11:00" give "10:00-11:00".
         */
        fun getTime(): String {
            return timeFrom + "-" + timeTo
        }
    }
}
