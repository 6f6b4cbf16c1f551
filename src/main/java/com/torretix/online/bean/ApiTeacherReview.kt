/*
 * Holds one page of reviews with its pager; list never returns null and reads as an empty list
 * when no reviews were set.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Page
import com.torretix.online.bean.model.TeacherReview

class ApiTeacherReview : ApiCacheBean() {


    /**
     * list : [{"body":"good job.","created_time":"2018/01/19 18:26:20","id":"0","has_reply":"0","position":"3","reply":"","replybody":"","replytime":null}]
     * pager : {"page":1,"pages_total":1,"per_page":20,"total":"3"}
     */


    private var _list: List<TeacherReview>? = null
    val list: List<TeacherReview>
        get() {
            return _list ?: arrayListOf()
        }
    var pager: Page? = null


}
