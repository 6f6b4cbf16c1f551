/*
 * Root container that owns one main coroutine scope and passes it, with the app context, to the
 * controls container it builds on first use.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ControlsContainer
import us.zoom.proguard.ObservablesContainer
import us.zoom.proguard.ObservablesContainerImpl

class ZmMeetingSDKDIContainer  {
    companion object {
        private const val TAG = "ZmMeetingSDKDIContainer"
    }

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val observablesContainer: ObservablesContainer by lazy { ObservablesContainerImpl() }
    val controlsContainer: ControlsContainer by lazy { ZmControlsContainer(appContext, mainScope) }

    /**
     * Fetched again on every read, so controlsContainer keeps whichever context is returned at its
     * first access.
     */
    val appContext: Context
        get() = AppContextProvider
            .getAppContext()
}
