/*
 * Holds a point balance, its expiry and flush dates, and a renewal flag.
 */
package com.torretix.online.bean.qqe_api

data class Data(
    var expired_date: String = "",
    var points: Int = 0,
    var next_flush_date: String = "",
    var will_renew_flag: String = ""
) {

    /**
     *是否需要续订
     */
    fun isWillRenew(): Boolean {
        // True only for the exact value "t".
        return will_renew_flag == "t"
    }

}
