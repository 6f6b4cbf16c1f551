// Stand-in for the meeting SDK runtime's us.zoom.proguard.ZmStringUtils (not available): null-safe string helpers.
package us.zoom.proguard

object ZmStringUtils {
    @JvmStatic fun isEmptyOrNull(s: String?): Boolean = s.isNullOrEmpty()
    @JvmStatic fun safeString(s: String?): String = s ?: ""
}
