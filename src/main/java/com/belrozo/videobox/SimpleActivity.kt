/*
 * Lets a caller open any fragment as a full screen without a dedicated activity. show packs the
 * fragment class name and its argument bundle into the intent and starts this activity for a
 * result from the calling fragment. onCreate then builds the fragment from that name and adds it
 * to a bare container. findMainFragment reads back the first fragment the manager holds.
 */
package com.belrozo.videobox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import us.zoom.uicommon.activity.ZMActivity

/**
 * Activity that hosts one fragment, named by class in its intent, with the fragment's arguments.
 */
open class SimpleActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // put two fragments in the container.
        if (savedInstanceState != null) return
        // With no class name the screen stays empty rather than failing.
        val className = intent.getStringExtra(ARG_FRAGMENT_CLASS) ?: return
        // The fragment factory throws if the class cannot be found or instantiated.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)
        // commitNow adds the fragment before onCreate returns, so findMainFragment sees it at
        // once.
        supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
    }

    /** The fragment this activity hosts. */
    fun findMainFragment(): Fragment? = supportFragmentManager.fragments.firstOrNull()

    companion object {
        private const val ARG_FRAGMENT_CLASS = "fragmentClass"
        private const val ARG_FRAGMENT_ARGUMENTS = "fragmentArguments"
        private const val ARG_ANIM_TYPE = "animType"

        @JvmStatic
        fun show(fragment: Fragment?, fragmentClass: String, args: Bundle?, requestCode: Int, animType: Int) {
            show(fragment, fragmentClass, args, requestCode, animType, false, 0)
        }

        @JvmStatic
        fun show(
            fragment: Fragment?, fragmentClass: String, args: Bundle?, requestCode: Int, animType: Int,
            clearTop: Boolean, flags: Int
        ) {
            // A fragment that is null or detached has no context, so nothing is started.
            val context = fragment?.context ?: return
            val intent = Intent(context, SimpleActivity::class.java)
                .putExtra(ARG_FRAGMENT_CLASS, fragmentClass)
                .putExtra(ARG_FRAGMENT_ARGUMENTS, args)
                .putExtra(ARG_ANIM_TYPE, animType)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (flags != 0) intent.addFlags(flags)
            // The result goes to the calling fragment under requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
