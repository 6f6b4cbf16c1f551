/*
 * Holds one lesson order record as plain string and integer fields and derives display values from
 * them. The curriculum points text is parsed to an integer and added to extra_points and the
 * teacher's points to build the per-lesson spend label. List-valued fields are read through
 * getters that give an empty list instead of null, so callers can iterate without null checks.
 */
package com.torretix.online.bean.model

import com.torretix.online.R
import com.torretix.online.utils.DateUtilKT
import com.xuexiang.xui.utils.ResUtils

class LessonOrder {

    var created_time:String? = null
    var time_from:String? = null
    var time_to:String? = null
    var curriculum_name:String? = null
    var curriculum_code:String? = null
    private var curriculum_points:String? = null

    var allow_substitute_flag:String? = null
    var stopped_flag:String? = null
    var deleted_flag:String? = null

    var ordered_time:String? = null
    var modified_time:String? = null
    var stopped_time:String? = null
    var reservation_stop_time:String? = null
    var remark:String? = null
    var id:Int = 0
    var student_id:Int = 0
    var lesson_time_id:Int = 0
    var ordered_by_id:Int = 0
    var paid_by_id:Int = 0

    var site_id:Int = 0
    var stop_reason_id:String? = null
    var curriculum_id:Int = 0
    var teacher_id:Int = 0
    var extra_points:Int = 0
    var day_of_week:Int = 0
    var start_min:Int = 0
    var end_min:Int = 0


    /**
     * Null or empty text gives 0; otherwise the text is parsed, so "3" gives 3.
     */
    fun getCurriculumPoints():Int{
        return if(curriculum_points.isNullOrEmpty()){
            0
        }
        else {
            curriculum_points?.toInt() ?: 0
        }
    }

    private var reservation_start_time: String? = null
    // First 19 characters of the timestamp ("yyyy-MM-dd HH:mm:ss"); "null" when absent
    fun getReservation_start_time(): String {
        return reservation_start_time?.substring(0, 19).toString()
    }

    /* "time_from": "13:40",
            "time_to": "13:50"*/
    fun getLessonStartTime():String{
        // Joins the weekday text for day_of_week with the time range, for example the weekday
        // followed by "13:40-13:50".
        return "${DateUtilKT.getWeekStr(day_of_week)} $time_from-$time_to"
    }

    private var extra_points_json: List<ExtraPointsJsonBean>? = null
    /**
     * Each read while the field is null returns a new empty list.
     */
    val extraPointsJson: List<ExtraPointsJsonBean>
        get() = extra_points_json ?: ArrayList()
    class ExtraPointsJsonBean {
        /**
         * lesson_id : 1917651
         * extra_points : 0
         */
        var lesson_id = 0
        var extra_points = 0
    }


   var teacher:Teacher? = null

    val lessonOrderPoints: String
        get(){
            // A missing teacher or teacher points count as 0; with curriculum points "3",
            // extra_points 1 and teacher points 2 the total is 6, shown as the label followed by "
            // 6pts".
            val totalPoints = getCurriculumPoints()+extra_points+(teacher?.points?:0)
            return ResUtils.getString(R.string.VT_OrderProper_EachSpend)+" ${totalPoints}pts"
        }

    private var lessons_for_order_stop: List<LessonsForOrderStopBean>? = null
    /**
     * Falls back to a new empty list in the same way as extraPointsJson.
     */
    val lessonsForOrderStop: List<LessonsForOrderStopBean>
        get() = lessons_for_order_stop ?: ArrayList()

    class LessonsForOrderStopBean {
        /**
         * day_of_week : 2
         * id : 2785557
         * points : 2
         * date : 2024-11-12
         */
        var day_of_week = 0
        var id = 0
        var points = 0
        var date: String? = null

    }
}
