package us.zoom.proguard

/** Builds log text starting from one character. */
object CharStringBuilder {
    @JvmStatic
    fun start(first: Char): StringBuilder = StringBuilder().append(first)
}

/** Joins the parts of a log message. */
object MessageBuilder {
    @JvmStatic
    fun build(vararg parts: Any?): String = parts.joinToString("")
}
