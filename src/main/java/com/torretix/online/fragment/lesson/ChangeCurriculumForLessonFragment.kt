/*
 * Lets the user replace a lesson's curriculum. The lesson arrives as a JSON string under pageName
 * in the arguments. Its teacher_available_curiculums fill the list, its current curriculum is
 * preselected, and the lesson is handed to the view model, which sends the change;
 * settingComplete() just pops back.
 */
package com.torretix.online.fragment.lesson

import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.model.Lesson
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.fragment.curriculum.CommonCurriculumFragment
import com.xuexiang.xui.widget.actionbar.TitleBar

open class ChangeCurriculumForLessonFragment : CommonCurriculumFragment() {

    override val vm by lazy { ViewModelProvider(this)[ChangeCurriculumForLessonViewModel::class.java] }

    private var lesson: Lesson? = null

    //选中课程后请求接口，将课程修改

    private fun initLessonID() {
        arguments?.getString(pageName)?.let {
            lesson = Gson().fromJson(it, Lesson::class.java)
            loadCommonCurriculum()
        }
    }

    private fun loadCommonCurriculum() {

        // A null lesson or list returns from loadCommonCurriculum early, so
        // refreshChooseCurriculumUI is skipped too.
        lesson?.teacher_available_curiculums.let {
            if (it != null) {
                adapter?.refresh(it)
            } else {
                return
            }
        }
        refreshChooseCurriculumUI()
    }

    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_ChangeLesson_Title)
    }

    override fun initOther() {
        initLessonID()
        hideBackpackView()
        vm.removeChooseAllCurriculum()

        // Runs after initLessonID has filled the adapter and after all choices were cleared, so
        // the curriculum matching the lesson's id starts selected.
        adapter?.data?.firstOrNull { lesson?.curriculum?.id == it.id }?.also {
            rc?.let { it1 -> vm.chooseCurriculum(it1, it) }
        }

        lesson?.let { vm.setLesson(it) }
    }

    override fun settingComplete() {
        popToBack()
    }

}
