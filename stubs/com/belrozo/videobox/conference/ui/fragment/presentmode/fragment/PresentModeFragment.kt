// Stand-in for the meeting runtime's present-mode viewer page (not available): the page that shows a share with its
// presenter; without the runtime it draws no share content, only a line, and under it the share info label (who is
// sharing, or whose share is awaited), as the present-mode page hosts it.
package com.belrozo.videobox.conference.ui.fragment.presentmode.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.ShareInfoLabelWrapper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.getViewModel
import us.zoom.proguard.ShareInfoIntent

class PresentModeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Present mode" })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val label = ShareInfoLabelWrapper(false) { getViewModel() }
        label.init(this)
        label.createShareInfoLabelPanelView(context)?.let { (view as LinearLayout).addView(it) }
        label.withPanel { it.attach(viewLifecycleOwner) }
        getViewModel()?.run {
            attachActivity(requireActivity())
            sendIntent(ShareInfoIntent.Start)
        }
    }

    companion object {
        @JvmStatic fun newInstance(): PresentModeFragment = PresentModeFragment()
    }
}
