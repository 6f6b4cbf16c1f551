// Stand-in for the messenger runtime's us.zoom.proguard.BaseModule (not available): a module with a tag that is
// initialised once and uninitialised again.
package us.zoom.proguard

abstract class BaseModule {
    var isInitialized: Boolean = false
        private set

    abstract fun getTag(): String

    open fun initialize() {
        isInitialized = true
    }

    open fun unInitialize() {
        isInitialized = false
    }
}
