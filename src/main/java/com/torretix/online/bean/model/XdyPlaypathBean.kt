/*
 * Supplies the play path URL, reading a missing playpath as an empty string.
 */
package com.torretix.online.bean.model

class XdyPlaypathBean : AbsPlayPath() {
    private var playpath: String? = null

    override val playPathUrl: String
        get() = playpath ?: ""

}
