package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a drag that starts on an item select or deselect a range of positions, scrolling the list
 * when the finger is near the top or bottom.
 */
class ZMRecyclerViewDragSelectHelper(
    private val recyclerView: RecyclerView,
    private val selectionHandler: SelectionHandler
) : RecyclerView.OnItemTouchListener {

    companion object {
        const val ACTION_SELECT = 0
        const val ACTION_DESELECT = 1
        const val ACTION_TOGGLE = 2

        private fun noop() {}
    }

    interface SelectionHandler {
        @ActionType
        fun getModeAt(position: Int): Int
        fun selectRange(start: Int, end: Int, @ActionType mode: Int)
        fun onStart() {}
        fun onCancel() {}
    }

    @IntDef(
        ACTION_SELECT,
        ACTION_DESELECT,
        ACTION_TOGGLE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType

    // Public properties
    var dragBounds: Rect? = null
    var enabled = false
    var autoScroll = true

    // State variables
    private var selecting = false
    private var downX = 0f
    private var downY = 0f
    @ActionType
    private var selectMode = 0
    /**
     * Pixels per animation frame: half the distance the finger has gone past the edge.
     */
    private var autoScrollSpeed = 0
    /**
     * Stays -1 until the first global layout, so auto scroll cannot start before the list has been
     * measured.
     */
    private var topEdge = -1
    private var bottomEdge = -1
    private var scrollingUp = false
    private var scrollingDown = false

    // touchSlop is a 'soft' value, we'll treat it as the initial threshold for start dragging
    private val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

    // <editor-fold desc="Runnables">
    private val autoScroller = object : Runnable {
        // Reposts itself every frame while a scroll direction is set. Clearing both flags ends the
        // loop.
        override fun run() {
            if (scrollingUp) {
                recyclerView.smoothScrollBy(0, -autoScrollSpeed)
                recyclerView.postOnAnimation(this)
            } else if (scrollingDown) {
                recyclerView.smoothScrollBy(0, autoScrollSpeed)
                recyclerView.postOnAnimation(this)
            }
        }
    }

    // On any layout changes auto scroller top and bottom trigger locations on screen should change.
    // We will use this listener to update the edges.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateEdges()
    }
    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun updateEdges() {
        val height = recyclerView.height
        // Each trigger zone is one eighth of the height. For an 800 px list, topEdge is 100 and
        // bottomEdge is 700.
        topEdge = height / 8
        bottomEdge = height - topEdge

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val enabled = enabled
        if (!enabled) {
            // we intercept this event, so we need to know if the helper is enabled.
            return false
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // cache the start location
                val inBounds = dragBounds?.let {
                    e.x >= it.left && e.x <= it.right &&
                        e.y >= it.top && e.y <= it.bottom
                }
                // With no dragBounds, every touch counts as in bounds (null is not false).
                // Otherwise the down event must fall inside the rect.
                if (inBounds != false) {
                    val position = findItemPosition(e)
                    if (position != RecyclerView.NO_POSITION) {
                        downX = e.x
                        downY = e.y
                        // The start is kept only for a down event on an item. A move that follows
                        // any other down event never starts a selection.
                        startPosition = position
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (startPosition != RecyclerView.NO_POSITION &&
                    (abs(e.x - downX) > touchSlop || abs(e.y - downY) > touchSlop)) {
                    // Every mode begins a drag selection, so a drag can select, deselect or toggle
                    // the range.
                    selectMode = selectionHandler.getModeAt(startPosition)
                    if (!selecting) {
                        // opened drag to select, notify the selectionHandler and perform actions
                        selecting = true
                        selectionHandler.onStart()
                        // Applies the first range on the start item alone, before any move reaches
                        // onTouchEvent.
                        selectionHandler.selectRange(startPosition, startPosition, selectMode)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> reset()
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of letting the list
        // scroll.
        return selecting
    }

    // not used method
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    // Both onInterceptTouchEvent and onTouchEvent will receive the finish events.
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!enabled) {
            return
        }
        if (!selecting) {
            return
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                var position = findItemPosition(e)
                if (position == RecyclerView.NO_POSITION) {
                    // Used when the finger is over a gap or outside the items, so the range still
                    // follows the drag.
                    position = findNearestPosition(e)
                }

                // trigger the selection at current position
                // - startPosition: the position where client starts dragging
                // - currentPosition: the position where the client currently touches
                // - select mode: because dragging behavior is dense, this select mode is used to determine what to do.
                if (position != RecyclerView.NO_POSITION) {
                    selectionHandler.selectRange(startPosition, position, selectMode)
                }

                if (autoScroll) {
                    when {
                        e.y <= topEdge -> {
                            // if dragging up and close to top
                            scrollingDown = false
                            if (!scrollingUp) {
                                // no scrollingUp ? start scrolling up
                                scrollingUp = true
                                // Drops any pending run before posting, so only one autoScroller
                                // loop is ever active.
                                recyclerView.removeCallbacks(autoScroller)
                                recyclerView.post(autoScroller)
                            }
                            // update speed
                            autoScrollSpeed = ((topEdge - e.y).toInt()) / 2
                        }

                        e.y >= bottomEdge -> {
                            // if dragging down and close to the bottom
                            scrollingUp = false
                            if (!scrollingDown) {
                                // no scrollingDown ? start scrolling down
                                scrollingDown = true
                                recyclerView.removeCallbacks(autoScroller)
                                recyclerView.post(autoScroller)
                            }
                            // update speed
                            autoScrollSpeed = ((e.y - bottomEdge).toInt()) / 2
                        }
                        // Only when the finger leaves both edge zones while a scroll is running.
                        scrollingUp || scrollingDown -> {
                            // it's now in the middle of the screen, scrolling can be stopped
                            recyclerView.removeCallbacks(autoScroller)
                            scrollingUp = false
                            scrollingDown = false
                        }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                var position = findItemPosition(e)
                if (position == RecyclerView.NO_POSITION) {
                    position = findNearestPosition(e)
                }

                // we still need to trigger the range selection at the cancel time
                if (position != RecyclerView.NO_POSITION) {
                    // Applies the final range on lift as well, because the last move event may not
                    // match where the finger ended up.
                    selectionHandler.selectRange(startPosition, position, selectMode)
                }
                // notify selectionHandler that selection operation is done
                selectionHandler.onCancel()
                reset()
            }
        }
    }

    private fun reset() {
        selecting = false
        startPosition = RecyclerView.NO_POSITION
        downX = 0f
        downY = 0f
        selectMode = 0
        recyclerView.removeCallbacks(autoScroller)
        scrollingUp = false
        scrollingDown = false
    }

    private var startPosition = RecyclerView.NO_POSITION
    private fun findNearestPosition(event: MotionEvent) : Int {
        // Walks children from last to first and returns the first one whose left and top are both
        // above and left of the touch point.
        for (i in recyclerView.childCount - 1 downTo 0) {
            val child = recyclerView.getChildAt(i)
            if (child.left < event.x && child.top < event.y) {
                return recyclerView.getChildAdapterPosition(child)
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun findItemPosition(event: MotionEvent): Int {
        val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return RecyclerView.NO_POSITION
        return recyclerView.getChildAdapterPosition(child)
    }

    // This method must be called to remove the layout listener when the instance of the helper is not used
    fun unregister() {
        // Must be called when the helper is no longer used, or the view tree keeps this listener
        // and the helper with it.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
