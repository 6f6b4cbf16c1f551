/*
 * Creates each meeting controller on its first read, giving all of them the same application
 * context and main coroutine scope, and returns that same instance on every later read.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.scene.universalui.ZmUniversalUICtrl
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserCtrl
import us.zoom.proguard.AudioCtrl
import us.zoom.proguard.AudioCtrlImpl
import us.zoom.proguard.ControlsContainer
import us.zoom.proguard.ShareCtrl
import us.zoom.proguard.ShareCtrlImpl
import us.zoom.proguard.UniversalUICtrl
import us.zoom.proguard.UserController
import us.zoom.proguard.VideoCtrl
import us.zoom.proguard.VideoCtrlImpl

/**
 * The constructor builds nothing; appCtx and mainScope are captured by the lazy blocks and held
 * for as long as this container lives.
 */
class ZmControlsContainer(
    appCtx: Context,
    mainScope: CoroutineScope,
) : ControlsContainer {
    companion object {
        private const val TAG = "ZmControlsContainer"
    }

    /**
     * Kotlin lazy synchronizes by default, so concurrent first reads from different threads still
     * create only one controller.
     */
    override val audioCtrl: AudioCtrl by lazy {
        AudioCtrlImpl(appCtx, mainScope)
    }
    override val shareCtrl: ShareCtrl by lazy {
        ShareCtrlImpl(appCtx, mainScope)
    }
    override val videoCtrl: VideoCtrl by lazy {
        VideoCtrlImpl(appCtx, mainScope)
    }
    override val userCtrl: UserController by lazy {
        ZmUserCtrl(appCtx, mainScope)
    }
    override val universalUICtrl: UniversalUICtrl by lazy {
        ZmUniversalUICtrl(appCtx, mainScope)
    }
}
