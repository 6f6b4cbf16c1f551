/*
 * Carries a time zone offset as a nullable string, unset by default.
 */
package com.torretix.online.bean.master

class TimeZoneBean : MasterBean() {
    var offset: String? = null
}
