/*
 * Names each business line with an extension string; nameForOrdinal maps 1 to Chat and any
 * out-of-range ordinal to an error text.
 */
package us.zoom.component.blbase.blcore

enum class IZmBusinessLine(val processExtName: String) {
    Meeting("conf"),
    Chat("chat"),
    Phone("phone"),
    Clips("zclips");
    companion object {
        fun nameForOrdinal(no: Int) = if (no in values().indices) values()[no].name else "Error! Invalid Ordinal"
    }
}
