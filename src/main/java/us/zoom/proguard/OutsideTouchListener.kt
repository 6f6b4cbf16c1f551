package us.zoom.proguard

import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/** Passes a touch in the transparent inset around a dialog's background to the dialog as an outside touch. */
class OutsideTouchListener(private val dialog: Dialog, private val insets: Rect) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val inside = event.x >= insets.left && event.x <= view.width - insets.right &&
            event.y >= insets.top && event.y <= view.height - insets.bottom
        if (inside) return false
        val outside = MotionEvent.obtain(event)
        outside.action = MotionEvent.ACTION_OUTSIDE
        val handled = dialog.onTouchEvent(outside)
        outside.recycle()
        return handled
    }
}
