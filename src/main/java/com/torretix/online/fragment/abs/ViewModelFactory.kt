/*
 * Builds view models by reflection, passing the fragment to a public constructor that takes one
 * BaseFragment; getConstructor throws NoSuchMethodException when a class lacks it.
 */
package com.torretix.online.fragment.abs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.core.BaseFragment

/**
 * viewModelFactory
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory
/**
 * 构造方法
 *
 * @param baseFragment baseFragment
 */(private val baseFragment: BaseFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(BaseFragment::class.java).newInstance(baseFragment)
    }

}
