// Stand-in for the phone engine's CallParkNotifier (vendor runtime, not available): hands call-park events to the registered park listeners.
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.concurrent.CopyOnWriteArrayList

class CallParkNotifier private constructor() {
    interface Listener {
        fun onPBXUserInfoQueried() {}
        fun onSharedCallParked(result: Int, callId: String?, bean: Any?) {}
        fun onIntercomCallUsersUpdated(users: List<PhoneProtos.PBXIntercomCallUserProto>?) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(l: Listener) { listeners.addIfAbsent(l) }
    fun removeListener(l: Listener) { listeners.remove(l) }

    fun onPBXUserInfoQueried() = listeners.forEach { it.onPBXUserInfoQueried() }
    fun onSharedCallParkedEvent(result: Int, callId: String?, bean: Any?) = listeners.forEach { it.onSharedCallParked(result, callId, bean) }
    fun updateIntercomCallUsers(users: List<PhoneProtos.PBXIntercomCallUserProto>?) = listeners.forEach { it.onIntercomCallUsersUpdated(users) }

    companion object {
        private val INSTANCE = CallParkNotifier()
        @JvmStatic fun getInstance(): CallParkNotifier = INSTANCE
    }
}
