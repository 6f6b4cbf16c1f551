/*
 * Holds a lesson with curriculum page counts, plus the inherited cache flag.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Lesson

class ApiLessonDetail : ApiCacheBean() {
    var lesson: Lesson? = null
    var curriculum_study_page = 0
    var curriculum_total_page = 0
}
