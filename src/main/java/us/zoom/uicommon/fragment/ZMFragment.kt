package us.zoom.uicommon.fragment

import androidx.fragment.app.Fragment

/**
 * Base fragment of the meeting UI screens.
 */
open class ZMFragment : Fragment()
