/*
 * Collects UI state whenever the fragment's view lifecycle reaches the given state, restarting
 * collection each time it re-enters it.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("unused")
suspend fun ZappAppComponent.observeUiViewModel(fragment: Fragment, state: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { collectUiState() }
}
