/*
 * Receives sign-language interpretation callbacks through the ISignInterpretationSink interface,
 * logs each one, and forwards it with the same arguments to observers registered through
 * ObservableSink. As a Kotlin object it is one shared instance whose only state is the
 * ObserverDelegate, which observe, unobserve and dispatchToObservers all reach. Each callback
 * builds a lambda that repeats the same call on a given observer and hands it to
 * dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import androidx.annotation.Keep
import us.zoom.proguard.ISignInterpretationSink
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate

/**
 * Distributes the received sign language interpretation callbacks to all observers.
 */
@Keep
object ZmSignInterpretationSink: ISignInterpretationSink, ObservableSink<ISignInterpretationSink> {
    private const val TAG = "ZmSignInterpretationSink"
    /**
     * This string goes to the delegate constructor and is separate from TAG, which is used only
     * for this object's Logger2 lines.
     */
    private val delegate = ObserverDelegate<ISignInterpretationSink>("SignInterpretationSink")

    override fun OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(
        confInstType: Int,
        roomID: Int,
        userIDArray: LongArray,
        isAllowTalkArray: BooleanArray
    ) {
        // Only the conference instance type and room are logged; the user and allow-talk arrays
        // are passed to observers but left out of the log.
        Logger2.info(
            TAG,
            "OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers {
            it.OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(
                confInstType, roomID, userIDArray, isAllowTalkArray
            )
        }
    }

    override fun OnBatchSignLanguageInterpreterUserStatusChanged(
        confInstType: Int,
        roomID: Int,
        userIDArray: LongArray,
        optionsArray: LongArray
    ) {
        Logger2.info(
            TAG,
            "OnBatchSignLanguageInterpreterUserStatusChanged called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers {
            it.OnBatchSignLanguageInterpreterUserStatusChanged(
                confInstType, roomID, userIDArray, optionsArray
            )
        }
    }

    override fun OnSignLanguageInterpretationStatusChange(
        confInstType: Int,
        roomID: Int,
        oldStatus: Int,
        newStatus: Int
    ) {
        Logger2.info(
            TAG,
            "OnSignLanguageInterpretationStatusChange called, confInstType=$confInstType, roomID=$roomID, oldStatus=$oldStatus, newStatus=$newStatus"
        )
        dispatchToObservers {
            it.OnSignLanguageInterpretationStatusChange(
                confInstType, roomID, oldStatus, newStatus
            )
        }
    }

    /**
     * Every callback above routes through this override, and observe and unobserve below reach the
     * same delegate instance.
     */
    override fun dispatchToObservers(block: (ISignInterpretationSink) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: ISignInterpretationSink) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: ISignInterpretationSink) {
        delegate.unobserve(observer)
    }
}
