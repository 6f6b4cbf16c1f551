/*
 * Base view model that collects Rx subscriptions for disposal when it is cleared, and exposes
 * loading and error LiveData for fragments to observe.
 */
package com.torretix.online.core

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torretix.online.activity.MainActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

open class MBaseViewModel : ViewModel() {

    val list = CompositeDisposable()
    fun addList(disposable: Disposable) {
        list.add(disposable)
    }

    val isLoading = MutableLiveData(false)
    fun hideLoading() {
        // postValue lets this be called from background threads, and the change reaches observers
        // on the main thread.
        isLoading.postValue(false)
    }

    fun showLoading() {
        isLoading.postValue(true)
    }

    fun bf(view: View): BaseFragment? {
        // Null when the view's context is not a BaseActivity, for example when it is a wrapped
        // context.
        val activity = view.context as? BaseActivity
        val fragment = (activity?.activeFragment) as? BaseFragment
        if (fragment != null) return fragment
        // fall back to the current tab fragment of MainActivity
        if (activity is MainActivity) return activity.currentTabFragment
        return null
    }

    val error = MutableLiveData<String>()

    var weakReference: WeakReference<MBaseViewModel>? = WeakReference(this)

    override fun onCleared() {
        // Disposing ends every subscription added through addList.
        list.dispose()
        list.clear()
        weakReference?.clear()
        super.onCleared()
    }

    /**
     * Empty hook that MBaseFragment calls from both onDestroyView and onDestroy.
     */
    open fun onDestroy() {

    }
}
