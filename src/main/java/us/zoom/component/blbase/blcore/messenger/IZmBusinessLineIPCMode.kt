/*
 * Lists the IPC transport modes; nameForOrdinal turns invalid ordinals into an error text.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineIPCMode {
    None,
    AIDL,
    Broadcast;
    companion object {
        fun nameForOrdinal(no: Int) = if (no in values().indices) values()[no].name else "Error! Invalid Ordinal"
    }
}
