/*
 * Collects the title bar view model's actions (not events) into a ZappTitleBarCollector whenever
 * the fragment's view lifecycle is at least the given state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZappLauncherComponent.observeTitleBarViewModel(
    fragment: Fragment,
    state: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // If the view model is null, that round does nothing until repeatOnLifecycle restarts the
        // block.
        titleBarViewModel()
            ?.actions
            ?.collect(ZappLauncherComponent.ZappTitleBarCollector(this@observeTitleBarViewModel))
    }
}
