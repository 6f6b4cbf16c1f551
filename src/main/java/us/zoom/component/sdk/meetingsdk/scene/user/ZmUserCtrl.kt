/*
 * Implements UserController by handing out a single-user and a user-list native object, each built
 * lazily on first request and then shared by all callers; the stored context and scope go unread
 * here.
 */
package us.zoom.component.sdk.meetingsdk.scene.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.UserApi
import us.zoom.proguard.UserController
import us.zoom.proguard.UserListApi
import us.zoom.proguard.UserListNative
import us.zoom.proguard.UserNative

class ZmUserCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope
) : UserController {

    companion object {
        private const val TAG = "ZmUserCtrl"
    }

    private val userNative by lazy { UserNative() }
    private val userListNative by lazy { UserListNative() }

    override fun getUserListNative(): UserListApi = userListNative

    override fun getUserNative(): UserApi = userNative

}
