/*
 * Holds a teacher detail response: the teacher, a bookmark flag kept as an int and a lesson total;
 * both ints default to 0 when absent.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Teacher

/**
 * 老师信息详情
 */
class ApiTeacherDetail : ApiCacheBean() {
    /**
     * isbookmarked : 1
     * teacher : {"age":0,"bookmarked":true,"communication_languages":["chi"],"country_code":"gb","credit":10,"education":"1","education_language":null,"fee":20,"id":54232,"max_degree":"","photo":"lessons/2018/01/teacher_staff/5a5d90df44c73.jpg","review_votes":0}
     * total_lesson : 1
     */
    var isbookmarked: Int = 0
    var teacher: Teacher? = null
    var total_lesson: Int = 0


}
