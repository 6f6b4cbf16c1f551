package us.zoom.zmsg.pinhistory

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The pinned history's list layout: one message row under the other, newest first. */
internal class PinHistoryLayoutManager(context: Context?) : LinearLayoutManager(context)
