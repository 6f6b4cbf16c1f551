/*
 * Collects callback view model updates whenever the fragment's view lifecycle reaches the given
 * state, cancelling collection when it drops below it.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("unused")
suspend fun ZappAppComponent.observeCallBackViewModel(fragment: Fragment, state: Lifecycle.State) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { collectCallBackViewModel() }
}
