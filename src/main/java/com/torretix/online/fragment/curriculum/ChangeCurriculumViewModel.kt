/*
 * Pre-marks the student's current curricula as chosen for the common picker.
 */
package com.torretix.online.fragment.curriculum

import com.torretix.online.bean.model.Curriculum
import com.torretix.online.utils.AppConfig

class ChangeCurriculumViewModel : CommonCurriculumViewModel() {
    /**
     * Mutates the items in place and never clears choose, so with ids [B] the list [A,B] comes
     * back as the same list with only B set.
     */
    override fun adjustData(list: List<Curriculum>): List<Curriculum> {
        val cList = AppConfig.student?.getCommonCurriculumIds() ?: mutableListOf()

        list.forEach { curriculum ->
            if (cList.any { it.id == curriculum.id }) {
                curriculum.choose = true
            }
        }
        return list
    }
}
