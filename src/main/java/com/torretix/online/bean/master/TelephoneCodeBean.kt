/*
 * Pairs a country name with its telephone code, both nullable strings.
 */
package com.torretix.online.bean.master

class TelephoneCodeBean: MasterBean() {
    /**国家代码*/
    var code: String? = null

    /**国家名*/
    var country: String? = null
}
