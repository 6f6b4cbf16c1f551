/*
 * Defines the listener contract for call-service events and chooses, once per process, which
 * concrete listener object serves as the shared instance returned by getInstance().
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.ZmPTApp
import kotlin.jvm.JvmStatic
import us.zoom.proguard.IListener

@StabilityInferred(parameters = 0)
abstract class IPSICallServiceListenerUI : NativeListenerBase() {

    companion object {
        // The Avaya listener when Avaya is enabled, otherwise the SIP integration listener.
        @get:JvmName("lazyInstance") private val instance: IPSICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Because the value is lazy, isAvayaEnabled is read only on the first getInstance()
            // call; a later change does not switch the returned instance.
            val app = ZmPTApp.getInstance().commonApp
            if (app.isAvayaEnabled) IAvayaCallServiceListenerUI.instance else ISIPIntegrationServiceListenerUI.getInstance()
        }

        @JvmStatic
        fun getInstance(): IPSICallServiceListenerUI = instance
    }

    interface IPSICallServiceListener : IListener {
        fun onHoldChanged(holded: Boolean) {}
        fun onCallEvent(action: Int, errorCode: Int, duplicated: Boolean) {}
        fun onEnabledChanged(isEnabled: Boolean) {}
        fun onSupportChanged(isSupportvVideo: Boolean) {}
    }

    @StabilityInferred(parameters = 0)
    open class IPSICallServiceListenerAdapter : IPSICallServiceListener {
        override fun onHoldChanged(holded: Boolean) {}
        override fun onCallEvent(action: Int, errorCode: Int, duplicated: Boolean) {}
        override fun onEnabledChanged(isEnabled: Boolean) {}
        override fun onSupportChanged(isSupportvVideo: Boolean) {}
    }
}
