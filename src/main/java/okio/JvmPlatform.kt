/*
 * Converts between String and ByteArray, always using UTF-8.
 */
@file:JvmName("_JvmPlatformKt")

package okio

import kotlin.text.Charsets

fun String.asUtf8ToByteArray(): ByteArray = this.toByteArray(Charsets.UTF_8)
fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
