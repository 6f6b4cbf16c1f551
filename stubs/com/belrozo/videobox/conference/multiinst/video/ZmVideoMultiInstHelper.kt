// Stand-in for the meeting runtime's per-instance user lists (native, not available): users are known only once the
// runtime stand-in (or a test) adds them.
package com.belrozo.videobox.conference.multiinst.video

class CmmUser(val screenName: String?)

class ZmConfUserRepo {
    private val users = HashMap<Long, CmmUser>()
    fun getUserById(userId: Long): CmmUser? = users[userId]
    fun putUser(userId: Long, screenName: String?) { users[userId] = CmmUser(screenName) }
    fun clear() = users.clear()
}

object ZmVideoMultiInstHelper {
    private val insts = HashMap<Int, ZmConfUserRepo>()
    @JvmStatic fun getConfInst(instType: Int): ZmConfUserRepo = insts.getOrPut(instType) { ZmConfUserRepo() }
    /** The video shown beside a share: the default instance's; several instances' video needs the native runtime. */
    @JvmStatic fun getProperVideoToSubscribeInShareView(isPip: Boolean) = us.zoom.proguard.ProperShareSource(us.zoom.proguard.ShareSourceDefaults.getDefaultInstType(), 0)
    @JvmStatic fun isMultiInstVideoOn(): Boolean = false
    @JvmStatic fun isMultiInstVideoReady(): Boolean = false
    @JvmStatic fun isMultiInstVideoDisplayed(): Boolean = false
}
