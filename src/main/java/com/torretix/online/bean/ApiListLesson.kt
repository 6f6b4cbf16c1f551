/*
 * Holds one page of subscribed small-class lessons; hasLesson needs a pager with non-zero
 * pages_total and page, total not "0", and a non-empty list, and isEmpty is its negation.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Page

/**
 * 已订阅的小班课列表 Api Bean
 */
 class ApiListLesson : ApiCacheBean() {
    var ftl_report_lesson_id: Int = 0

    private var _list: List<Lesson>? = null
    var list: List<Lesson>
        get() = _list ?: arrayListOf()
        set(value) {
            _list = value
        }

    var now_time: Int = 0
    var pager: Page? = null

    /**
     * 是否有数据
     */
    fun hasLesson(): Boolean {

        val p = pager ?: return false

        if (p.pages_total == 0) return false

        if (p.page == 0) return false

        if ("0" == p.total) return false

        return !_list.isNullOrEmpty()
    }

    /**
     * 是否没有数据
     */
    fun isEmpty(): Boolean {
        return !hasLesson()
    }


    /**
     * 是否第一页
     */
    fun isFirstPage(): Boolean {
        // With no pager this returns false, so a missing pager never counts as a first page.
        pager?.let {
            return it.page == 1
        }
        return false
    }

}
