/*
 * Mirrors a teacher search response: a success flag, error fields and a data block with
 * reservation requirement flags, paging details and the teacher list. The list field is private,
 * so callers read it through getList, which returns an empty list when the response carried none.
 */
package com.torretix.online.bean.model

@Suppress("unused")
class TimeSearchTeacher {
    var error: Any? = null
    var is_success: Int = 0
    var error_cd: Any? = null
    var errors: List<*>? = null
    var data: DataBean? = null
    var service_name: String? = null

    class DataBean {

        var can_reserve: Int = 0
        var require_login: Int = 0
        var require_ftl: Int = 0
        var pager: PagerBean? = null
        var require_subscription: Int = 0
        private var list: List<Teacher>? = null

        fun getList(): List<Teacher> {
            return list ?: ArrayList()
        }

        class PagerBean {
            var total: String? = null
            var counts: String? = null
            var page: Int = 0
            var offset: String? = null
            var limit: String? = null
            var pages_total: Int = 0
            var prev: Any? = null
            var next: Any? = null
            var start: Int = 0
            var end: Int = 0
        }

    }

}
