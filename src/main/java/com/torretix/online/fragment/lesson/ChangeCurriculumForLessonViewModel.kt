/*
 * Holds the lesson whose curriculum is being changed and sends the change once the user confirms.
 * chooseCurriculum clears the selection and then adds the tapped curriculum. sureChoose takes the
 * code of the first entry in chooseList, and goLessonRequest posts that code together with the
 * lesson id. A success reports the message, publishes the updated lesson and signals
 * settingComplete.
 */
package com.torretix.online.fragment.lesson

import android.view.View
import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.ext.updateLesson
import com.torretix.online.fragment.curriculum.CommonCurriculumViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class ChangeCurriculumForLessonViewModel : CommonCurriculumViewModel() {

    private var lesson: Lesson? = null

    fun setLesson(lesson: Lesson) {
        this.lesson = lesson
    }

    private fun goLessonRequest(code: String) {
        // Nothing is sent while setLesson has not been called.
        lesson?.let {
            showLoading()
            val params: MutableMap<String, String> = LinkedHashMap()
            params["curriculum_code"] = code
            params["id"] = lesson?.id.toString()
            addList(ApiKT.changeLessonRequest(params, object : TipCallBack<Lesson>(){
                override fun onError(e: ApiException) {
                    super.onError(e)
                    hideLoading()
                }
                override fun onSuccess(data: Lesson) {
                    hideLoading()
                    // The success text is posted through the error LiveData; settingComplete is
                    // posted last, after the new lesson has gone out on the default EventBus.
                    error.postValue(ResUtils.getString(R.string.VT_ChangeLesson_Success))
                    EventBus.getDefault().updateLesson(data)
                    settingComplete.postValue(true)
                }
            }))
        }
    }

    @SingleClick
    override fun chooseCurriculum(v: View, curr: Curriculum) {
        removeChooseAllCurriculum()
        addChooseCurriculum(curr)
    }

    @SingleClick
    override fun sureChoose(view: View?) {
        chooseList.value?.first()?.let {
            goLessonRequest(it.code)
        }
    }

}
