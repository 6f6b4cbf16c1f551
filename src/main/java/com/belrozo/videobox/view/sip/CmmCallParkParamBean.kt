package com.belrozo.videobox.view.sip

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * A parked call: where (location number) and when it was parked, and how long it stays parked.
 */
class CmmCallParkParamBean(val callId: String?, param: PhoneProtos.CmmCallParkParam?) {
    val event: Int = param?.getEvent() ?: 0
    val locNum: String = param?.getLocNum() ?: ""
    val beginTime: Long = param?.getBeginTime() ?: 0L
    val timeOut: Long = param?.getTimeOut() ?: 0L
}
