/*
 * Supplies the app's own implementations of the audio, close caption, main board and share
 * dependent-API interfaces, each created lazily and kept for the provider's lifetime. The inner
 * classes mostly forward calls to app-wide singletons: the PT-aware bridge, the audio session
 * manager, the telecom call manager, the caption helper, the main board factory and the PT app.
 * Calls that need UI look up the running ZmConfActivity and do nothing when it is not found.
 * Telecom calls only act on Android 14 or later, and the Bluetooth check only on Android 12 or
 * later.
 */
package com.belrozo.videobox.denpendent

import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.TipMessageType
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoardFactory
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AudioSessionHelper
import us.zoom.proguard.CaptionHelper
import us.zoom.proguard.ConfAudioSessionManager
import us.zoom.proguard.IAudioDependentApi
import us.zoom.proguard.ICloseCaptionDependentApi
import us.zoom.proguard.IMainBoardDependentApi
import us.zoom.proguard.IMainBoardModule
import us.zoom.proguard.IShareDependentApi
import us.zoom.proguard.Logger2
import us.zoom.proguard.PTAwareBridge
import us.zoom.proguard.PermissionHelper
import us.zoom.proguard.PhoneCallHelper
import us.zoom.proguard.TelecomCallManager
import us.zoom.proguard.TelecomConfig
import us.zoom.proguard.TipMessageConfig
import us.zoom.proguard.ToastUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.videomeetings.R

class ZmBizDependentProvider {
    companion object {
        const val TAG = "ZmBizDependentProvider"
    }
    /**
     * Default lazy is synchronized, so each API object is built once even when first read from
     * several threads.
     */
    val mainBoardDependentApi by lazy {
        MainBoardDependentApi()
    }

    val audioDependentApi by lazy {
        AudioDependentApi()
    }

    /**
     * One tip instance is shared by the show and dismiss paths of updateHoldingAudioTip, so
     * dismiss reaches the tip shown earlier.
     */
    val mNormalMessageButtonTipNew by lazy {
        NormalMessageButtonTipNew()
    }

    val closeCaptionDependentApi: ICloseCaptionDependentApi by lazy {
        CloseCaptionDependentApi()
    }
    val mShareDependentApi: IShareDependentApi by lazy {
        ShareDependentApi()
    }

