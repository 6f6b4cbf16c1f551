/*
 * Lists the modes a call can be run in; nameForOrdinal turns invalid ordinals into an error text.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Worker;
    companion object {
        fun nameForOrdinal(no: Int) = if (no in values().indices) values()[no].name else "Error! Invalid Ordinal"
    }
}
