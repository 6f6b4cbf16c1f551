// Stand-in for the meeting runtime's share settings per meeting instance (native, not available): share content
// counts as received only once the runtime stand-in (or a test) marks it.
package com.belrozo.videobox.confapp.meeting.share

class ZmShareSettings {
    private val received = HashSet<Pair<Int, Long>>()
    fun isShareContentReceived(instType: Int, userId: Long): Boolean = (instType to userId) in received
    fun setShareContentReceived(instType: Int, userId: Long, yes: Boolean) {
        if (yes) received.add(instType to userId) else received.remove(instType to userId)
    }

    private val videoMerged = HashSet<Int>()
    fun isVideoMergedOnShare(instType: Int): Boolean = instType in videoMerged
    fun setVideoMergedOnShare(instType: Int, yes: Boolean) {
        if (yes) videoMerged.add(instType) else videoMerged.remove(instType)
    }

    /** A meeting instance's share session; the runtime (or a test) marks it completed once it has joined. */
    class ShareObj {
        var completed = false
        fun isShareSessionCompleted(): Boolean = completed
    }

    private val shareObjs = HashMap<Int, ShareObj>()
    fun getShareObj(instType: Int): ShareObj? = shareObjs.getOrPut(instType) { ShareObj() }

    /** Viewing a share of computer audio only: not without the runtime. */
    val isViewingPureComputerAudio: Boolean = false
}

class ZmShareMultiInstHelper private constructor() {
    private val settings = ZmShareSettings()
    fun getSettingsByInstType(): ZmShareSettings = settings
    fun getCurrentSettings(): ZmShareSettings = settings

    companion object {
        private val instance = ZmShareMultiInstHelper()
        @JvmStatic fun getInstance(): ZmShareMultiInstHelper = instance
    }
}
