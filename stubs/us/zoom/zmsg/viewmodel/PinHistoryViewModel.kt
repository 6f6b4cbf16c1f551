// Stand-in for the messenger runtime's us.zoom.zmsg.viewmodel.PinHistoryViewModel and its observeState helper
// (not available): pages of a session's pinned messages as loading / success / empty / error / complete states.
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.proguard.PinHistoryRepository

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    class Success<T>(val data: T) : UiState<T>()
    object Empty : UiState<Nothing>()
    class Error(val code: Int?, val status: String?, val throwable: Throwable?) : UiState<Nothing>()
    object Complete : UiState<Nothing>()
}

class StateObserver<T> {
    internal var success: (T) -> Unit = {}
    internal var empty: () -> Unit = {}
    internal var error: (Int?, String?, Throwable?) -> Unit = { _, _, _ -> }
    internal var loading: () -> Unit = {}
    internal var complete: () -> Unit = {}
    fun onSuccess(block: (T) -> Unit) { success = block }
    fun onEmpty(block: () -> Unit) { empty = block }
    fun onError(block: (Int?, String?, Throwable?) -> Unit) { error = block }
    fun onLoading(block: () -> Unit) { loading = block }
    fun onComplete(block: () -> Unit) { complete = block }
}

fun <T> LiveData<UiState<T>>.observeState(owner: LifecycleOwner, block: StateObserver<T>.() -> Unit) {
    val observer = StateObserver<T>().apply(block)
    observe(owner) {
        when (it) {
            is UiState.Loading -> observer.loading()
            is UiState.Success -> observer.success(it.data)
            is UiState.Empty -> observer.empty()
            is UiState.Error -> observer.error(it.code, it.status, it.throwable)
            is UiState.Complete -> observer.complete()
        }
    }
}

class PinHistoryViewModel(private val repository: PinHistoryRepository) : ViewModel() {
    private val state = MutableLiveData<UiState<PinHistoryRepository.Page>>()
    private var offset = 0

    fun initialize() {}

    fun getPinHistoryState(): LiveData<UiState<PinHistoryRepository.Page>> = state

    fun reset() { offset = 0 }

    /** The first page, or with loadMore the next one. */
    fun requestPinHistory(loadMore: Boolean) {
        if (!loadMore) offset = 0
        state.value = UiState.Loading
        try {
            val page = repository.loadPage(offset, PAGE_SIZE)
            offset += page.getMessageIds().size
            state.value = if (page.getMessageIds().isEmpty()) UiState.Empty else UiState.Success(page)
        } catch (e: Exception) {
            state.value = UiState.Error(null, e.message, e)
        }
        state.value = UiState.Complete
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
