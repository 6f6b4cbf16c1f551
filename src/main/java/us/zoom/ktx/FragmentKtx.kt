package us.zoom.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** The fragment's view lifecycle owner, or null while it has no view (getViewLifecycleOwner would throw). */
fun Fragment.viewLifecycleOwnerOrNull(): LifecycleOwner? = if (view != null) viewLifecycleOwner else null

/** The same, in the name the share-viewer selector calls it by. */
fun Fragment.getViewLifecycleOwnerOrNull(): LifecycleOwner? = viewLifecycleOwnerOrNull()
