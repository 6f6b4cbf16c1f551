// Stand-in for the messenger runtime's us.zoom.zmsg.dataflow.MMFragmentModule and MMViewOwner (not available): a
// part of a chat page bound to the page's view lifetime.
package us.zoom.zmsg.dataflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

interface MMFragmentModule {
    fun bind(fragment: Fragment, owner: MMViewOwner)
}

class MMViewOwner(val lifecycleOwner: LifecycleOwner, val parent: MMViewOwner?)
