package us.zoom.proguard

import android.util.Log

object Logger2 {
    private fun fmt(msg: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || msg == null) msg.toString() else try { String.format(msg, *args) } catch (e: Exception) { msg }

    /** The native log is not loaded here: Android's log stays the only one. */
    @JvmStatic fun attachLogger(logger: com.belrozo.cmmlib.Logger) {}
    @JvmStatic fun log(tag: String, msg: String?, vararg args: Any?) { Log.i(tag, fmt(msg, args)) }
    @JvmStatic fun d(tag: String, msg: String?, vararg args: Any?) { Log.d(tag, fmt(msg, args)) }
    @JvmStatic fun debug(tag: String, msg: String?, vararg args: Any?) { Log.d(tag, fmt(msg, args)) }
    @JvmStatic fun verbose(tag: String, msg: String?, vararg args: Any?) { Log.v(tag, fmt(msg, args)) }
    @JvmStatic fun info(tag: String, msg: String?, vararg args: Any?) { Log.i(tag, fmt(msg, args)) }
    @JvmStatic fun w(tag: String, msg: String?, vararg args: Any?) { Log.w(tag, fmt(msg, args)) }
    @JvmStatic fun warn(tag: String, msg: String?, vararg args: Any?) { Log.w(tag, fmt(msg, args)) }
    @JvmStatic fun warning(tag: String, msg: String?, vararg args: Any?) { Log.w(tag, fmt(msg, args)) }
    @JvmStatic fun e(tag: String, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args)) }
    @JvmStatic fun error(tag: String, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args)) }
    @JvmStatic fun error(tag: String, t: Throwable?, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args), t) }
    @JvmStatic fun logException(tag: String, t: Throwable?, msg: String?, vararg args: Any?) { Log.e(tag, fmt(msg, args), t) }
}

/** Older name of the same logger, kept for the files that still call it so. */
typealias ZMLog = Logger2
