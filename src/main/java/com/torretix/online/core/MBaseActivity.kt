/*
 * Lets subclasses supply a view binding whose root becomes the activity's content.
 */
package com.torretix.online.core

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

open class MBaseActivity<Binding : ViewBinding> : BaseActivity() {

    lateinit var binding: Binding
        private set

    override fun setContentView() {
        // If viewBindingInflate returns null, nothing is set and binding stays uninitialized, so
        // reading it then throws.
        val mBinding = viewBindingInflate(layoutInflater) ?: return
        binding = mBinding
        setContentView(binding.root)
    }

    open fun viewBindingInflate(inflater: LayoutInflater): Binding? {
        return null
    }
}
