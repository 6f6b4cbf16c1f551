// Stand-in for the meeting SDK runtime's us.zoom.proguard.StringUtils (not available): null-safe string helpers.
package us.zoom.proguard

object StringUtils {
    @JvmStatic fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
    @JvmStatic fun safeString(s: String?): String = s ?: ""
}
