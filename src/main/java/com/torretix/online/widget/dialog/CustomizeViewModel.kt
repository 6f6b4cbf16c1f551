/*
 * Holds the state a CustomizeDialog observes: a close signal and a loading flag, both set with
 * postValue so any thread may set them, plus a container for subscriptions tied to this model.
 */
package com.torretix.online.widget.dialog

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.xuexiang.xaop.annotation.SingleClick
import io.reactivex.disposables.CompositeDisposable

open class CustomizeViewModel : ViewModel() {


    /**
     * Starts without a value, so an observer fires only after close posts; isLoading starts as
     * false.
     */
    private val isClosed = MutableLiveData<Boolean>()
    private val isLoading = MutableLiveData(false)

    private val list = CompositeDisposable()

    fun isClosed(): MutableLiveData<Boolean> = isClosed

    fun isLoading(): MutableLiveData<Boolean> = isLoading

    fun getList() = list

    @SingleClick
    open fun close(v: View?) {
        isClosed.postValue(true)
    }

    fun showLoading() = isLoading.postValue(true)

    fun hideLoading() = isLoading.postValue(false)

    public override fun onCleared() {
        // Once disposed, the container disposes anything added to it later at once.
        list.dispose()
        list.clear()
        super.onCleared()
    }

    fun onDestroy() {
        list.dispose()
        list.clear()
    }
}
