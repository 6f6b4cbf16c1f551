/*
 * Shows the share info texts from a ShareInfoLabelProxy in an inflated layout: a sharing title,
 * and a waiting message whose whole group is shown or hidden. On attach it registers with the
 * proxy and replays any stored non-null texts, so it matches values that were set earlier. Later
 * changes arrive through the listener callbacks. On detach it unregisters and drops the proxy and
 * its view references, so a later reattach receives no updates.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareInfoLabelListener
import us.zoom.videomeetings.R

/**
 * The proxy may be null, in which case the view never registers and keeps its layout's initial
 * texts.
 */
class ShareInfoLabelPanelView @JvmOverloads constructor(
    private var proxy: ShareInfoLabelProxy?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ShareInfoLabelListener {

    private var waitingGroup: Group? = null

    private var waitingTextView: TextView? = null

    private var shareUserInfoTextView: TextView? = null

    /**
     * With attachToRoot set to true, inflate returns this view, so the lookups below search the
     * inflated children.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.share_info_label_panel_view_layout, this, true)

        waitingGroup = view.findViewById(R.id.panelWaitingShare)
        waitingTextView = view.findViewById(R.id.txtMsgWaitingShare)
        shareUserInfoTextView = view.findViewById(R.id.txtSharingTitle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        proxy?.let {
            it.addListener(this)
            // Only non-null stored values are replayed; a null leaves that view in its inflated
            // state rather than hiding it.
            it.waitingInfoContent?.let { it1 -> updateWaitingInfo(it1) }
            it.shareUserInfoContent?.let { it1 -> updateShareUserInfo(it1) }
        }
    }

    override fun onDetachedFromWindow() {
        proxy?.removeListener(this)
        // Once this is null, onAttachedToWindow finds no proxy, so the view stays static if it is
        // attached again.
        proxy = null

        waitingGroup = null
        waitingTextView = null
        shareUserInfoTextView = null

        super.onDetachedFromWindow()
    }

    override fun onWaitingInfoChanged(content: String?) {
        runIfAttached {
            updateWaitingInfo(content)
        }
    }

    override fun onShareUserInfoChanged(content: String?) {
        runIfAttached {
            updateShareUserInfo(content)
        }
    }

    /**
     * Skips the update when the view is not attached to a window.
     */
    private fun runIfAttached(onAction: () -> Unit) {
        if (isAttachedToWindow) {
            onAction.invoke()
        }
    }

    /**
     * A null hides the whole waiting group and blanks the text. Any non-null string is shown and
     * also set as the content description, and the group is made visible.
     */
    private fun updateWaitingInfo(content: String?) {
        Logger2.e(TAG, "[updateWaitingInfoView] content:$content")
        when (content) {
            null -> {
                waitingTextView?.let {
                    it.text = ""
                    it.contentDescription = ""
                }
                waitingGroup?.visibility = View.GONE
            }

            else -> {
                waitingTextView?.let {
                    it.text = content
                    it.contentDescription = content
                }
                waitingGroup?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the waiting info, visibility is set on the text view itself, so nothing changes once
     * that reference has been cleared on detach.
     */
    private fun updateShareUserInfo(content: String?) {
        Logger2.e(TAG, "[updateShareUserInfoView] content:$content")
        when (content) {
            null -> {
                shareUserInfoTextView?.let {
                    it.text = ""
                    it.contentDescription = ""
                    it.visibility = View.GONE
                }
            }

            else -> {
                shareUserInfoTextView?.let {
                    it.text = content
                    it.contentDescription = content
                    it.visibility = View.VISIBLE
                }
            }
        }
    }


    companion object {
        private const val TAG = "ShareInfoLabelPanelView"
    }

}
