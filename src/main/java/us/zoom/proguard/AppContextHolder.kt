package us.zoom.proguard

import android.content.Context

object AppContextHolder {
    /** The application context of the running process. */
    @JvmStatic
    fun getAppContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
