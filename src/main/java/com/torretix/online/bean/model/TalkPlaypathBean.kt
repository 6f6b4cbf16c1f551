/*
 * Builds a playback URL by appending serial, recordtitle, recordpath and a fixed
 * playback_classroom_type=1 to playpath as query parameters.
 */
package com.torretix.online.bean.model

class TalkPlaypathBean:AbsPlayPath() {
    private var playpath: String? = null
    private var serial: String? = null
    private var recordtitle: String? = null
    private var recordpath: String? = null

    override val playPathUrl: String get() {
        return "$playpath?serial=${serial}&recordtitle=${recordtitle}&recordpath=${recordpath}&playback_classroom_type=1"
    }

}
