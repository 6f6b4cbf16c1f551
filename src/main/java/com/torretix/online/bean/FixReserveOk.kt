/*
 * Holds a reservation result: a list of lessons plus one order record, with nested teacher,
 * extra-points and order-stop entries. Every field is a mutable property set from outside. Each
 * nullable list has a non-null accessor that falls back to an empty list, so callers can iterate
 * without checking for null.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Lesson

class FixReserveOk {
    private var lessons: List<Lesson>? = null //预定课程list
    /**
     * When lessons is null, a new empty list is built on each call and never stored back, so
     * nothing added through it is kept.
     */
    fun getlessons(): List<Lesson> {
        return lessons ?: ArrayList()
    }
    var student_lesson_order: StudentLessonOrderBean? = null

    class StudentLessonOrderBean {
        var allow_substitute_flag: String? = null
        var created_time: String? = null
        var curriculum_code: String? = null
        /**
         * Int fields start at 0, so an unset value reads the same as a real 0.
         */
        var curriculum_id = 0
        var curriculum_name: String? = null
        var curriculum_points: String? = null
        var day_of_week = 0
        var deleted_flag: String? = null
        var end_min = 0
        var extra_points = 0
        var extra_points_json: List<ExtraPointsJsonBean>? = null
        var id = 0
        var lesson_time_id = 0
        var lessons_for_order_stop: List<LessonsForOrderStopBean>? = null
        var modified_time: String? = null
        var ordered_by_id = 0
        var ordered_time: String? = null
        var paid_by_id = 0
        var remark: String? = null
        var reservation_start_time: String? = null
        var reservation_stop_time: String? = null
        var site_id = 0
        var start_min = 0
        var stop_reason_id: String? = null
        var stopped_flag: String? = null
        var stopped_time: String? = null
        var student_id = 0
        var teacher: TeacherBean? = null
        var teacher_id = 0
        var time_from: String? = null
        var time_to: String? = null
        /**
         * Computed on every read, so it always reflects the current extra_points_json rather than
         * a snapshot.
         */
        val extraPointsJson: List<ExtraPointsJsonBean>
            get() {
                return extra_points_json ?: ArrayList()
            }
        val lessonsForOrderStop: List<LessonsForOrderStopBean>
            get() {
                return lessons_for_order_stop ?: ArrayList()
            }

        class ExtraPointsJsonBean {
            var extra_points = 0
            var lesson_id = 0
        }

        class LessonsForOrderStopBean {
            var date: String? = null
            var day_of_week = 0
            var id = 0
            var points = 0
        }

        class TeacherBean {
            /**
             * Private, so it is readable from outside only through availableCurriculumCodes, which
             * returns an empty list while this is null.
             */
            private var available_curriculum_codes: List<String>? = null
            var bookmarked: String? = null
            var bookmarked_limitted: String? = null
            var fixed_ok = 0
            var gender: String? = null
            var id = 0
            var image_file: String? = null
            /**
             * Typed as Any?, so callers must check its runtime type before using it.
             */
            var invalid: Any? = null
            var name: String? = null
            var points = 0
            var rating: String? = null
            var skype_id: String? = null
            val availableCurriculumCodes: List<String>
                get() {
                    return available_curriculum_codes ?: ArrayList()
                }
        }
    }
}
