/*
 * Turns dialog button clicks into LiveData values that ShowReserveDialog observes. The three pay
 * buttons post a LessonPayType to useType, and the ticket and confirm buttons post to their own
 * trigger streams. postValue delivers each value on the main thread, and SingleClick drops rapid
 * repeated taps. The cancel-rule button opens its dialog directly.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.LessonPayType
import com.torretix.online.utils.RuleTipUtils
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick

class ShowReserveDialogVM : CustomizeViewModel() {
    val useType = MutableLiveData<LessonPayType>()
    val selectTicket = MutableLiveData<Boolean>()
    val sureReserve = MutableLiveData<Boolean>()

    @SingleClick
    fun useTicketPay(view: View) {
        useType.postValue(LessonPayType.TICKET)
    }

    @SingleClick
    fun useEverydayPay(view: View) {
        useType.postValue(LessonPayType.EVERYDAY)
    }

    @SingleClick
    fun usePointPay(view: View) {
        useType.postValue(LessonPayType.POINT)
    }

    @SingleClick
    fun selectTicket(view: View) {
        // The posted value is always false. Only the emission matters, because the observer
        // ignores the Boolean.
        selectTicket.postValue(false)
    }

    @SingleClick
    fun sureReserve(view: View) {
        sureReserve.postValue(false)
    }

    @SingleClick
    fun showCancelRuleByStaffDialog(view: View){
        RuleTipUtils.showCancelRuleByStaffDialog(view)
    }
}
