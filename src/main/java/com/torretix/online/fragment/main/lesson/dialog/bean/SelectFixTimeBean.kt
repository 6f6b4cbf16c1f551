/*
 * Holds one weekly fixed-slot choice: a weekday code string from "0" to "6" and a free-form time
 * string. The flags compare the code against those literals, and selectTimeString builds the label
 * text.
 */
package com.torretix.online.fragment.main.lesson.dialog.bean

import com.torretix.online.R
import com.torretix.online.utils.DateUtil
import com.xuexiang.xutil.resource.ResUtils

class SelectFixTimeBean {
    /**
     * week
     * 日 0
     * 一 1
     * 二 2
     * 三 3
     * 四 4
     * 五 5
     * 六 6
     *
     */
    var weekday: String = ""

    /**
     * 选择的时间
     */
    var time: String = ""

    /**
     * Resets both fields to empty strings, so every weekday flag reads false until a new code is
     * set.
     */
    fun clear() {
        weekday = ""
        time = ""
    }

    val isMonday: Boolean
        get() = "1" == weekday

    val isTuesday: Boolean
        get() = "2" == weekday

    val isWednesday: Boolean
        get() = "3" == weekday

    val isThursday: Boolean
        get() = "4" == weekday

    val isFriday: Boolean
        get() = "5" == weekday

    val isSaturday: Boolean
        get() = "6" == weekday
    /**
     * Sunday is coded "0", not "7", so a "7" matches no flag.
     */
    val isSunday: Boolean
        get() = "0" == weekday


    /**
     * 选择的时间
     */
    val selectTimeString: String
        get() = (ResUtils.getString(R.string.VT_OrderProper_EveryWeek)
                + DateUtil.getWeekString(weekday) + " " + time)
}
