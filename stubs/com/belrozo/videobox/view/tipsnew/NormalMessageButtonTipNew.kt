// Stand-in for the meeting runtime's message tip with a button (not available): shows the tip's message as a
// ZMTipFragment on the given fragment manager and dismisses it.
package com.belrozo.videobox.view.tipsnew

import androidx.fragment.app.FragmentManager
import us.zoom.proguard.TipMessageConfig
import us.zoom.uicommon.fragment.ZMTipFragment

class NormalMessageButtonTipNew {
    private var shown: ZMTipFragment? = null

    fun showforCS(manager: FragmentManager, config: TipMessageConfig) {
        if (manager.isStateSaved) return
        shown = ZMTipFragment.newInstance(config.message).also { manager.beginTransaction().add(it, config.tag).commitNow() }
    }

    fun dismiss() {
        shown?.dismiss()
        shown = null
    }
}
