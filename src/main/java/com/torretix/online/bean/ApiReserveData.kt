package com.torretix.online.bean

import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher

/******
 * 通过api获取 学生可预约的课程时间
 * @param base_date 日期 yyyy-MM-dd
 * @param date 日期 yyyy-MM-dd
 * @param id "9519",
 * @param time_from 分钟数  "600",
 * @param time_span "30",
 * @param time_to 分钟数  "645"
 *
 *
 *****/
class ApiReserveData {

    var base_date: String? = null
    var date: String? = null
    var id: Int = 0
    var time_from: String? = null
    var time_span: String? = null
    var time_to: String? = null


    /**
     * 日期 + 结束时间
     */
    val endTime: String
        get() {
            // Joins the date and minute count with a space, e.g. "2018-01-19 645"; null parts
            // print as "null".
            return "$date $time_to"
        }
    val startTime: String
        get() {
            return "$date $time_from"
        }

    /**
     * 转换为课程数据
     */
    fun getLesson(teacher: Teacher?, curriculum: Curriculum?): Lesson {
        // Builds a new Lesson from the slot; the teacher and curriculum are passed in because the
        // slot data does not carry them.
        val lesson = Lesson()
        lesson.id = id
        lesson.start_date = date
        lesson.time_to = time_to
        lesson.time_from = time_from
        // Start and end times are the combined date plus minute strings from the getters above.
        lesson.start_time = startTime
        lesson.end_time = endTime
        lesson.teacher = teacher
        lesson.curriculum = curriculum
        return lesson
    }


}
