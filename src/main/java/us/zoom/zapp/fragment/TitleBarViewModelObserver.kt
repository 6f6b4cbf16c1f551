/*
 * Collects title bar state whenever the fragment's view lifecycle reaches the given state, and
 * stops collecting when it drops below it.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("unused")
suspend fun ZappAppComponent.observeTitleBarViewModel(fragment: Fragment, state: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { collectTitleBarState() }
}
