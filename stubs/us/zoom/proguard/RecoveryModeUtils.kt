// Stand-in for the meeting SDK runtime's us.zoom.proguard.RecoveryModeUtils (not available): SIP recovery mode; the alternate mode is never on without the vendor's engine.
package us.zoom.proguard

object RecoveryModeUtils {
    @JvmStatic fun isAlternateRecoveryMode(): Boolean = false
}