    /**
     * Inner so it can use the provider's shared tip instance.
     */
    inner class AudioDependentApi : IAudioDependentApi {

        override fun showToast(text: String?, duration: Int) {
            ToastUtil.showToast(text, duration)
        }

        override fun disablePhoneAudio() {
            // The message type is the enum's ordinal with no payload, so reordering
            // IZmPTAwareMessage changes which number the bridge sends.
            PTAwareBridge.getInstance()
                .sendMessage(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal, null)
        }

        override fun updateCarConnectState() {
            PTAppDelegation.getInstance().updateCarConnectState()
        }

        override fun showAudioStoppedByCallOffhook() {
            ToastUtil.showToast(R.string.zm_msg_audio_stopped_by_call_offhook, 1)
        }

        override fun isPhoneCallInProgress(): Boolean {
            return PTAwareBridge.getInstance().isPhoneCallInProgress()
        }

        override fun sendPTAwareMessage(type: Int, data: ByteArray?) {
            PTAwareBridge.getInstance()
                .sendMessage(type, data)
        }

        override fun disconnectAudio() {
            ConfAudioSessionManager.getInstance().getAudioObj().disconnectAudio()
        }

        override fun isPhoneAudioConnected(): Boolean {
            return PTAwareBridge.getInstance().isPhoneAudioConnected()
        }

        /**
         * Showing needs the conference activity for its fragment manager and string, so without it
         * nothing appears; hiding runs only when a tip named TIP_HOLDING_AUDIO is shown, so false
         * with no tip up does nothing.
         */
        override fun updateHoldingAudioTip(isHolding: Boolean) {
            if (isHolding) {
                val confActivity = ZMActivity.getActivity(ZmConfActivity::class.java.name)
                if (confActivity != null) {
                    // The tip is keyed by the TIP_HOLDING_AUDIO name, the same key isTipShown
                    // checks in the else branch.
                    val tipMessage = TipMessageConfig.Builder(
                        TipMessageType.TIP_HOLDING_AUDIO.name,
                        0L
                    )
                        .setMessage(confActivity.getString(R.string.zm_msg_unhold_meeting_audio_516154))
                        .builder()
                    mNormalMessageButtonTipNew.showforCS(
                        confActivity.supportFragmentManager,
                        tipMessage
                    )
                }
            } else if (ZMTipFragment.isTipShown(TipMessageType.TIP_HOLDING_AUDIO.name)) {
                mNormalMessageButtonTipNew.dismiss()
            }
        }

        override fun callPhoneNumber(phoneNumber: String) {
            val activity = ZMActivity.getActivity(
                ZmConfActivity::class.java.name
            )
            // With no conference activity the number is not dialed and no error is reported.
            if (activity != null) {
                PhoneCallHelper.dial(activity, phoneNumber)
            }
        }

        override fun setTelecomMuted(enabled: Boolean) {
            // Below Android 14, or when the manager has no connection, the mute state is left
            // unchanged.
            if (ZmOsUtils.isAtLeastU()) {
                val phoneCallManager =
                    TelecomCallManager.getInstance(VideoBoxApplication.getNonNullInstance())
                val connection = phoneCallManager.getConnection()
                connection?.setMuted(enabled)
            }
        }

        // Route flags 4 and 16 share the same target; other values are ignored.
        override fun switchAudioRoute(state: Int) {
            // Nothing happens below Android 14 or when telecom is off. Each branch matches one
            // single-bit value, so 8 switches to the speaker, while a combined value such as 3 (1
            // | 2) falls to else and changes nothing.
            if (ZmOsUtils.isAtLeastU()) {
                if (!TelecomConfig.getInstance().isTelecomEnabled()) {
                    return
                }
                val phoneCallManager =
                    TelecomCallManager.getInstance(VideoBoxApplication.getNonNullInstance());
                when (state) {
                    1 -> {
                        phoneCallManager.switchToEarpiece();
                    }
                    2 -> {
                        phoneCallManager.switchToBluetooth();
                    }
                    4 -> {
                        phoneCallManager.switchToWiredHeadset();
                    }
                    8 -> {
                        phoneCallManager.switchToSpeaker();
                    }
                    16 -> {
                        phoneCallManager.switchToWiredHeadset();
                    }
                    32 -> {
                        phoneCallManager.switchToExternalRoute();
                    }
                    else -> {}
                }
            }
        }

        override fun onAudioSourceTypeChanged(state: Int) {
            AudioSessionHelper.getInstance().onAudioSourceTypeChanged(state);
        }

        override fun checkBluetoothPermission(context: Context) {
            // All three must hold: Android 12 or later, BLUETOOTH_CONNECT not granted, and a
            // Bluetooth headset on; otherwise the method returns silently.
            if (ZmOsUtils.isAtLeastS() && !PermissionHelper.hasPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) && HeadsetUtil.getInstance().isBluetoothHeadsetOn()
            ) {
                Logger2.debug(TAG, "checkBluetoothPermission: ")
                // A context that is not a FragmentActivity gets only the debug log, with no toast
                // and no request.
                if (context is FragmentActivity) {
                    // When the system gives no rationale signal, a toast joining the title and
                    // message strings is shown instead of a request; otherwise the permission is
                    // requested with request code 1030, which the activity's result handling must
                    // match.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    ) {
                        ToastUtil.showToast(
                            "" + context.getString(R.string.zm_title_unable_access_notifications_516165) + ", " + context.getString(
                                R.string.zm_msg_unable_access_notifications_516165
                            ), 1
                        )
                    } else {
                        PermissionHelper.requestPermissions(
                            context, arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                            1030
                        );
                    }
                }
            }
        }
    }

    inner class CloseCaptionDependentApi : ICloseCaptionDependentApi {
        override fun enableMeetingManualCaption(enabled: Boolean) {
            CaptionHelper.enableManualCaption(enabled)
        }
    }

    inner class MainBoardDependentApi : IMainBoardDependentApi {
        override fun createMainBoard(
            zmMainboardType: ZmMainboardType,
            mainBoard: IMainBoard
        ): IMainBoardModule {
            // Only forwards to ZmMainBoardFactory; the module returned depends on that factory's
            // handling of the board type.
            return ZmMainBoardFactory.createMainBoard(zmMainboardType, mainBoard)
        }

        override fun notifyStabilityServiceCrashInfo() {
            VideoBoxApplication.getNonNullSelfInstance().notifyStabilityServiceCrashInfo()

        }

        /**
         * Reads the auth result straight from the PT app's sdkApp on every call, with no caching.
         */
        override fun getSdkAuthResult(): Int {
           return ZmPTApp.getInstance().sdkApp.sdkAuthResult
        }
    }

    inner class ShareDependentApi : IShareDependentApi {
        /**
         * May return null, as the nullable type allows; the value comes from the PT app's confApp
         * on each call.
         */
        override fun getGiftUpgradeUrl(): String? {
            return ZmPTApp.getInstance().confApp.giftUpgradeUrl
        }

    }

}
