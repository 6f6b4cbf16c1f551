// Stand-in for the meeting runtime's storage shared by the meeting instances (native, not available): holds what
// the share layer stores (the normal share source of the conference and of picture-in-picture, proctoring full screen).
package com.belrozo.videobox.confapp.meeting.datahelper

class ConfMultiInstStorageManager private constructor() {
    class SharedStorage {
        private var inConf: Triple<Int, Long, Long>? = null
        private var inPip: Triple<Int, Long, Long>? = null
        private var proctoringFullScreen = false

        fun setNormalShareSourceInConf(source: Triple<Int, Long, Long>?) { inConf = source }
        fun setNormalShareSourceInPip(source: Triple<Int, Long, Long>?) { inPip = source }
        fun setProctoringEnterFullShareScreen(on: Boolean) { proctoringFullScreen = on }
    }

    val sharedStorage = SharedStorage()

    companion object {
        private val instance = ConfMultiInstStorageManager()
        @JvmStatic fun instance(): ConfMultiInstStorageManager = instance
    }
}
