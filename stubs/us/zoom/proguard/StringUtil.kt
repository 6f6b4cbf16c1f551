// Stand-in for the meeting SDK runtime's us.zoom.proguard.StringUtil (not available): string joining.
package us.zoom.proguard

object StringUtil {
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
}
