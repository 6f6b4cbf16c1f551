/*
 * Supplies the family list from stored settings and carries out the switch to another student.
 * reqData ignores its map and url and posts a copy of the stored family list. findSwitchStudent
 * shows loading, requests the chosen student without cache, and on success saves the returned
 * login data and API domain. goBack is posted only when the new student id differs from the one
 * captured before the request.
 */
package com.torretix.online.fragment.main.my.family

import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.model.Student
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xhttp2.exception.ApiException

class FamilyViewModel : AListBaseViewModel<Student.Family>() {

    override fun reqData(map: Map<String, String>, url: String?) {
        SettingUtils.getStudent()?.getFamily()?.let { data.postValue(it.toList()) }
    }

    val goBack = MutableLiveData<Boolean>()

    fun findSwitchStudent(map: MutableMap<String, String>) {
        showLoading()
        // Captured before the request so the success handler can tell whether the student actually
        // changed.
        val oldStuID = AppConfig.stuID
        ApiKT.findStudentNoCache(map, object : TipCallBack<ApiLoginStudent>() {

            override fun onError(e: ApiException) {
                super.onError(e)
                // With no live weak reference the handler returns early, so hideLoading is
                // skipped.
                weakReference?.get() ?: return
                hideLoading()
            }

            override fun onSuccess(switchStudent: ApiLoginStudent) {
                weakReference?.get() ?: return
                SettingUtils.setLoginStudent(switchStudent)
                SettingUtils.setApiURL(switchStudent.domain)
                hideLoading()
                // If the server returns the same student id, the login data and URL are still
                // saved but the screen stays open.
                if (switchStudent.student?.id != oldStuID) {
                    SettingUtils.changeStudent()
                    goBack.postValue(true)
                }
            }

        })
    }
}
