/*
 * Holds the prism theme's colour set, exposed as getters, public properties and packed Long forms
 * for callers that need raw values. LightColors builds the all-default set, and DarkColors
 * overrides nearly every entry.
 */
package us.zoom.proguard

import androidx.compose.ui.graphics.Color

/** Colour set of the prism Compose theme; the no-argument set is the light one. */
class ZMPrismColors(
    private val background: Color = Color(0xFFFFFFFF),
    private val surface: Color = Color(0xFFFFFFFF),
    private val primaryText: Color = Color(0xFF131619),
    private val success: Color = Color(0xFF1DA154),
    val divider: Color = Color(0xFFEDEDF4),
    val accent: Color = Color(0xFF0E71EB),
    val textPrimary: Color = primaryText,
    val textSecondary: Color = Color(0xFF6E7680),
    private val dragHandleColor: Color = Color(0xFFBCBCC0),
) {
    fun backgroundColor(): Color = background
    fun surfaceColor(): Color = surface
    fun primaryTextColor(): Color = primaryText
    fun successColor(): Color = success

    /** Packed colour values, as the bottom-sheet variations hand them on. */
    val topBarContent: Long get() = primaryText.value.toLong()
    /**
     * Color.value is an unsigned packed value and toLong keeps the same bits, so a colour with the
     * top bit set comes out as a negative Long.
     */
    val dragHandle: Long get() = dragHandleColor.value.toLong()
    val sheetBackground: Long get() = surface.value.toLong()
    val containerBackground: Long get() = background.value.toLong()
}

object LightColors {
    @JvmStatic
    fun colors(): ZMPrismColors = ZMPrismColors()
}

/**
 * textPrimary is not passed here, so it defaults to the primaryText argument and becomes
 * 0xFFFFFFFF, the same as the dark primaryText.
 */
object DarkColors {
    @JvmStatic
    fun colors(): ZMPrismColors = ZMPrismColors(
        background = Color(0xFF131619),
        surface = Color(0xFF232629),
        primaryText = Color(0xFFFFFFFF),
        success = Color(0xFF4CC57F),
        divider = Color(0xFF3A3D40),
        accent = Color(0xFF4A8FF0),
        textSecondary = Color(0xFFB0B4B8),
        dragHandleColor = Color(0xFF5A5D60),
    )
}
