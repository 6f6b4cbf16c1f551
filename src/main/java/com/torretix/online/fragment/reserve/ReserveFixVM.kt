/*
 * Drives the fixed-reservation step by checking whether a reservation is allowed, asking for
 * confirmation in a dialog, and then submitting. getFixReservePoints publishes to acd only when
 * getCanReserve() is true. goFixReserve posts either the FixReserveOk result to reserveOK or the
 * error message to error. Each request shows loading before it starts and hides it in both
 * callbacks.
 */
package com.torretix.online.fragment.reserve

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.torretix.online.R
import com.torretix.online.bean.ApiCanReserveFix
import com.torretix.online.bean.FixReserveOk
import com.torretix.online.bean.ReserveData
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xutil.display.ScreenUtils

class ReserveFixVM : MBaseViewModel() {
    /**
     * Receives only results whose getCanReserve() is true, and a false result leaves observers
     * without any update.
     */
    val acd = MutableLiveData<ApiCanReserveFix>()
    val reserveOK = MutableLiveData<FixReserveOk>()

    fun getFixReservePoints(map: Map<String, String>) {
        showLoading()
        addList(ApiKT.getFixReservePoints(map, object : TipCallBack<ApiCanReserveFix>() {
            override fun onError(e: ApiException) {
                // Runs TipCallBack's own error handling before hiding the loading indicator.
                super.onError(e)
                hideLoading()
            }

            override fun onSuccess(apiCanReserveFix: ApiCanReserveFix) {
                hideLoading()
                if (apiCanReserveFix.getCanReserve())
                    acd.postValue(apiCanReserveFix)
            }
        }))
    }

    /**
     * Only the positive button submits the reservation, and both buttons dismiss the dialog.
     */
    @SingleClick
    fun showDialogTip(v: View, reserveData: ReserveData) {

        val dialog = MaterialDialog.Builder(v.context)
            .content(R.string.VT_Order_Proper_Tip)
            .positiveText(R.string.VT_Global_Sure)
            .negativeText(R.string.VT_Global_Cancel)
            .negativeColor(ResUtils.getColor(R.color.grey_400))
            .onPositive { dialog, which ->
                goFixReserve(reserveData)
                // Dismissing right after goFixReserve returns does not cancel the request, which
                // continues in its callback.
                dialog.dismiss()
            }
            .onNegative { dialog, which ->
                dialog.dismiss()
            }
            .show()
        // The dialog width is three quarters of the screen, divided first in integer maths, so a
        // width of 1082 gives 270 * 3 = 810.
        dialog.window?.setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    private fun goFixReserve(reserveData: ReserveData) {
        showLoading()
        // Sends reserveData.map as the request parameters.
        ApiKT.goFixReserve(reserveData.map, object : TipCallBack<FixReserveOk>() {
            override fun onError(e: ApiException) {
                hideLoading()
                // The message goes to the base class's error LiveData for observers to show.
                error.postValue(e.message)
            }

            override fun onSuccess(p0: FixReserveOk) {
                hideLoading()
                // postValue delivers on the main thread, whatever thread the callback runs on.
                reserveOK.postValue(p0)
            }

        })
    }

}
