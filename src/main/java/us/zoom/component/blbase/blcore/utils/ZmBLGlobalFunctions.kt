/*
 * Runs a block either on the caller's thread or on a coroutine dispatcher picked by comparing an
 * integer mode against IZmBusinessLineThreadMode ordinals. One variant waits for the result,
 * bounded by a timeout; the other returns without waiting. Each call makes a new CoroutineScope,
 * and the two functions share no state.
 */
package us.zoom.component.blbase.blcore.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.proguard.Logger2

// Runs the block on the thread mode's dispatcher and waits up to 300 ms for its result; null on timeout.
fun <T> runInThreadModeBlocked(threadMode: Int, block: () -> T): T? {
    // In Unspecified mode the block runs inline and there is no timeout.
    if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        return block()
    } else {
        val dispatcher = if (threadMode == IZmBusinessLineThreadMode.Main.ordinal) {
            // When the caller is already on the main thread, immediate runs the block inside async
            // right away, because a queued dispatch could not run while runBlocking holds that
            // thread.
            Dispatchers.Main.immediate
        } else {
            // Any mode other than Unspecified or Main falls through to Default.
            Dispatchers.Default
        }
        val job = CoroutineScope(dispatcher).async {
            block()
        }

        return runBlocking {
            try {
                withTimeout(300L) {
                    job.await()
                }
            } catch (e: TimeoutCancellationException) {
                Logger2.log("runInThreadModeBlocked", "Waiting timeout, maxExecTime=300ms")
                // The block does not suspend, so cancelling the job does not stop it once it has
                // started.
                job.cancel()
                null
            }
        }
    }
}

fun <T> runInThreadModeNonBlocked(threadMode: Int, block: () -> T) {
    // Only in Unspecified mode does the caller wait for the block; its result is discarded.
    if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
    } else {
        val dispatcher = if (threadMode == IZmBusinessLineThreadMode.Main.ordinal) {
            // Plain Main posts the block even when it is called from the main thread.
            Dispatchers.Main
        } else {
            Dispatchers.Default
        }
        CoroutineScope(dispatcher).launch {
            block()
        }
    }
}
