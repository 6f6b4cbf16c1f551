/*
 * Implements UniversalUICtrl by handing out two native bridges, one for raise-hand and one for
 * LTT; the stored context and scope are not read by these members.
 */
package us.zoom.component.sdk.meetingsdk.scene.universalui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLTTUniversalUINative
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmRaiseHandUniversalUINative
import us.zoom.proguard.LttUniversalUi
import us.zoom.proguard.RaiseHandUniversalUi
import us.zoom.proguard.UniversalUICtrl

class ZmUniversalUICtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : UniversalUICtrl {

    companion object {
        private const val TAG = "ZmUniversalUICtrl"
    }

    /**
     * Built on the first getLttNative call, and every later call returns that same instance;
     * lazy's default mode synchronizes the first creation across threads.
     */
    private val lttNative by lazy { ZmLTTUniversalUINative() }
    private val raiseHandNative by lazy { ZmRaiseHandUniversalUINative() }

    override fun getRaiseHandNative(): RaiseHandUniversalUi = raiseHandNative

    override fun getLttNative(): LttUniversalUi = lttNative

}
