// Stand-in for the meeting SDK runtime's us.zoom.proguard.StringUtils (not available): null-safe string helpers.
package us.zoom.proguard

object StringUtils {
    @JvmStatic fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()
    @JvmStatic fun safeString(s: String?): String = s ?: ""
    @JvmStatic fun isEmptyOrNull(s: String?): Boolean = s.isNullOrEmpty()
    @JvmStatic fun isSame(a: String?, b: String?): Boolean = a == b
    @JvmStatic fun isEqual(a: String?, b: String?): Boolean = a == b
}
