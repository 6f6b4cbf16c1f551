/*
 * Hosts a fragment chosen by class name. The companion launcher stores the fragment class, its
 * argument bundle and an animation type as intent extras, starts this activity for a result, and
 * then sets a transition on the calling activity. When a new intent reaches a running instance,
 * onNewIntent passes that intent's argument bundle to the main fragment. Both paths rely on the
 * same extra keys.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.videobox.SimpleActivity

import us.zoom.proguard.ActivityTransitions
import us.zoom.proguard.ActivityLauncher
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZappAppActivity : SimpleActivity() {
    companion object ZappAppLauncher {

        /**
         * These keys are shared by startFragment, which writes them, and onNewIntent, which reads
         * the arguments key.
         */
        private const val ARG_FRAGMENT_CLASS = "fragmentClass"
        private const val ARG_FRAGMENT_ARGUMENTS = "fragmentArguments"
        private const val ARG_ANIM_TYPE = "animType"

        // Starts this activity hosting the given fragment and applies the transition for animType.
        fun startFragment(
            activity: Activity,
            fragmentClass: String?,
            fragmentArguments: Bundle?,
            requestCode: Int,
            animType: Int
        ) {
            val intent = Intent(activity, ZappAppActivity::class.java).apply {
                putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
                putExtra(ARG_FRAGMENT_ARGUMENTS, fragmentArguments)
                putExtra(ARG_ANIM_TYPE, animType)
            }
            // The transition is set right after the start call, so it applies to this launch.
            ActivityLauncher.startActivityForResult(activity, intent, requestCode)

            // For example, animType 1 slides the new screen in from the bottom and fades the
            // caller out. Any value outside 0 to 3, such as 7, gets the same slide as 0.
            when (animType) {
                0 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_right, R.anim.zm_slide_out_left
                )

                1 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_bottom, R.anim.zm_fade_out
                )

                2 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_fade_in, R.anim.zm_fade_out
                )

                3 -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_enlarge_in, R.anim.zm_enlarge_out
                )

                else -> ActivityTransitions.setTransition(
                    activity,
                    R.anim.zm_slide_in_right, R.anim.zm_slide_out_left
                )
            }

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val f = findMainFragment()
        // Only a ZappAppFragment receives the bundle. If there is no main fragment, or it is
        // another type, nothing happens.
        if (f != null && f is ZappAppFragment) {
            // The fragment gets null if the new intent has no arguments bundle.
            f.onNewIntent(intent?.getBundleExtra(ARG_FRAGMENT_ARGUMENTS))
        }
    }
}
