// Stand-in for the meeting SDK's control layer (us.zoom.proguard control interfaces and their native-backed
// implementations, not available): the containers can build every controller; without the native runtime the
// controllers carry no state.
package us.zoom.proguard

import android.app.ActivityThread
import android.content.Context
import kotlinx.coroutines.CoroutineScope

interface AudioCtrl
interface VideoCtrl
interface ShareCtrl

class AudioCtrlImpl(private val appCtx: Context, private val mainScope: CoroutineScope) : AudioCtrl
class VideoCtrlImpl(private val appCtx: Context, private val mainScope: CoroutineScope) : VideoCtrl
class ShareCtrlImpl(private val appCtx: Context, private val mainScope: CoroutineScope) : ShareCtrl

interface UserApi
interface UserListApi
class UserNative : UserApi
class UserListNative : UserListApi

interface UserController {
    fun getUserListNative(): UserListApi
    fun getUserNative(): UserApi
}

interface RaiseHandUniversalUi
interface LttUniversalUi

interface UniversalUICtrl {
    fun getRaiseHandNative(): RaiseHandUniversalUi
    fun getLttNative(): LttUniversalUi
}

interface ControlsContainer {
    val audioCtrl: AudioCtrl
    val shareCtrl: ShareCtrl
    val videoCtrl: VideoCtrl
    val userCtrl: UserController
    val universalUICtrl: UniversalUICtrl
}

interface ObservablesContainer
class ObservablesContainerImpl : ObservablesContainer

object AppContextProvider {
    @JvmStatic
    fun getAppContext(): Context = ActivityThread.currentApplication()
}
