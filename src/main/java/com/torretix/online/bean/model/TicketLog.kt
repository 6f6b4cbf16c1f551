/*
 * Pairs a ticket with how much of it a student has used and turns its limits into display strings.
 * Each public limit string is a localized label followed by a private detail getter, which falls
 * back to the no-limit text when the ticket or its data is null. Every value is computed on each
 * read, so it follows later changes to ticket or used_total.
 */
package com.torretix.online.bean.model

import com.torretix.online.R
import com.torretix.online.bean.master.LessonTimeBean
import com.torretix.online.bean.master.Master
import com.xuexiang.xutil.resource.ResUtils

class TicketLog {

    var id: Int = 0
    var student_id: String? = null
    var ticket: Ticket? = null
    var created_time: String? = null
    var used_total: Int = 0

    var isShow: Boolean = false

    private val pointLimitString: String
        get() {
            val pointLimit = ticket?.max_teacher_points
            // Only the exact string "0" means no limit; otherwise the value gets a suffix, e.g.
            // "30" reads as "30pts".
            return if (pointLimit == "0") ResUtils.getString(R.string.VT_Ticket_NoLimit)
            else pointLimit + "pts"
        }

    /**
     * Remaining lessons as text, e.g. lesson_size 10 and used_total 3 give "7"; with no ticket it
     * reads "0".
     */
    val availableNum: String
        get() = (ticket?.let { it.lesson_size - used_total } ?: 0).toString()

    /**
     * An empty curriculum list joins to "" rather than the no-limit text, since only null falls
     * back.
     */
    private val supportCurriculumName: String
        get() = ticket?.available_curriculum
            ?.map { it.name }
            ?.joinToString("、")
            ?:ResUtils.getString(R.string.VT_Ticket_NoLimit)

    /**
     * Drops the trailing ":ss", e.g. "2026-12-14 10:00:00" reads as "2026-12-14 10:00"; null or
     * shorter than 3 characters reads as "".
     */
    var can_reserve_to_time: String? = null
        get() = field?.takeIf { it.length >= 3 }
            ?.run {
                if (length >= 3) this.dropLast(3) else null
            }
            ?: ""


    private val timeLimitString: String
        get() {
            // toInt throws on a non-numeric lesson_time_id; a missing ticket looks up id 0, and an
            // id with no entry reads as no limit.
            val timeId = ticket?.lesson_time_id?.toInt() ?: 0
            val time = Master.getMasterLessonTime().getIdToBean(timeId) as LessonTimeBean?
            return time?.name ?: ResUtils.getString(R.string.VT_Ticket_NoLimit)
        }

    /**
     * Spans are joined with "、", e.g. "10:00-11:00、14:00-15:00"; an empty list gives "" rather
     * than the no-limit text.
     */
    private val timeSpanLimitString: String
        get() = ticket?.limited_time_spans_json
            ?.map { it.getTime() }
            ?.joinToString("、")
            ?: ResUtils.getString(R.string.VT_Ticket_NoLimit)

    val limitLessonString: String
        get() = ResUtils.getString(R.string.VT_Ticket_LimitLesson) + supportCurriculumName

    val limitPointString: String
        get() = ResUtils.getString(R.string.VT_Ticket_LimitPoint) + pointLimitString

    val limitTimeString: String
        get() = ResUtils.getString(R.string.VT_Ticket_LimitTime) + timeLimitString

    val limitTimeSpanString: String
        get() = ResUtils.getString(R.string.VT_Ticket_LimitLongTime) + timeSpanLimitString
}
