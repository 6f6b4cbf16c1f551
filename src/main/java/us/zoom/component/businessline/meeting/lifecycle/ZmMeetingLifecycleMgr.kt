/*
 * Drives one meeting session through a state machine: Idle, Preparing, Prepared, then Ready, and
 * later Leaving and Leaved. initMeeting loads the native libraries and sound files, builds an XML
 * module config for the main board, registers two SDK listeners, starts a worker-thread
 * idle-message loop and launches the meeting activity. A native message of the watched type later
 * moves the state to Ready. releaseMeeting undoes this in a fixed order: it stops the loop first,
 * then cleans up the board, then removes the listeners and releases the SDK. meetingState,
 * newProcessFlag and msgLoopJob are shared across these calls, and each entry point checks
 * meetingState before acting.
 */
package us.zoom.component.businessline.meeting.lifecycle

import android.content.Context
import android.util.SparseArray
import android.util.Xml
import com.belrozo.cmmlib.Logger
import com.belrozo.cmmlib.ZoomAppPropData
import com.belrozo.videobox.config.ConfigForVCode
import com.belrozo.videobox.util.ZMAppPropDataHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.proguard.AppContextHolder2
import us.zoom.proguard.ConfigMessageFormatter
import us.zoom.proguard.EventBus3
import us.zoom.proguard.ExceptionMessageFormatter
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.LogConfigurator
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingEventHandler
import us.zoom.proguard.NativeEvent
import us.zoom.proguard.NativeEventListener
import us.zoom.proguard.ResourceInstaller
import us.zoom.proguard.StringBuilderFactory
import us.zoom.proguard.StringConcatUtil
import us.zoom.proguard.TimeMessageFormatter
import us.zoom.proguard.ZmSdkHolder
import us.zoom.uicommon.activity.ZMBLLaunchingActivity
import us.zoom.videomeetings.R
import java.io.ByteArrayOutputStream

/**
 * Implements LifecycleManager for the meeting. mainScope carries event subscriptions and the two
 * listeners, and eventBus is the channel those listeners publish on and this class subscribes to.
 */
