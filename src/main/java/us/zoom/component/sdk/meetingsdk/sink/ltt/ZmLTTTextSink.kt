/*
 * Receives live transcription and speaking-language callbacks through ILTTTextSink, writes an info
 * log line for each, and forwards the same arguments to observers registered through
 * ObservableSink. Being a Kotlin object it is one shared instance whose only state is the
 * ObserverDelegate reached by observe, unobserve and dispatchToObservers. Every callback takes the
 * same two steps, log then dispatch, so within a call the log line is written before any observer
 * is reached.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt

import androidx.annotation.Keep
import us.zoom.proguard.ILTTTextSink
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate

/**
 * Distributes the received live transcription text callbacks to all observers.
 */
@Keep
object ZmLTTTextSink : ILTTTextSink, ObservableSink<ILTTTextSink> {
    private const val TAG = "ZmLTTTextSink"
    /**
     * This string goes to the delegate constructor, while TAG names this object's Logger2 lines.
     */
    private val delegate = ObserverDelegate<ILTTTextSink>("LTTTextSink")

    override fun OnEventSpeakingLanguageIncorrect(
        confInstType: Int,
        roomID: Int,
        configuredLanguage: Int,
        potentialLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnEventSpeakingLanguageIncorrect called, confInstType=$confInstType, roomID=$roomID, configuredLanguage=$configuredLanguage, potentialLanguage=$potentialLanguage"
        )
        dispatchToObservers {
            it.OnEventSpeakingLanguageIncorrect(
                confInstType, roomID, configuredLanguage, potentialLanguage
            )
        }
    }

    override fun OnLTTTextMessageReceived(
        confInstType: Int,
        roomID: Int,
        contentArray: ByteArray,
        op: Int
    ) {
        // The text payload in contentArray is not logged, only op and the identifiers; the array
        // reference is forwarded to observers as received.
        Logger2.info(
            TAG,
            "OnLTTTextMessageReceived called, confInstType=$confInstType, roomID=$roomID, op=$op"
        )
        dispatchToObservers {
            it.OnLTTTextMessageReceived(
                confInstType, roomID, contentArray, op
            )
        }
    }

    /**
     * Parameter order here is newLanguage before oldLanguage, and both the log and the forwarded
     * call keep that order, just as the method above keeps configuredLanguage before
     * potentialLanguage.
     */
    override fun OnMeetingSpeakingLanguageUpdated(
        confInstType: Int,
        roomID: Int,
        newLanguage: Int,
        oldLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnMeetingSpeakingLanguageUpdated called, confInstType=$confInstType, roomID=$roomID, newLanguage=$newLanguage, oldLanguage=$oldLanguage"
        )
        dispatchToObservers {
            it.OnMeetingSpeakingLanguageUpdated(
                confInstType, roomID, newLanguage, oldLanguage
            )
        }
    }

    /**
     * Unlike OnMeetingSpeakingLanguageUpdated, this variant carries no previous language, so
     * observers receive only the new value.
     */
    override fun OnMeetingSpeakingLanguageUpdatedByUser(
        confInstType: Int,
        roomID: Int,
        newLanguage: Int
    ) {
        Logger2.info(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByUser called, confInstType=$confInstType, roomID=$roomID, newLanguage=$newLanguage"
        )
        dispatchToObservers {
            it.OnMeetingSpeakingLanguageUpdatedByUser(
                confInstType, roomID, newLanguage
            )
        }
    }

    /**
     * The approval callback carries only the conference instance type and room, so both the log
     * and the forwarded call hold just those two values.
     */
    override fun OnStartLTTRequestApproved(confInstType: Int, roomID: Int) {
        Logger2.info(
            TAG,
            "OnStartLTTRequestApproved called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers {
            it.OnStartLTTRequestApproved(confInstType, roomID)
        }
    }

    override fun OnStartLTTRequestReceived(
        confInstType: Int,
        roomID: Int,
        userFrom: Long,
        enableTranslation: Boolean
    ) {
        Logger2.info(
            TAG,
            "OnStartLTTRequestReceived called, confInstType=$confInstType, roomID=$roomID, userFrom=$userFrom, enableTranslation=$enableTranslation"
        )
        dispatchToObservers {
            it.OnStartLTTRequestReceived(
                confInstType, roomID, userFrom, enableTranslation
            )
        }
    }

    override fun OnStatusUpdated(confInstType: Int, roomID: Int, status: Int) {
        Logger2.info(
            TAG,
            "OnStatusUpdated called, confInstType=$confInstType, roomID=$roomID, status=$status"
        )
        dispatchToObservers {
            it.OnStatusUpdated(confInstType, roomID, status)
        }
    }

    /**
     * SinkSub carries a success flag, and a false value is forwarded the same way as true, with no
     * branching here.
     */
    override fun SinkSub(
        confInstType: Int,
        roomID: Int,
        language: Int,
        source: Int,
        success: Boolean
    ) {
        Logger2.info(
            TAG,
            "SinkSub called, confInstType=$confInstType, roomID=$roomID, language=$language, source=$source, success=$success"
        )
        dispatchToObservers {
            it.SinkSub(
                confInstType, roomID, language, source, success
            )
        }
    }

    /**
     * All callbacks in this object route through this override, so any change to how dispatch
     * happens belongs here or in the delegate.
     */
    override fun dispatchToObservers(block: (ILTTTextSink) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: ILTTTextSink) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: ILTTTextSink) {
        delegate.unobserve(observer)
    }
}
