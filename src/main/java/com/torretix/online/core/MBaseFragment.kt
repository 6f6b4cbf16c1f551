/*
 * Base fragment that builds its view from a view binding and relays a view model's loading and
 * error LiveData to the screen. inflateView stores the binding and returns its root. onDestroyView
 * drops the observers and the binding, so binding is non-null only while the view exists.
 */
package com.torretix.online.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.xuexiang.xutil.tip.ToastUtils

abstract class MBaseFragment<Binding : ViewBinding> : BaseFragment() {

    override fun getLayoutId(): Int {
        return 0
    }

    var binding: Binding? = null
        private set

    abstract fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): Binding

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View? {
        binding = viewBindingInflate(inflater, container)
        return binding?.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before calling super, so the base class sees it during view creation.
        isButterKnife = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open val vm: MBaseViewModel by lazy {
        ViewModelProvider(this).get(MBaseViewModel::class.java)
    }

    override fun initViewModel() {
        // Removing first keeps repeated calls from adding a second observer for the same view
        // lifecycle owner.
        vm.isLoading.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.isLoading.observe(viewLifecycleOwner, {
            // Loading changes that arrive after the binding is cleared are ignored.
            if (binding != null) {
                if (it) showLoading() else hideLoading()
            }
        })
        vm.error.observe(viewLifecycleOwner, {
            // Empty messages are not shown.
            if (it.isNotEmpty()) {
                ToastUtils.f(it)
            }
        })
    }

    override fun onDestroyView() {
        vm.isLoading.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        binding = null
        // onDestroy calls vm.onDestroy again, so overrides of it should tolerate running twice.
        vm.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        vm.onDestroy()
        super.onDestroy()
    }
}
