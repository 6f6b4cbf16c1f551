// Stand-in for the meeting runtime's dependent-API layer (us.zoom.proguard: the audio, caption, main-board and share
// dependent-API interfaces the meeting asks the app for, the bridge to the app (PT) side, audio session, caption,
// telecom, permission, dialing and tip helpers; vendor runtime, not available). The bridge hands messages to the app
// through the business line's PT message sender once one is set; the rest holds no native state.
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belrozo.videobox.mainboard.IMainBoard
import java.util.UUID
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.model.ZmMainboardType

interface IAudioDependentApi {
    fun showToast(text: String?, duration: Int)
    fun disablePhoneAudio()
    fun updateCarConnectState()
    fun showAudioStoppedByCallOffhook()
    fun isPhoneCallInProgress(): Boolean
    fun sendPTAwareMessage(type: Int, data: ByteArray?)
    fun disconnectAudio()
    fun isPhoneAudioConnected(): Boolean
    fun updateHoldingAudioTip(isHolding: Boolean)
    fun callPhoneNumber(phoneNumber: String)
    fun setTelecomMuted(enabled: Boolean)
    fun switchAudioRoute(state: Int)
    fun onAudioSourceTypeChanged(state: Int)
    fun checkBluetoothPermission(context: Context)
}

interface ICloseCaptionDependentApi {
    fun enableMeetingManualCaption(enabled: Boolean)
}

/** A main board module the meeting runs on. */
interface IMainBoardModule {
    val type: ZmMainboardType
    val mainBoard: IMainBoard
}

interface IMainBoardDependentApi {
    fun createMainBoard(zmMainboardType: ZmMainboardType, mainBoard: IMainBoard): IMainBoardModule
    fun notifyStabilityServiceCrashInfo()
    fun getSdkAuthResult(): Int
}

interface IShareDependentApi {
    fun getGiftUpgradeUrl(): String?
}

/** The meeting's side of the business line to the app: messages go out through the PT message sender once set. */
class PTAwareBridge private constructor() {
    private var sender: PTMessageSender? = null

    fun setSender(sender: PTMessageSender?) { this.sender = sender }

    fun sendMessage(type: Int, data: ByteArray?) {
        sender?.doActionInPT(FROM_MEETING, UUID.randomUUID().toString(), type, data, UNSPECIFIED_THREAD)
    }

    fun isPhoneCallInProgress(): Boolean =
        sender?.queryBooleanResultInPT(FROM_MEETING, UUID.randomUUID().toString(),
            IZmPTAwareMessage.QUERY_HAS_ACTIVE_PHONE_CALL.ordinal, false, null, UNSPECIFIED_THREAD) ?: false

    /** Phone audio is the runtime's; it is never connected here. */
    fun isPhoneAudioConnected(): Boolean = false

    companion object {
        private const val FROM_MEETING = 1
        private const val UNSPECIFIED_THREAD = 0
        private val instance = PTAwareBridge()
        @JvmStatic fun getInstance(): PTAwareBridge = instance
    }
}

class AudioSessionHelper private constructor() {
    var audioSourceType = 0
        private set

    fun onAudioSourceTypeChanged(state: Int) { audioSourceType = state }

    companion object {
        private val instance = AudioSessionHelper()
        @JvmStatic fun getInstance(): AudioSessionHelper = instance
    }
}

object CaptionHelper {
    var manualCaptionEnabled = false
        private set

    @JvmStatic fun enableManualCaption(enabled: Boolean) { manualCaptionEnabled = enabled }
}

class ConfAudioSessionManager private constructor() {
    class AudioObj {
        /** No audio is connected without the runtime. */
        fun disconnectAudio() {}
    }

    private val audioObj = AudioObj()
    fun getAudioObj(): AudioObj = audioObj

    companion object {
        private val instance = ConfAudioSessionManager()
        @JvmStatic fun getInstance(): ConfAudioSessionManager = instance
    }
}

class TelecomConfig private constructor() {
    fun isTelecomEnabled(): Boolean = false

    companion object {
        private val instance = TelecomConfig()
        @JvmStatic fun getInstance(): TelecomConfig = instance
    }
}

/** The system telecom call of the meeting; none is placed without the runtime. */
class TelecomCallManager private constructor() {
    class Connection {
        fun setMuted(muted: Boolean) {}
    }

    fun getConnection(): Connection? = null
    fun switchToEarpiece() {}
    fun switchToBluetooth() {}
    fun switchToWiredHeadset() {}
    fun switchToSpeaker() {}
    fun switchToExternalRoute() {}

    companion object {
        private val instance = TelecomCallManager()
        @JvmStatic fun getInstance(context: Context): TelecomCallManager = instance
    }
}

object PermissionHelper {
    @JvmStatic fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

object PhoneCallHelper {
    /** Opens the dialer with the number. */
    @JvmStatic fun dial(activity: Activity, phoneNumber: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))))
    }
}

class TipMessageConfig private constructor(val tag: String, val duration: Long, val message: String?) {
    class Builder(private val tag: String, private val duration: Long) {
        private var message: String? = null
        fun setMessage(message: String?): Builder = apply { this.message = message }
        fun builder(): TipMessageConfig = TipMessageConfig(tag, duration, message)
    }
}
