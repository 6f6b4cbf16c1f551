/*
 * Stores teacher filter choices as code strings (pointId, genderId, other), each with a matching
 * display label. The flags test each code against fixed literals. typeString joins the non-empty
 * labels into one summary. Codes and labels are set on their own, so callers must keep each pair
 * in step.
 */
package com.torretix.online.fragment.main.lesson.dialog.bean

class SelectTeacherTypeBean {
    /**
     * 积分id
     */
    var pointId: String = ""

    /**
     * 性别 1-男 2-女
     */
    var genderId: String = ""

    /**
     * 讲师
     */
    var other: String = ""

    /**
     * Display labels for the three codes; only these feed typeString, never the codes.
     */
    var pointString: String = ""
    var genderString: String = ""
    var otherString: String = ""
    /**
     * Empties codes and labels together, so after this no flag is true and typeString is "".
     */
    fun clear() {
        pointId = ""
        genderId = ""
        other = ""

        pointString = ""
        genderString = ""
        otherString = ""
    }

    /**
     * 积分5
     */
    val isPoint5: Boolean
        get() = "0.2" == pointId

    /**
     * 积分25
     */
    val isPoint25: Boolean
        get() = "1" == pointId

    /**
     * 积分40
     */
    val isPoint40: Boolean
        get() = "1.6" == pointId

    /**
     * 积分50
     */
    val isPoint50: Boolean
        get() = "2" == pointId

    /**
     * 积分60
     */
    val isPoint60: Boolean
        get() = "2.4" == pointId

    /**
     * 积分70
     */
    val isPoint70: Boolean
        get() = "2.8" == pointId

    /**
     * 积分80
     */
    val isPoint80: Boolean
        get() = "3.2" == pointId

    /**
     * 积分 90
     */
    val isPoint90: Boolean
        get() = "3.6" == pointId

    /**
     * 积分 100
     */
    val isPoint100: Boolean
        get() = "4" == pointId
    /**
     * Each point flag matches one exact decimal string, so "4.40" or "4.4 " matches none of them.
     */
    val isPoint110: Boolean
        get() = "4.4" == pointId
    val isPoint120: Boolean
        get() = "4.8" == pointId

    /**
     * 男老师
     */
    val isMale: Boolean
        get() = "1" == genderId

    /**
     *
     * 女老师
     */
    val isFemale: Boolean
        get() = "2" == genderId

    /**
     * 已选老师
     */
    val isTaken: Boolean
        get() = "taken" == other

    /**
     * 收藏老师
     */
    val isBookmarked: Boolean
        get() = "bookmarked" == other
    /**
     * Skips empty labels before joining, so genderString "A", pointString "" and otherString "C"
     * give "A , C", and all empty gives "".
     */
    val typeString: String
        get() = listOf(genderString, pointString, otherString)
            .filter { it.isNotEmpty() }
            .joinToString(" , ")
}
