/*
 * Holds the student's points, loaded by getStudentPoints from ApiSite and exposed through the
 * studentPoint LiveData for observers.
 */
package com.torretix.online.fragment.reserve

import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.qqe_api.StudentPoint
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback

class ReserveFixOkVM : MBaseViewModel() {
    val studentPoint = MutableLiveData<StudentPoint>()

    fun getStudentPoints() {

        ApiSite.getStudentPoints(object : ICallback() {
            override fun onError(e: Throwable) {
            }

            override fun onSuccess(result: String) {
                // A result that fails isSuccess or does not parse to StudentPoint is dropped,
                // which keeps the previous value, and errors change nothing.
                if (!isSuccess(result)) return
                (getIClass(result, StudentPoint::class.java) as? StudentPoint)?.let { sp ->
                    studentPoint.value = sp
                }
            }
        })
    }
}
