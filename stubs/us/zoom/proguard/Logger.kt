// Stand-in for the meeting SDK runtime's us.zoom.proguard.Logger (not available): formatted messages to android.util.Log.
package us.zoom.proguard

import android.util.Log

/**
 * Formats only when args are given, keeps raw text if formatting throws; null msg logs "null".
 */
object Logger {
    private fun fmt(msg: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || msg == null) msg.toString() else try { String.format(msg, *args) } catch (e: Exception) { msg }

    @JvmStatic fun debug(tag: String, msg: String?, vararg args: Any?) { Log.d(tag, fmt(msg, args)) }
    @JvmStatic fun d(tag: String, msg: String?, vararg args: Any?) { Log.d(tag, fmt(msg, args)) }
    @JvmStatic fun log(tag: String, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun e(tag: String, msg: String?) { Log.e(tag, msg.toString()) }
    @JvmStatic fun info(tag: String, msg: String?, vararg args: Any?) { Log.i(tag, fmt(msg, args)) }
    @JvmStatic fun error(tag: String, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args)) }
    @JvmStatic fun error(tag: String, t: Throwable?, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args), t) }
}
