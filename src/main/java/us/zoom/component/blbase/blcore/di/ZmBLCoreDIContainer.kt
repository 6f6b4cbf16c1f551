/*
 * Holds the core business-line dependencies. Each one is built lazily on first access and then
 * reused. The exception is appContext, which is fetched from MeetingSdkProvider on every read.
 */
package us.zoom.component.blbase.blcore.di

import android.content.Context
import us.zoom.component.blbase.blcore.ZmBusinessLineInitializer
import us.zoom.proguard.AppInitializer
import us.zoom.proguard.BlHelper
import us.zoom.proguard.BlHelperApi
import us.zoom.proguard.MeetingConfig
import us.zoom.proguard.MeetingSdkProvider
import us.zoom.proguard.Messenger
import us.zoom.proguard.MessengerImpl

class ZmBLCoreDIContainer {

    companion object {
        private const val TAG = "ZmBLCoreDIContainer"
    }

    val appContext: Context
        get() = MeetingSdkProvider.appContext()


    val utils: MeetingConfig by lazy { MeetingConfig }

    /**
     * The initializer and blHelper both get the same MeetingConfig object that utils returns.
     */
    val blInitializer: AppInitializer by lazy { ZmBusinessLineInitializer(utils) }

    val blHelper: BlHelperApi by lazy { BlHelper(appContext, utils) }

    /**
     * This passes MeetingConfig directly rather than through utils, but it is the same object.
     */
    val messenger: Messenger by lazy { MessengerImpl(MeetingConfig) }

}
