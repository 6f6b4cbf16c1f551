/*
 * Small helpers: building a failed Result from a message, launching coroutines tied to a
 * fragment's view lifecycle, binding a Boolean flow to two views' visibility, and formatting
 * optional error parts into one suffix string.
 */
package us.zoom.zmsg.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Result.Companion.failure(msg: String): Result<T> {
    return Result.failure(Exception(msg))
}

/**
 * Reads viewLifecycleOwner, which throws when the fragment has no view, so call it only while the
 * view exists; the job is cancelled when the view is destroyed.
 */
fun Fragment.launchInViewScope(block: suspend CoroutineScope.() -> Unit) =
    viewLifecycleOwner.lifecycleScope.launch(block = block)

suspend fun Flow<Boolean>.bindVisibility(
    visibleView: View,
    invisibleView: View
) = collect { emitVisibility(it, visibleView, invisibleView) }

/**
 * Exactly one view is shown; the other becomes GONE rather than INVISIBLE, so it also gives up its
 * layout space.
 */
private fun emitVisibility(it: Boolean, viewTrue: View, viewFalse: View) {
    viewTrue.visibility = if(it) View.VISIBLE else View.GONE
    viewFalse.visibility = if(it) View.GONE else View.VISIBLE
}

/**
 * Each non-null part adds a leading comma, e.g. errorCode 5 with errorMsg "x" gives ", errorCode =
 * 5, errorMsg = x".
 */
fun buildErrorMessage(errorCode: Int? = null, errorMsg: String? = null, error: Throwable? = null): String {
    val builder = StringBuilder()
    errorCode?.let {
        builder.append(", errorCode = $it")
    }

    errorMsg?.let {
        builder.append(", errorMsg = $it")
    }

    error?.let {
        builder.append(", exception = ${it.message}")
    }

    return builder.toString()
}
