package us.zoom.proguard

import android.app.Application
import android.content.Context
import us.zoom.component.blbase.blcore.IZmBusinessLine

/** Tells which business line runs in this process, from the process name's ":conf"/":chat"/... suffix. */
object MeetingConfig {
    /** The business line's ordinal, or -1 in the main process. */
    fun businessLineOrdinal(context: Context): Int {
        val process = Application.getProcessName() ?: context.packageName
        val ext = process.substringAfter(':', "")
        return IZmBusinessLine.values().firstOrNull { it.processExtName == ext }?.ordinal ?: -1
    }
}
