/*
 * Sets up shared services when a new process starts. It reads the business-line ordinal from
 * MeetingConfig and logs its name. It then runs preferences, startup helpers, contexts, proxy
 * settings and Firebase in a fixed order, with two empty hooks placed around them. Finally it sets
 * the voice-engine meeting flag, headset handling, component callbacks and lifecycle tracking.
 */
package us.zoom.component.blbase.blcore

import android.content.Context
import com.google.firebase.FirebaseApp
import com.belrozo.cmmlib.AppContext
import com.belrozo.cmmlib.CmmProxySettings
import org.webrtc.voiceengine.VoiceEngineCompat
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.AppInitializer
import us.zoom.proguard.AppLifecycleTracker
import us.zoom.proguard.AppStartupHelper
import us.zoom.proguard.ComponentCallbacksProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingConfig
import us.zoom.util.AndroidContext

class ZmBusinessLineInitializer(private val utils: MeetingConfig) : AppInitializer {

    companion object {
        private const val TAG = "ZmBusinessLineInitializer"
    }

    private fun initEarlyComponents() {
        // hook for early initialization of the current business line; currently empty
    }

    private fun initLateComponents() {
        // hook for late initialization of the current business line; currently empty
    }

    override fun initializeForNewProcess(appCtx: Context, ptServiceName: String) {
        // The ordinal follows IZmBusinessLine order, so 0 means Meeting.
        val processType = utils.businessLineOrdinal(appCtx)
        // An unknown ordinal still logs, showing the error text instead of a name.
        Logger2.log(TAG, "initializeForNewProcess called, BL=${IZmBusinessLine.nameForOrdinal(processType)}")

        // invoke very early init functions
        PreferenceUtil.initialize(appCtx)

        AppStartupHelper.setup(appCtx)
        // The early hook runs after setup and before the defaults are applied.
        initEarlyComponents()
        AppStartupHelper.setupDefaults()


        AppStartupHelper.setupContext(appCtx)
        AppStartupHelper.setupHost(appCtx)

        // initialize AppContext and AndroidContext for every process
        AndroidContext.initialize(appCtx)
        AppContext.initialize(appCtx)
        CmmProxySettings.initialize(appCtx)

        // initializing Firebase
        FirebaseApp.initializeApp(appCtx)

        // The late hook runs after Firebase and before the voice and headset setup.
        initLateComponents()
        // This is true only for ordinal 0; Chat, Phone, Clips or an invalid ordinal all give
        // false.
        VoiceEngineCompat.setIsInMeeting(processType == IZmBusinessLine.Meeting.ordinal)
        // Bluetooth SCO support is read only after the meeting flag has been set above.
        HeadsetUtil.getInstance().initialize(appCtx, VoiceEngineCompat.isBluetoothScoSupported())

        appCtx.registerComponentCallbacks(ComponentCallbacksProvider.create())

        AppLifecycleTracker.getInstance().start()
    }

}
