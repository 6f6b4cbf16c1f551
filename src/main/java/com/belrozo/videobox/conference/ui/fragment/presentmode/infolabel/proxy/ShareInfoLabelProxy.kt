/*
 * Holds the two texts for the share info label and pushes each real change to registered
 * listeners. Each setter compares the new value with the stored one first, so setting the same
 * text, or null, twice notifies no one. The field is updated before listeners are called, so a
 * listener that reads the property sees the new value.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy

import us.zoom.proguard.ShareInfoLabelListener

class ShareInfoLabelProxy {

    private val listeners = mutableListOf<ShareInfoLabelListener>()

    var shareUserInfoContent: String? = null
        set(content) {
            if (field != content) {
                field = content
                notifyAllListeners {
                    it.onShareUserInfoChanged(content)
                }
            }
        }

    var waitingInfoContent: String? = null
        set(content) {
            if (field != content) {
                field = content
                notifyAllListeners {
                    it.onWaitingInfoChanged(content)
                }
            }
        }

    /**
     * Duplicates are ignored, so a listener is notified at most once per change, in the order
     * listeners were added.
     */
    fun addListener(listener: ShareInfoLabelListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ShareInfoLabelListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    private fun notifyAllListeners(onAction: (ShareInfoLabelListener) -> Unit) {
        listeners.forEach {
            onAction.invoke(it)
        }
    }

}
