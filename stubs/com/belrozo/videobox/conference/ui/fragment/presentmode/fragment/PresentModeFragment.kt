// Stand-in for the meeting runtime's present-mode viewer page (not available): the page that shows a share with its
// presenter; without the runtime it draws no share content, only a line.
package com.belrozo.videobox.conference.ui.fragment.presentmode.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class PresentModeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Present mode" }

    companion object {
        @JvmStatic fun newInstance(): PresentModeFragment = PresentModeFragment()
    }
}
