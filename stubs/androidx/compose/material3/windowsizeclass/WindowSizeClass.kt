// Stand-in for androidx.compose.material3:material3-window-size-class (not served here): the width and height
// classes of a window, with the library's breakpoints (600/840 dp wide, 480/900 dp high).
package androidx.compose.material3.windowsizeclass

class WindowWidthSizeClass private constructor(private val name: String) {
    override fun toString() = "WindowWidthSizeClass.$name"

    companion object {
        val Compact = WindowWidthSizeClass("Compact")
        val Medium = WindowWidthSizeClass("Medium")
        val Expanded = WindowWidthSizeClass("Expanded")

        /**
         * A negative width gives Compact here; the library rejects it with an exception.
         */
        fun fromWidth(widthDp: Float) = if (widthDp < 600f) Compact else if (widthDp < 840f) Medium else Expanded
    }
}

class WindowHeightSizeClass private constructor(private val name: String) {
    override fun toString() = "WindowHeightSizeClass.$name"

    companion object {
        val Compact = WindowHeightSizeClass("Compact")
        val Medium = WindowHeightSizeClass("Medium")
        val Expanded = WindowHeightSizeClass("Expanded")

        fun fromHeight(heightDp: Float) = if (heightDp < 480f) Compact else if (heightDp < 900f) Medium else Expanded
    }
}

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun toString() = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        /**
         * Takes plain dp floats, where the library's calculateFromSize takes a DpSize.
         */
        fun calculateFromSize(widthDp: Float, heightDp: Float) =
            WindowSizeClass(WindowWidthSizeClass.fromWidth(widthDp), WindowHeightSizeClass.fromHeight(heightDp))
    }
}
