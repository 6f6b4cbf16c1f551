/*
 * Relays raise-hand index changes to listeners. The object implements RaiseHandObserver itself and
 * keeps registrations in an ObserverDelegate, and observe, unobserve and dispatch all forward to
 * that delegate. Each incoming OnRaiseHandIndexArrayChanged is logged with its arguments and then
 * replayed on the observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate
import us.zoom.proguard.RaiseHandObserver

/**
 * Keep sink
 */
@Keep
object ZmRaiseHandUniversalUISink : RaiseHandObserver, ObservableSink<RaiseHandObserver> {

    private const val TAG = "ZmRaiseHandUniversalUISink"

    private val observerDelegate = ObserverDelegate<RaiseHandObserver>("InterpretationSink")

    override fun dispatchToObservers(block: RaiseHandObserver.() -> Unit) {
        observerDelegate.dispatchToObservers(block)
    }

    override fun observe(observer: RaiseHandObserver) {
        observerDelegate.observe(observer)
    }

    override fun unobserve(observer: RaiseHandObserver) {
        observerDelegate.unobserve(observer)
    }

    override fun OnRaiseHandIndexArrayChanged(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG,
            "OnRaiseHandIndexArrayChanged called, confInstType=$confInstType, roomID=$roomID"
        )
        // Replays the call with the same confInstType and roomID on each observer the delegate
        // holds.
        dispatchToObservers {
            OnRaiseHandIndexArrayChanged(confInstType, roomID)
        }
    }

}
