/*
 * Supplies fixed-size lists of blank model objects, used as skeleton rows before real data loads,
 * and the home quick-entry items for a domain. Each empty list is a getter, so every read builds
 * new objects instead of sharing one list.
 */
package com.torretix.online.bean.other

import com.torretix.online.bean.ApiQAMessage
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.bean.MyAILessonBean
import com.torretix.online.bean.QMessageList
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Informations
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.bean.model.QuickEntryItem
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TicketLog

/**
 * 列表的占位数据（加载前显示骨架屏用）与首页快捷入口
 */
object DataProvider {

    /**
     * Falls back to an empty list when DefaultQuickEntryItem gives null for the domain.
     */
    fun getGridItems(domain: String): List<QuickEntryItem> = DefaultQuickEntryItem.getList(domain) ?: emptyList()

    val emptyTeacher get() = List(10) { Teacher() }
    val emptyCurriculum get() = List(10) { Curriculum() }
    /**
     * Lessons get five rows and replies get four, while the other lists get ten.
     */
    val emptyLesson get() = List(5) { Lesson() }
    val emptyLessonOrder get() = List(10) { LessonOrder() }
    val emptyTicketLog get() = List(10) { TicketLog() }
    val emptyInformation get() = List(10) { Informations() }
    val emptyQMessageList get() = List(10) { QMessageList.ItemsBean() }
    val emptyQAMessageList get() = List(10) { ApiQAMessage.ItemsBean() }
    val emptyApiQAMessageListDetailReplyBean get() = List(4) { ApiQaMessageDetail.RepliesBean() }
    val emptyMyAILessonList get() = List(10) { MyAILessonBean.Data.Lesson() }
}
