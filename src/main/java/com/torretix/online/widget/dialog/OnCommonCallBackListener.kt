/*
 * Callback that hands the caller a string-keyed map of values, which may be null.
 */
package com.torretix.online.widget.dialog

interface OnCommonCallBackListener {
    fun onCallBack(map: MutableMap<String, Any>?)
}