class ZmMeetingLifecycleMgr(private val appContext: Context,
                            private val mainScope: CoroutineScope,
                            private val eventBus: EventBus3) : LifecycleManager {
    companion object {
        private const val TAG = "ZmMeetingLifecycleMgr"

        /**
         * Native message type whose result is checked in applyReadyState; messages of any other
         * type are ignored.
         */
        private const val NATIVE_MSG_TYPE_ID = 8

        /**
         * Used in milliseconds both as the logging threshold for a slow idle dispatch and as the
         * target period of one message-loop turn.
         */
        private const val SLOW_THRESHOLD = 300L
    }

    /**
     * Registered with ZmSdkHolder in initMeeting and removed in releaseMeeting; the same instance
     * must be passed to both calls so the removal matches.
     */
    private var nativeEventListener = NativeEventListener(
        mainScope,
        eventBus
    )
    private var meetingEventHandler = MeetingEventHandler(
        mainScope,
        eventBus,
        ZmSdkHolder.getMeetingModule()
    )
    /**
     * Only changeState writes this; initMeeting acts only on Idle, and releaseMeeting acts only on
     * Prepared or Ready.
     */
    private var meetingState = IZmMeetingState.Idle
    private var msgLoopJob: Job? = null
    /**
     * -1 outside a session, 1 when initMeeting ran with newProcess true and 0 otherwise;
     * releaseMeeting reads it to decide whether to terminate the board.
     */
    private var newProcessFlag = -1
    /**
     * Held around each idle dispatch and around cancelling the loop, so stopMsgLoop waits for a
     * dispatch in progress to finish before it returns.
     */
    private val msgLoopLock = Any()

    /**
     * Runs only in the newProcess case, after the main board is initialized. The extra logger
     * hookup and configuration run only when FeatureFlags.isLogConfigEnabled() returns true.
     */
    private fun configureLogger() {
        Logger.getInstance().apply {
            setProcessTypeName("Meeting")
            if (FeatureFlags.isLogConfigEnabled()) {
                Logger2.attachLogger(this)
                LogConfigurator.configure(this)
            }
            setEnabled(true)
            setLevel(2)
            startNativeLog(true)
        }
    }

    /**
     * Subscribes on mainScope and ignores every event except NativeMessageEvent. This is the only
     * path that moves the state from Prepared to Ready.
     */
    private fun listenToNativeEvents() {
        eventBus.subscribe(mainScope) { event ->
            when (event) {
                is NativeEvent.NativeMessageEvent -> {
                    // A message whose type is not NATIVE_MSG_TYPE_ID makes takeIf return null, so
                    // the safe call skips applyReadyState.
                    event.takeIf { ev ->
                            ev.getMsgType() == NATIVE_MSG_TYPE_ID
                        }?.apply {
                            applyReadyState(this.getResult())
                        }
                }

                else -> {}
            }

        }
    }

    /**
     * Loads the libraries one by one in a fixed order. A failing System.loadLibrary throws
     * UnsatisfiedLinkError, which is not caught here, so initMeeting stops and the state stays at
     * Preparing.
     */
    private fun loadNativeLibs() {
        Logger2.info(
            TAG,
            "loadNativeLibs start"
        )
        val start = System.currentTimeMillis()
        System.loadLibrary("crypto_sb")
        System.loadLibrary("ssl_sb")
        System.loadLibrary("cmmlib")
        System.loadLibrary("ZoomTask")
        System.loadLibrary("cmmbiz")
        System.loadLibrary("zoom_tp")
        System.loadLibrary("zReflection")
        System.loadLibrary("zNetUtils")
        System.loadLibrary("ZoomTelemetry")
        System.loadLibrary("zWebService")
        System.loadLibrary("zlt")
        System.loadLibrary("nydus")
        System.loadLibrary("zoom")
        System.loadLibrary("zVideoApp")
        System.loadLibrary("zVideoUI")
        System.loadLibrary("annotate")
        System.loadLibrary("zm2d")
        System.loadLibrary("zLoader")
        System.loadLibrary("zData")
        System.loadLibrary("zUnifyWebView")
        System.loadLibrary("ssb_sdk")
        System.loadLibrary("sodium")
        System.loadLibrary("zKBCrypto")
        System.loadLibrary("zMsgAppCommon")
        System.loadLibrary("zMsgApp")
        System.loadLibrary("zMsgUI")
        // The same isNeonSupported check also picks mcm or mcm_neon in buildMeetingConfig, so the
        // loaded library and the config entry stay paired.
        if (ZmSdkHolder.getMainBoard().isNeonSupported) {
            System.loadLibrary("viper_neon")
            System.loadLibrary("mcm_neon")
        } else {
            System.loadLibrary("viper")
            System.loadLibrary("mcm")
        }
        // Elapsed wall-clock time in milliseconds, used only for the log line.
        val dt = System.currentTimeMillis() - start
        Logger2.info(
            TAG,
            StringBuilderFactory.create("loadNativeLibs end, timeUsed=")
                .append(dt)
                .append("ms")
                .toString()
        )
    }


    private fun loadResources() {
        Logger2.info(
            TAG,
            "loadResources start"
        )
        val start = System.currentTimeMillis()
        // The stored config holds the list of file names already installed; installResources
        // updates that list and saves it.
        val it = ConfigForVCode.readCurrentConfig(appContext)
        // Keys are raw resource IDs and values are the target file names, so each sound is
        // installed under the name on its right.
        val array = SparseArray<String>().apply {
            put(R.raw.zm_dingdong, "dingdong.pcm")
            put(R.raw.zm_leave, "leave.pcm")
            put(R.raw.zm_waiting_room_ding, "wr_ding.pcm")
            put(R.raw.zm_dingdong1, "dingdong1.pcm")
            put(R.raw.zm_record_start, "record_start.pcm")
            put(R.raw.zm_record_stop, "record_stop.pcm")
            put(R.raw.zm_archival, "archival.pcm")
            put(
                R.raw.zm_meeting_raisehand_chime,
                "meeting_raisehand_chime.pcm"
            )
            put(
                R.raw.zm_meeting_chat_chime,
                "meeting_chat_chime.pcm"
            )
            put(R.raw.zm_emoji_audio_clap_high, "clap-high.pcm")
            put(R.raw.zm_emoji_audio_clap_medium, "clap-medium.pcm")
        }
        installResources(
            it,
            array
        )
        val dt = System.currentTimeMillis() - start
        Logger2.info(
            TAG,
            StringBuilderFactory.create("loadResources end, timeUsed=")
                .append(dt)
                .append("ms")
                .toString()
        )
    }

    /**
     * Any earlier job is cancelled first, so repeated calls leave only one loop running. Each turn
     * dispatches idle messages once on the worker scope and then sleeps.
     */
    private fun startMsgLoop() {
        Logger2.info(
            TAG,
            "startMsgLoop called"
        )
        msgLoopJob?.cancel()
        msgLoopJob = AppContextHolder2.getWorkerScope().launch {
            while (isActive) {
                // dt is the dispatch time in milliseconds; measureExecTime logs it only when it
                // reaches SLOW_THRESHOLD.
                val dt = measureExecTime(
                    "MeetingDispatchIdleMsg",
                    SLOW_THRESHOLD
                ) {
                    synchronized(msgLoopLock) {
                        // isActive is checked again inside the lock, so once stopMsgLoop has
                        // cancelled the job no further dispatch starts.
                        if (isActive) ZmSdkHolder.getMessageDispatcher().dispatchIdleMessage()
                    }
                }
                // Wait out the rest of the threshold period, but at least 50 ms
                delay((SLOW_THRESHOLD - dt).takeIf { it > 50L } ?: 50L)
            }
        }
    }

    /**
     * Cancelling under msgLoopLock means a dispatch already running inside the lock completes
     * first. Clearing msgLoopJob makes a later cancel in startMsgLoop a no-op.
     */
    private fun stopMsgLoop() {
        Logger2.info(
            TAG,
            "stopMsgLoop called"
        )
        synchronized(msgLoopLock) {
            msgLoopJob?.cancel()
            msgLoopJob = null
        }
    }

    override fun releaseMeeting() {
        Logger2.info(
            TAG,
            StringBuilderFactory.create("releaseMeeting called, curState=")
                .append(meetingState)
                .toString()
        )
        // Any other state, including Idle, Preparing, Leaving or Leaved, returns without logging a
        // state change, so a second call after release does nothing.
        if (!(meetingState == IZmMeetingState.Prepared || meetingState == IZmMeetingState.Ready)) return

        changeState(IZmMeetingState.Leaving)
        // The loop is stopped before the board is cleaned up and the SDK is released so no
        // dispatchIdleMessage call runs against them.
        stopMsgLoop()
        ZmSdkHolder.getMainBoard().cleanup()
        // terminate runs only for sessions started with newProcess true; cleanup runs in both
        // cases.
        if (newProcessFlag == 1) ZmSdkHolder.getMainBoard().terminate()

        ZmSdkHolder.removeListener(nativeEventListener)
        ZmSdkHolder.removeListener(meetingEventHandler)
        ZmSdkHolder.release()

        // Resetting to -1 keeps the flag from carrying over into a later session.
        newProcessFlag = -1
        changeState(IZmMeetingState.Leaved)
    }

    /**
     * Logs the transition and assigns the new state without checking that the transition is
     * allowed; callers guard on the current state themselves.
     */
    private fun changeState(state: IZmMeetingState) {
        Logger2.info(
            TAG,
            StringBuilderFactory.create("mState will change from ")
                .append(meetingState)
                .append(" to ")
                .append(state)
                .toString()
        )
        meetingState = state
    }

    /**
     * Runs only from Idle. Because release ends in Leaved rather than Idle, a later call on the
     * same instance returns at once. The steps run in dependency order: SDK init, libraries, MCM,
     * board init, listeners, loop, then the activity launch.
     */
    override fun initMeeting(commandLine: String, processType: Int, newProcess: Boolean) {
        Logger2.info(
            TAG, "initMeeting called, commandLine=" + commandLine
                    + ", processType=" + processType
                    + ", newProcess=" + newProcess
                    + ", curState=" + meetingState
        )
        if (meetingState != IZmMeetingState.Idle) return

        // Recorded before any work starts so releaseMeeting knows whether to terminate the board.
        newProcessFlag = if (newProcess) 1 else 0

        changeState(IZmMeetingState.Preparing)
        ZmSdkHolder.initialize()

        loadNativeLibs()
        loadResources()
        // Runs after loadNativeLibs, because the MCM library chosen there has to be loaded before
        // this call.
        ZmSdkHolder.loadMCMLib(1)

        val neonSupported =
            ZmSdkHolder.getMainBoard().isNeonSupported
        val packageName = appContext.packageName
        val configBytes =
            buildMeetingConfig(neonSupported)
        val mainboardCmd = StringConcatUtil.concat(
            "mainboard ",
            commandLine
        )
        // Splitting on runs of whitespace makes "mainboard" argv[0]. For example, commandLine "a
        // b" gives the three arguments mainboard, a and b.
        val args = mainboardCmd.split("\\s+".toRegex())
            .toTypedArray()
        // The board is initialized only in a new process; in the other case only the ready flags,
        // listeners and loop are set up around the existing board.
        if (newProcess) ZmSdkHolder.getMainBoard().initialize(
            packageName,
            "zVideoApp",
            configBytes,
            args,
            processType
        )
        // Both ready flags are set whether or not the board was initialized here.
        ZoomAppPropData.setIsReady(true)
        ZMAppPropDataHelper.getInstance().setReady(true)

        if (newProcess) configureLogger()

        // Listeners are added before the loop starts, so events raised by the first idle dispatch
        // reach them.
        ZmSdkHolder.addListener(nativeEventListener)
        ZmSdkHolder.addListener(meetingEventHandler)

        startMsgLoop()
        listenToNativeEvents()

        changeState(IZmMeetingState.Prepared)

        // A new process opens ZmMainMeetingActivity; otherwise ZmSingleProcessMeetingActivity
        // opens, both through the launching activity's action request.
        val targetActivityCls = (if (newProcess) ZmMainMeetingActivity::class.java
        else ZmSingleProcessMeetingActivity::class.java)
        ZMBLLaunchingActivity.requestDoingAction(
            appContext,
            "action_launch_bl_activity",
            null,
            targetActivityCls
        )
    }

    override fun getState(): IZmMeetingState {
        return meetingState
    }

    /**
     * Only a result of 1 moves the state to Ready; any other result leaves the state as it is.
     */
    private fun applyReadyState(result: Int) {
        if (result == 1) {
            changeState(IZmMeetingState.Ready)
        }
    }

    /**
     * Installs each raw resource and records the names that succeeded in the config's list, then
     * saves the config. An empty map returns early without saving.
     */
    private fun installResources(config: ConfigForVCode, fileList: SparseArray<String>) {
        Logger2.info(TAG, "installResource called")
        if (fileList.size() == 0) {
            Logger2.info(TAG, "installResource returned, fileList is empty")
            return
        }

        // When the config has no list yet, a new empty list is created and stored in the config
        // before the loop runs.
        val installedResFiles =
            config.getmInstallResFileNameList() ?: mutableListOf<String>().apply {
            config.setmInstallResFileNameList(this)
        }
        val size = fileList.size()
        for (i in 0 until size) {
            val rawResourceId = fileList.keyAt(i)
            val fileName = fileList.valueAt(i)
            // The flag tells ResourceInstaller whether this name was recorded as installed by an
            // earlier run.
            val installed = installedResFiles.contains(fileName)
            val installOK = ResourceInstaller.installRawResource(
                appContext,
                rawResourceId,
                fileName,
                installed
            )
            // Only new successful installs are appended, so the list holds no duplicates; a failed
            // file stays off the list and is passed with installed false next time.
            if (installOK && !installed) installedResFiles.add(fileName)
        }

        config.setmInstallResFileNameList(installedResFiles)
        config.save()
    }

    /**
     * Serializes an app element named zVideo that holds a module element for each component, then
     * returns the UTF-8 bytes. Any exception is logged and an empty array is returned instead.
     */
    private fun buildMeetingConfig(isSupportNeon: Boolean): ByteArray {
        Logger2.info(
            TAG, ConfigMessageFormatter.format(
                "getMeetingConfig called, isNeonSupported=", isSupportNeon
            )
        )
        val xmlSerializer = Xml.newSerializer()
        val stream = ByteArrayOutputStream()
        // Stays empty unless serialization reaches endDocument without throwing, so the board gets
        // either the whole document or no bytes at all.
        var result = ByteArray(0)
        try {
            xmlSerializer.apply {
                setOutput(
                    stream,
                    "utf-8"
                )
                startDocument(
                    "utf-8",
                    true
                )

                startTag(
                    null,
                    "app"
                )
                attribute(
                    null,
                    "name",
                    "zVideo"
                )
                attribute(
                    null,
                    "version",
                    "1.1"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zVideoApp"
                )
                attribute(
                    null,
                    "version",
                    "2.0"
                )
                attribute(
                    null,
                    "type",
                    "App"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zVideoUI"
                )
                attribute(
                    null,
                    "version",
                    "2.0"
                )
                attribute(
                    null,
                    "type",
                    "UI"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zNet"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                attribute(
                    null,
                    "caps",
                    "IdleHandler"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "ZoomTelemetry"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                attribute(
                    null,
                    "caps",
                    "IdleHandler"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zWebService"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                attribute(
                    null,
                    "caps",
                    "IdleHandler"
                )
                endTag(
                    null,
                    "module"
                )

                // Picks the module name to match the library loaded in loadNativeLibs: mcm_neon
                // when supported, mcm otherwise.
                if (isSupportNeon) {
                    startTag(
                        null,
                        "module"
                    )
                    attribute(
                        null,
                        "name",
                        "mcm_neon"
                    )
                    attribute(
                        null,
                        "version",
                        "1.0"
                    )
                    endTag(
                        null,
                        "module"
                    )
                } else {
                    startTag(
                        null,
                        "module"
                    )
                    attribute(
                        null,
                        "name",
                        "mcm"
                    )
                    attribute(
                        null,
                        "version",
                        "1.0"
                    )
                    endTag(
                        null,
                        "module"
                    )
                }

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "ssb_sdk"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zData"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zUnifyWebView"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                endTag(
                    null,
                    "module"
                )

                startTag(
                    null,
                    "module"
                )
                attribute(
                    null,
                    "name",
                    "zKBCrypto"
                )
                attribute(
                    null,
                    "version",
                    "1.0"
                )
                endTag(
                    null,
                    "module"
                )

                // Closes the root app element, so every module element above ends up as its child.
                endTag(
                    null,
                    "app"
                )
                endDocument()
            }
            // Read only after endDocument, which writes out any remaining buffered output to the
            // stream.
            result = stream.toByteArray()
        } catch (e: Exception) {
            Logger2.error(
                TAG,
                ExceptionMessageFormatter.format(
                    "getMeetingConfig failed, e=", e
                )
            )
        }
        return result
    }

    /**
     * Runs block inline and returns its wall-clock duration in milliseconds. It logs only when the
     * duration is at least the threshold, so the default of 0 logs every call.
     */
    private inline fun measureExecTime(
        tag: String,
        threshold: Long = 0,
        block: () -> Unit,
    ): Long {
        val now1 = System.currentTimeMillis()
        block()
        val now2 = System.currentTimeMillis()
        val dt = now2 - now1
        // The comparison uses >=, so with a 300 threshold a dispatch that takes exactly 300 ms is
        // logged.
        if (dt >= threshold) {
            Logger2.info(
                TAG,
                TimeMessageFormatter.format(
                    StringBuilder().append(tag).append(": exectime=").append(dt).append("ms, threshold="),
                    threshold,
                    "ms"
                )
            )
        }
        return dt
    }

}
