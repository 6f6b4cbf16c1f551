package us.zoom.uicommon.fragment

import androidx.fragment.app.Fragment

/**
 * Base fragment of the meeting UI screens.
 */
open class ZMFragment : Fragment() {

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult with the request code. */
    fun zm_requestPermissions(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }
}
