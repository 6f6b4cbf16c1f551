package us.zoom.component.blbase.blcore.messenger

/** The bytes, or an empty array for null. */
internal fun ByteArray?.orEmpty(): ByteArray = this ?: ByteArray(0)
