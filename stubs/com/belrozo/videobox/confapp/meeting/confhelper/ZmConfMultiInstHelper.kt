// Stand-in for the meeting runtime's conference multi-instance helper (native, not available): the current
// meeting instance is the default one and proctoring mode is off.
package com.belrozo.videobox.confapp.meeting.confhelper

import us.zoom.proguard.ShareSourceDefaults

class ZmConfMultiInstHelper private constructor() {
    class CurrentSetting {
        fun geCurrentConfInstType(): Int = ShareSourceDefaults.getDefaultInstType()
    }

    val isProctoringModeStarted: Boolean = false
    val currentSetting = CurrentSetting()

    companion object {
        private val instance = ZmConfMultiInstHelper()
        @JvmStatic fun getInstance(): ZmConfMultiInstHelper = instance
    }
}
