package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

/**
 * Base of the settings pages: handles their clicks and sets their title once the view exists.
 */
abstract class TabletSettingBaseFragment : Fragment(), View.OnClickListener {

    override fun onClick(v: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
    }

    protected fun getTitleTextView(): TextView? = view?.findViewById(R.id.txtTitle)

    abstract fun updateTitle()
}
