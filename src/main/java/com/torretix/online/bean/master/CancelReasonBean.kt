/*
 * Holds one cancel reason from the master data: who it applies to, descriptions, refund amounts in
 * the inner Refund, and a 0/1 alert flag read by isAlertToStudent.
 */
package com.torretix.online.bean.master

class CancelReasonBean : MasterBean() {
    var by: String? = null
    var description: String? = null
    var refund_description: String? = null
    var refund: Refund? = null// x point, y ticket, z everyday ticket
    var hide = 0
    var alert_to_stuednt = 0
    inner class Refund {
        var points = 0
        var ticket = 0
        var everyday = 0
    }
    val isAlertToStudent: Boolean
        get() = alert_to_stuednt == 1
}
