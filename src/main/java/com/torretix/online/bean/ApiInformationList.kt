/*
 * Holds an information-list response envelope: success flag, service name, error fields and a data
 * block carrying the list and its pager.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Informations
import com.torretix.online.bean.model.Page

class ApiInformationList {

    var service_name: String? = null
    var data: Data? = null
    var errors: List<*>? = null
    var is_success: Int = 0
    var error: Any? = null
    var error_cd: Any? = null

    class Data {
        var list: List<Informations>? = null
        var pager: Page? = null
    }
}
