package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** The activity that hosts a tree of compose pages. */
interface ComposeHost {
    val attachedActivity: FragmentActivity
}
