// Stand-in for the meeting SDK runtime's us.zoom.proguard.SettingsHostFragment (not available): a dialog that
// hosts a stack of settings pages, the first one named by class.
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class SettingsHostFragment : DialogFragment() {
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(containerId) != null) return
        val className = arguments?.getString(ARG_ROOT_CLASS) ?: return
        val root = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, className)
        root.arguments = arguments?.getBundle(ARG_ROOT_ARGS)
        childFragmentManager.beginTransaction().add(containerId, root).commitNow()
    }

    fun pushFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit()
    }

    companion object {
        private const val ARG_ROOT_CLASS = "rootClass"
        private const val ARG_ROOT_ARGS = "rootArgs"

        @JvmStatic
        fun show(manager: FragmentManager?, className: String, args: Bundle?) {
            manager ?: return
            val host = SettingsHostFragment()
            host.arguments = Bundle().apply {
                putString(ARG_ROOT_CLASS, className)
                putBundle(ARG_ROOT_ARGS, args)
            }
            host.show(manager, SettingsHostFragment::class.java.name)
        }
    }
}
