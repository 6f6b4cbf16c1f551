/*
 * Shared login success handling. It stores the returned student and its domain as the API URL. If
 * TokenUtils accepts the token, a timer starts and its onFinish publishes the student through stu
 * for the login fragments to observe.
 */
package com.torretix.online.fragment.login

import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.utils.QCountDownTimer
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xhttp2.XHttpSDK

open class MBaseLoginViewModel : MBaseViewModel() {
   val  stu = MutableLiveData<Student>()
    fun onLoginSuccess(student: ApiLoginStudent) {

        // A response without a token is ignored entirely: nothing is stored and stu never changes.
        val token = student.token ?: return

        SettingUtils.setLoginStudent(student)
        SettingUtils.setApiURL(student.domain)
        XHttpSDK.g(SettingUtils.getApiURL())

        if (TokenUtils.handleLoginSuccess(token)) {
            // The student is posted only from the timer's onFinish. Observers therefore see it
            // after the timer completes, not immediately.
            val timer: QCountDownTimer = object : QCountDownTimer(200, 200) {
                override fun onFinish() {
                    stu.postValue(student.student)
                }
            }
            timer.start()
        }
    }
}
