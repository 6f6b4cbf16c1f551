/*
 * Holds a curriculum's fields and derives values from them. The lesson time name is looked up in
 * the Master lesson time list by lesson_time_id. The applicable user list decides whether the
 * curriculum counts as for adults or for children.
 */
package com.torretix.online.bean.model

import com.torretix.online.bean.master.Master

class Curriculum {
    var id = 0
    var one_to_one_flag = ""
    var group_flag = ""
    var code = ""
    var name = ""
    var description = ""
        get() = ""+ field
    var lead = ""
    var curriculum_study_page = 0
    var curriculum_total_page = 0
    var image_file = ""
    var lesson_time_id = 0
    var is_ftl = 0
    var requirementUid = ""
    var choose = false
    var showMore = false
    private var applicable_user: List<ApplicableUserBean>? = null

    /**
     * Returns an empty list instead of null when no applicable users are set.
     */
    fun getApplicable_user(): List<ApplicableUserBean> {
        val user = applicable_user
        return user ?: ArrayList()
    }

    val lessonTimeId: Int
        get() = lesson_time_id

    val lessonTimeName: String?
        get() = Master.getMasterLessonTime().getIdToName(lesson_time_id)

    val isAdultsCurriculum: Boolean
        get() {
            val adults = getApplicable_user()
            if (adults.isEmpty()) {
                return false
            }

            var isAdults = false
            for (value in adults) {
                // Either the label or the id alone counts as a match, and any matching entry makes
                // the result true. For example, ids "1" and "5" make both this and
                // isChildrenCurriculum true.
                if (value.label == "adults" || value.id == "5") {
                    isAdults = true
                }
            }
            return isAdults
        }

    val isChildrenCurriculum: Boolean
        get() {
            val adults = getApplicable_user()
            if (adults.isEmpty()) {
                return false
            }

            var isAdults = false
            for (value in adults) {
                if (value.label == "kids" || value.id == "1") {
                    isAdults = true
                }
            }
            return isAdults
        }

    class ApplicableUserBean {
        var id = ""
        var label = ""
        var name = ""
    }
}
