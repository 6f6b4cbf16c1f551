/*
 * Sends the edited lesson request to ApiKT.changeLessonRequest while loading is shown. On success
 * it hides loading, broadcasts the returned lesson on the default EventBus, toasts the success
 * text and posts true to goBack, which LessonRequestFragment observes in order to pop back. On
 * error it hides loading after the base callback has run.
 */
package com.torretix.online.fragment.lesson

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.R
import com.torretix.online.bean.model.Lesson
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.ext.updateLesson
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import org.greenrobot.eventbus.EventBus

open class LessonRequestVM : MBaseViewModel() {
    val goBack = MutableLiveData<Boolean>()

    fun updateLessonRequest(v: View, params: Map<String, String>) {
        showLoading()
        addList(ApiKT.changeLessonRequest(params, object : TipCallBack<Lesson>() {
            override fun onSuccess(lesson: Lesson) {
                hideLoading()
                EventBus.getDefault().updateLesson(lesson)
                XToastUtils.toast(ResUtils.getString(R.string.VT_LeaveMsg_Success))
                goBack.postValue(true)
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                hideLoading()
            }
        }))
    }
}
