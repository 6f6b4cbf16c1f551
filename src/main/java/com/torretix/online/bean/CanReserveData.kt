/*
 * Describes which payment methods a reservation allows, together with the student's tickets and
 * points. paid_by_id codes are tested directly: 1 for points, 2 for tickets (only when a ticket
 * exists) and 6 for every-day payment. defaultPayType tries every-day, then points, then tickets.
 * getTickets sorts by end_time on each call, so InIndex and firstTicket use that order, while
 * ticketsForArray keeps the stored order.
 */
package com.torretix.online.bean

import com.torretix.online.utils.SettingUtils

class CanReserveData {
    var student_has_points = 0
    var default_points: String? = null
    var available_paid_by: String? = null
    var curriculum: CurriculumBean? = null
    private var paid_by_id: MutableList<Int?>? = null
    var points: PointsBean? = null
    private var tickets: MutableList<TicketsBean>? = null

    /**
     * A missing list reads as empty, so every contains check is false.
     */
    val paidById: List<Int?>
        get() = if (null == paid_by_id) mutableListOf<Int?>() else paid_by_id!!

    fun getTickets(): List<TicketsBean> {
        // end_time is compared as text, and a null end_time sorts first.
        return if (null == tickets) mutableListOf(
        ) else tickets!!.sortedBy { it.end_time }
    }

    fun hasTicket(): Boolean {
        return !getTickets().isEmpty()
    }

    /**
     * Gives the ticket's position in the sorted list, e.g. log ids [7, 9] give 1 for 9. A missing
     * id or no tickets also gives 0, just like the first position.
     */
    fun InIndex(id: Int): Int {
        if (!hasTicket()) return 0

        var index = 0
        for (i in getTickets()) {
            if (i.ticket_log_id == id) {
                return index
            } else {
                index++
            }
        }
        return 0
    }

    fun canPayTicket(): Boolean {
        return paidById.contains(2) && hasTicket()
    }

    fun canPayPoint(): Boolean {
        return paidById.contains(1)
    }

    /**
     * 默认支付方式
     */
    val defaultPayType: LessonPayType?
        get() {
            if (canPayEveryDay()) return LessonPayType.EVERYDAY

            if (canPayPoint()) return LessonPayType.POINT

            if (canPayTicket()) return LessonPayType.TICKET

            return null
        }

    /**
     * 使用点数预约后的剩余点数
     */
    fun hasPointUsePointReserveAfter(): String {
        var point = 0
        val student = SettingUtils.getStudent()
        if (null != student) {
            // Throws when default_points is null or not numeric. E.g. 10 points minus "3" gives
            // "7", a negative result gives "", and no student gives "0".
            point = student.getPointsToInt() - default_points!!.toInt()
        }
        var pointStr = ""
        if (point >= 0) pointStr = "" + point
        return pointStr
    }

    fun canPayEveryDay(): Boolean {
        return paidById.contains(6)
    }

    val firstTicket: TicketsBean?
        get() {
            if (!canPayTicket()) return null

            // Index 0 has the earliest end_time, and canPayTicket has already made sure the list
            // is not empty.
            return getTickets()[0]
        }

    val ticketsForArray: Array<String?>
        get() {
            // Names follow the stored order, not the end_time order, so an index here may not
            // match InIndex.
            val array = arrayOfNulls<String>(if (tickets == null) 0 else tickets!!.size)
            if (tickets != null) tickets!!.forEachIndexed { index, ticketsBean -> array[index] = ticketsBean.ticket_name }
            return array
        }

    class CurriculumBean {
        var code: String? = null
        var name: String? = null
        var id = 0
    }

    class TicketsBean {
        var to: String? = null
        var start_time: String? = null
        var end_time: String? = null
        var ticket_name: String? = null
        var ticket_use_limit: String? = null
        var used_total: String? = null

        var ticket_log_id = 0

        fun canUseNum(): Int {
            // Null counts as 0, e.g. limit "5" and used "2" give 3. Non-numeric text throws.
            return (if (ticket_use_limit == null) 0 else ticket_use_limit!!.toInt()) - (if (used_total == null) 0 else used_total!!.toInt())
        }
    }

    class PointsBean {
        var points = 0
        var to: String? = null
    }
}
