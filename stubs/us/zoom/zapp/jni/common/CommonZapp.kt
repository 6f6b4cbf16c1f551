// Stand-in for the in-meeting apps runtime's us.zoom.zapp.jni.common.CommonZapp (native library not available):
// the JS events it raises into app pages.
package us.zoom.zapp.jni.common

interface CommonZapp {
    fun triggerJsEventOnRunningContextChange(appId: String)
    fun triggerJsEventOpenCloseApp(appId: String, webviewId: String, open: Boolean)
}
