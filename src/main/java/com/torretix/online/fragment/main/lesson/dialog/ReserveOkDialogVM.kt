/*
 * Holds the dialog's LiveData and the network requests that fill it. getLessonCanPreview and
 * getStudentPoints set values in their success callbacks, which the dialog observes, and a failed
 * or rejected response leaves every value unchanged. Each click handler posts true to its event
 * and then closes the dialog.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiCanPreviewFoLesson
import com.torretix.online.bean.qqe_api.StudentPoint
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick

class ReserveOkDialogVM : CustomizeViewModel() {

    val studentPoint = MutableLiveData<StudentPoint>()
    // 是否跳转到预约详情页
    val goLesson = MutableLiveData<Boolean>()
    // 跳转到申请页面
    val goLessonRequest = MutableLiveData<Boolean>()
    // 跳转到预习
    val goPreviewForLesson = MutableLiveData<Boolean>()
    // 展示可预习按钮
    val showPreviewForLesson = MutableLiveData<Boolean>()

    fun getLessonCanPreview(id:Int){
        // The integer id is sent as a string under the key "id".
        val map = mutableMapOf(
            "id" to id.toString()
        )
        ApiKT.getLessonCanPreview(map,object : TipCallBack<ApiCanPreviewFoLesson>(){
            override fun onSuccess(res: ApiCanPreviewFoLesson) {
                // The string is compared with "1"; any other value, null included, leaves the flag
                // unset, so the preview button stays hidden.
                if (res.can_preview == "1"){
                    showPreviewForLesson.value = true
                }
            }
        })
    }

    fun getStudentPoints() {
        ApiSite.getStudentPoints(object : ICallback() {
            override fun onSuccess(result: String) {
                // A response rejected by isSuccess stops here, and a parse result that is not a
                // StudentPoint is dropped by the safe cast.
                if (!isSuccess(result)) return
                val response = getIClass(result, StudentPoint::class.java) as? StudentPoint
                response?.let {
                    studentPoint.value = it
                }
            }

            // Errors are swallowed, so the points view is simply never filled.
            override fun onError(e: Throwable) {

            }
        })
    }

    @SingleClick
    fun goLesson(view: View?) {
        // postValue hands the update to the main thread, so the event is posted before the dialog
        // closes but delivered to observers afterwards.
        goLesson.postValue(true)
        close(view)
    }

    @SingleClick
    fun goLessonRequest(view: View?) {
        goLessonRequest.postValue(true)
        close(view)
    }

    @SingleClick
    fun goPreviewForLesson(v:View){
        goPreviewForLesson.postValue(true)
        close(v)
    }
}
