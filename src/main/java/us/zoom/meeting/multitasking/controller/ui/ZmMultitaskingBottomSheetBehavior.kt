package us.zoom.meeting.multitasking.controller.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet behavior of the multitasking container.
 */
class ZmMultitaskingBottomSheetBehavior<V : View> : BottomSheetBehavior<V>()
