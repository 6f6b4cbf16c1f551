/*
 * Collects the external view model's events into a ZappExternalCollector whenever the fragment's
 * view lifecycle is at least the given state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeExternalViewModel(
    fragment: Fragment,
    state: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // If the view model is null, that round does nothing until repeatOnLifecycle restarts the
        // block.
        externalViewModel()
            ?.events
            ?.collect(ZappLauncherComponent.ZappExternalCollector(this@observeExternalViewModel))
    }
}
