/*
 * Holds a student's ranking response; its Data exposes monthly and total study figures as strings,
 * with display helpers for the rank and for whether to show it.
 */
package com.torretix.online.bean

/**
 * 获取学生排名信息 api
 */
class ApiPersonalRank: ApiCacheBean() {


    var data: Data? = null
    var error: String? = null
    var error_cd: String? = null
    var errors: List<String>? = null
    var is_success: String? = null
    var service_name: String? = null


    inner class Data {

        var rankingForMonth: String? = null
        var statisticalDate: String? = null
        var studentStudyTimeForMonth: String? = null
        var studentStudyTimeTotal: String? = null
        var thumbTotal: String? = null

        /**
         * A monthly rank of "0" shows as "10000+"; a null rank shows as "null" through the string
         * template.
         */
        val ranking: String get() {
            return if (rankingForMonth.equals("0")) {
                "10000+"
            } else {
                "$rankingForMonth"
            }
        }
        val canShow :Boolean get() {
            return !studentStudyTimeForMonth.isNullOrBlank()
        }
    }

}
