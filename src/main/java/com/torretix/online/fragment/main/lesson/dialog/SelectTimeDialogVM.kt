/*
 * Backs the time selection dialog with LiveData that views observe: the tapped time span TextView,
 * a confirm flag, and the reservable days loaded from the API. The click handlers only post
 * values. getCanReserveData shows loading, stores the request in getList(), and hides loading on
 * both success and error.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiCanReserveData
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import java.lang.ref.WeakReference

class SelectTimeDialogVM : CustomizeViewModel() {

    val timeSpan = MutableLiveData<TextView>()

    fun clickTimeSpan(view: View) {
        // A clicked view that is not a TextView posts null.
        timeSpan.postValue(view as? TextView)
    }

    //是否确认选择
    val sureSelect = MutableLiveData<Boolean>()

    /**
     * This always posts true, so any emission means the user confirmed.
     */
    @SingleClick
    fun selectSure(view: View) {
        sureSelect.postValue(true)
    }



    //可以预约的天数接口
    val apiCanReserveData = MutableLiveData<ApiCanReserveData>()

    fun getCanReserveData() {
        showLoading()
        getList().add(ApiKT.getStudentCanReserveDayCache(object : TipCallBack<ApiCanReserveData>() {
            // The weak reference lets a callback return early, doing nothing, once the view model
            // has been collected.
            private val weakRef = WeakReference(this@SelectTimeDialogVM)

            override fun onError(e: ApiException?) {
                val vm = weakRef.get() ?: return
                super.onError(e)
                vm.hideLoading()
            }

            override fun onSuccess(data: ApiCanReserveData?) {
                val vm = weakRef.get() ?: return

                vm.hideLoading()
                // When data is null, loading is still hidden, but observers receive no value.
                vm.apiCanReserveData.postValue(data ?: return)
            }

        }))
    }


}
