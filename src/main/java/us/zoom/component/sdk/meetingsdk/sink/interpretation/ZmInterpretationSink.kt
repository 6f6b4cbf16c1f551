/*
 * Receives interpretation events as an InterpretationObserver, logs each one with its arguments,
 * and passes the identical call on through dispatchToObservers. Registering observers and
 * dispatching to them come from the ObserverDelegate the sink delegates to, so this object keeps
 * no state beyond its tag. As a Kotlin object there is a single instance for the whole process,
 * and @Keep stops shrinking tools from removing or renaming it and its members.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import androidx.annotation.Keep
import us.zoom.proguard.InterpretationObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate

@Keep
object ZmInterpretationSink : InterpretationObserver,
    ObservableSink<InterpretationObserver>by ObserverDelegate("InterpretationSink") {

    private const val TAG = "ZmInterpretationSink"

    override fun OnInterpretationStart(confInstType: Int, roomID: Int) {
        // The log call runs before dispatch, so the event is recorded even if an observer throws
        // while handling it.
        Logger2.log(
            TAG,
            "OnInterpretationStart called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers { it.OnInterpretationStart(confInstType, roomID) }
    }

    override fun OnInterpretationStop(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG,
            "OnInterpretationStop called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers { it.OnInterpretationStop(confInstType, roomID) }
    }

    /**
     * changeType is passed through as a raw Int with no mapping or checking here, so observers
     * must interpret its values themselves.
     */
    override fun OnInterpreterInfoChanged(
        confInstType: Int,
        roomID: Int,
        userID: Long,
        changeType: Int
    ) {
        Logger2.log(
            TAG,
            "OnInterpreterInfoChanged called, confInstType=$confInstType, roomID=$roomID, " +
                    "userID=$userID, changeType=$changeType"
        )
        // The lambda is run by the delegate for the observers it holds, each time receiving one
        // observer as it, with the arguments forwarded unchanged.
        dispatchToObservers {
            it.OnInterpreterInfoChanged(confInstType, roomID, userID, changeType)
        }
    }

    override fun OnInterpreterListChanged(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG,
            "OnInterpreterListChanged called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers { it.OnInterpreterListChanged(confInstType, roomID) }
    }

    override fun OnInterpreterListenLanChanged(
        confInstType: Int,
        roomID: Int,
        listenLanguage: Int
    ) {
        Logger2.log(
            TAG,
            "OnInterpreterListenLanChanged called, confInstType=$confInstType, roomID=$roomID, " +
                    "listenLanguage=$listenLanguage"
        )
        dispatchToObservers {
            it.OnInterpreterListenLanChanged(confInstType, roomID, listenLanguage)
        }
    }

    override fun OnParticipantActiveLanChanged(confInstType: Int, roomID: Int, userID: Long) {
        Logger2.log(
            TAG,
            "OnParticipantActiveLanChanged called, confInstType=$confInstType, roomID=$roomID," +
                    " userID=$userID"
        )
        dispatchToObservers { it.OnParticipantActiveLanChanged(confInstType, roomID, userID) }
    }

    /**
     * Unlike OnParticipantActiveLanChanged, this event carries no userID, so observers get only
     * the conference instance type and the room.
     */
    override fun OnParticipantActiveLanInvalid(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG,
            "OnParticipantActiveLanInvalid called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers { it.OnParticipantActiveLanInvalid(confInstType, roomID) }
    }
}
