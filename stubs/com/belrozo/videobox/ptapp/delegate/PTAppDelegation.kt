// Stand-in for the meeting runtime's app (PT) delegation (native, not available): the car-connection state it
// updates lives in the native app.
package com.belrozo.videobox.ptapp.delegate

class PTAppDelegation private constructor() {
    fun updateCarConnectState() {}

    companion object {
        private val instance = PTAppDelegation()
        @JvmStatic fun getInstance(): PTAppDelegation = instance
    }
}
