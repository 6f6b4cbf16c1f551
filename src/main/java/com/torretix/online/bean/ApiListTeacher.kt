/*
 * Holds one page of teachers with its pager; list reads an empty list when none was set.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Page
import com.torretix.online.bean.model.Teacher

/**
 * 老师列表 Api Bean
 */
class ApiListTeacher(
) {
    private var _list: List<Teacher>? = null
    val list: List<Teacher>
        get() = _list ?: arrayListOf()

    var now_time: Int = 0
    var pager: Page? = null
}
