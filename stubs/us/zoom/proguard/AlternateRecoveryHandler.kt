// Stand-in for the meeting SDK runtime's us.zoom.proguard.AlternateRecoveryHandler (not available): the alternate SIP recovery; logs the request (no engine to recover).
package us.zoom.proguard

import android.util.Log

object AlternateRecoveryHandler {
    @JvmStatic fun recover() { Log.i("AlternateRecovery", "recover requested") }
}
