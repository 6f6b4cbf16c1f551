/*
 * A curriculum picker for changing the student's existing choices. It plugs in a view model that
 * pre-marks current picks and takes the applicable user id from the logged-in student, falling
 * back to "1". On completion it shows a success toast and returns to the previous screen.
 */
package com.torretix.online.fragment.curriculum

import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xutil.tip.ToastUtils

open class ChangeCurriculumFragment : CommonCurriculumFragment() {
    override val vm: ChangeCurriculumViewModel  by lazy { ChangeCurriculumViewModel() }

    private fun getChooseData(): List<Curriculum> {
        // Keeps curricula whose id is among the student's, so all [A,B,C] with ids [B] gives [B];
        // a failed cast or missing student yields an empty list.
        val list = SettingUtils.getAllCommonCurriculum() as? MutableList<Curriculum> ?: mutableListOf()
        val cList = AppConfig.student?.getCommonCurriculumIds() ?: mutableListOf()
        val chooseList =  list.filter {
            curriculum -> cList.any { it.id == curriculum.id }
        }.toMutableList()
        return chooseList
    }

    override fun initOther() {
        super.initOther()
        curriculumApplicableUserId = AppConfig.student?.getCurriculumApplicableUserId() ?: "1"
    }

    override fun settingComplete() {
        ToastUtils.f(getString(R.string.VT_ChangeLesson_Success))
        popToBack()
    }


}
