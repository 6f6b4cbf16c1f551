/*
 * Supplies what a floating overlay window needs: the system WindowManager, and layout params that
 * size the window to its content and make it an application overlay. The params keep the window
 * from taking focus and let it extend past the screen edges.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager

/** The window manager and the overlay window parameters of a floating window. */
class WindowHelper(private val context: Context) {
    fun getWindowManager(): WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * TYPE_APPLICATION_OVERLAY needs API 26 or later and the draw-over-other-apps permission. With
     * top-start gravity, the x and y offsets count from the top-left corner.
     */
    fun getWindowLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }
}
