/*
 * Base of the master beans, giving each one a name, label and id.
 */
package com.torretix.online.bean.master

open class MasterBean {
    open var name: String? = null
    open var label: String? = null
    open var id = 0
}
