/*
 * Window orientation values; PipController treats anything but PORTRAIT as landscape.
 */
package com.galsalin.pip.utils

enum class WindowRatioEnum {
    LANDSCAPE, PORTRAIT
}
