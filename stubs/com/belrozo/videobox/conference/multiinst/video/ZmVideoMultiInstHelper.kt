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
}
