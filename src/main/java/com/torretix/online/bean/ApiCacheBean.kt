/*
 * Open base class giving subclasses a cache flag, false unless set.
 */
package com.torretix.online.bean

open class ApiCacheBean {
    var cache: Boolean = false
}
