// Stand-in for the meeting SDK runtime's us.zoom.proguard.ZmCollectionUtils (not available): null-safe collection checks.
package us.zoom.proguard

object ZmCollectionUtils {
    @JvmStatic fun isEmpty(c: Collection<*>?): Boolean = c.isNullOrEmpty()
}
