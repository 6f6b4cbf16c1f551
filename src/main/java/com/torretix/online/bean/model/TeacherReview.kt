/*
 * Holds one review of a teacher with its student summary, and converts rating_id into a numeric
 * score through the master rating table.
 */
package com.torretix.online.bean.model

import com.torretix.online.bean.master.Master

class TeacherReview {
    var id = 0
    var created_time: String? = null
    var remark: Any? = null
    var lesson_id = 0
    var rating_id = 0
    var comment: String? = null
    var likes_total = 0
    var public_flag: String? = null
    var rejected_flag: String? = null
    var student_id = 0
    var teacher_id = 0
    var student: StudentBean? = null
    var tag_ids: String = ""

    class StudentBean {
        var country_or_default: String? = null
        var nickname: String? = null
        var image_file: String? = null
    }

    /**
     * 教师评分
     */
    fun getRating_num(): Float {
        // The label found for rating_id is parsed as a number and divided by 10, so label "45"
        // gives 4.5; a null label gives 0.
        val ratingNum = Master.getMasterRating().getIdToLabel(rating_id)
        return (ratingNum?.toFloat() ?: 0.0f) / 10
    }
}
