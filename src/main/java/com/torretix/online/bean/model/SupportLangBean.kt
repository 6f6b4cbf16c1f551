/*
 * Holds one language option: a key plus display names.
 */
package com.torretix.online.bean.model

class SupportLangBean {
    var key: String? = null
    var showName: String? = null
    var name: String? = null

}
