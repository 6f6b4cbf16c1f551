package com.belrozo.videobox.sip.server

/**
 * Gives the phone engine's modules; the native engine creates them, so there are none while it is not loaded.
 */
class CmmSIPModuleManager private constructor() {
    fun getAvayaModule(): IAvayaModule? = null

    companion object {
        @JvmStatic
        val instance: CmmSIPModuleManager by lazy { CmmSIPModuleManager() }
    }
}
