/*
 * Builds a cancel confirmation text from the response fields.
 */
package com.torretix.online.bean

import com.torretix.online.R
import com.xuexiang.xui.utils.ResUtils

class ApiCanCancel {
    var type: String? = null
    var ticket: String? = null
    var points: String? = null
    var percent: String? = null
    var message: String? = null

    val msg: String
        get() {
            // A null or empty message uses a localized string resource.
            if (message.isNullOrEmpty()) {
                return ResUtils.getString(R.string.VT_TeacherDetail_ConfirmCancel)
            }
            // Non-ticket types append the percent, e.g. message "X" and percent "50" give
            // "X(50%)".
            return if ("ticket" == type) {
                message!!
            } else {
                "$message($percent%)"
            }
        }
}
