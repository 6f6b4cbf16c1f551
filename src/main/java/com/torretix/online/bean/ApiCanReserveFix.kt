/*
 * Holds reservation-capacity figures whose point getters return text with a "pts" suffix.
 */
package com.torretix.online.bean

class ApiCanReserveFix {
    var points: String = "0"
        get() = "${field}pts"

    var can_reserve: Int = 0
    var site_fixing: Int = 0

    fun getCanReserve(): Boolean {
        // True only for exactly 1.
        return can_reserve == 1
    }

    var student_points: String = "0"
        get() = "${field}pts"
    var prepared: String = "0"
        get() = "${field}pts"
    var curriculum_regular_points: String = "0"
        get() = "${field}pts"
    var extra_points: String = "0"
        get() = "${field}pts"

    var has_active_subscription: Int = -1
}
