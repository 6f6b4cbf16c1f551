/*
 * Holds one cancel reason with its texts and flags; refund amounts sit in a nested Refund, null
 * until set.
 */
package com.torretix.online.bean.model

class CancelReason {
    var by = ""
    var id = 0
    var labe = ""
    var name = ""
    var description = ""
    var refund_description = ""
    var refund: Refund? = null
    var hide = 0
    var alert_to_student = 0

    inner class Refund {
        var points = 0
        var ticket = 0
        var everyday = 0
    }
}
