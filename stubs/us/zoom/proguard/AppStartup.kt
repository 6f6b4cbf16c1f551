// Stand-in for the meeting SDK's process start-up helpers (us.zoom.proguard AppStartupHelper, AppInitializer,
// ComponentCallbacksProvider, AppLifecycleTracker, MeetingSdkProvider; not available): they record the context
// and follow the activities' foreground state with the platform's own callbacks.
package us.zoom.proguard

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

/** Starts a business-line process. */
interface AppInitializer {
    fun initializeForNewProcess(appCtx: Context, ptServiceName: String)
}

object AppStartupHelper {
    @Volatile private var context: Context? = null

    @JvmStatic fun setup(ctx: Context) { context = ctx.applicationContext }
    @JvmStatic fun setupDefaults() {}
    @JvmStatic fun setupContext(ctx: Context) { context = ctx.applicationContext }
    @JvmStatic fun setupHost(ctx: Context) { context = ctx.applicationContext }
}

object ComponentCallbacksProvider {
    @JvmStatic
    fun create(): ComponentCallbacks2 = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        @Deprecated("platform") override fun onLowMemory() {}
        override fun onTrimMemory(level: Int) {}
    }
}

/** Counts the started activities of the process to tell foreground from background. */
class AppLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {
    @Volatile var startedCount = 0
        private set

    fun start() {
        ActivityThread.currentApplication()?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) { startedCount++ }
    override fun onActivityStopped(activity: Activity) { startedCount-- }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppLifecycleTracker()

        @JvmStatic fun getInstance() = instance
    }
}

object MeetingSdkProvider {
    @JvmStatic fun appContext(): Context = ActivityThread.currentApplication()
    val INSTANCE: MeetingSdkProvider get() = this
    fun ui(): Any? = null
    fun cmr(): Any? = null
    fun config(): MeetingConfig = MeetingConfig
}
