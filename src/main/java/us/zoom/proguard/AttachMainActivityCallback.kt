package us.zoom.proguard

/** Work deferred from a background inflation until its view is handed out on the main thread. */
fun interface AttachMainActivityCallback {
    fun onAttachMainActivity()
}
