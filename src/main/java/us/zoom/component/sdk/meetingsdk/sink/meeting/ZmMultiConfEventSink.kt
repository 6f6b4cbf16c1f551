/*
 * Relays multi-conference lifecycle events from whoever calls this singleton to a set of
 * registered observers. These events cover joining, leaving and switching sub conferences, their
 * creation and destruction, disclaimer signing, material preparation and local state changes. Each
 * event callback first writes its name and all arguments to Logger2 under TAG. It then passes the
 * same arguments, unchanged, to dispatchToObservers. Registration, removal and fan-out are handled
 * by one shared ObserverDelegate, and the sink keeps no other state.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep

import us.zoom.proguard.Logger2
import us.zoom.proguard.MultiConfEventObserver
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate

/**
 * Keep stops the build's code shrinker from removing or renaming this object and its members.
 */
@Keep
object ZmMultiConfEventSink : MultiConfEventObserver,
    ObservableSink<MultiConfEventObserver> {
    /**
     * Log tag shared by every callback below, so all of this sink's entries can be filtered
     * together.
     */
    private const val TAG = "ZmMultiConfEventSink"

    /**
     * A single delegate instance, held by this process-wide object, owns every registered
     * observer; the label given to it is separate from TAG.
     */
    private val observerDelegate = ObserverDelegate<MultiConfEventObserver>("MultiConfEventSink")

    /**
     * Called when sub conference begin to join.
     * */
    override fun OnBeginJoinSub(
        confInstType: Int,
        roomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        // Logging comes before dispatch, so the entry is written before any observer handles the
        // event.
        Logger2.log(
            TAG, "OnBeginJoinSub called, " +
                    "confInstType=$confInstType, " +
                    "roomID=$roomID, " +
                    "reason=$reason, " +
                    "sponsorJoinIndex=$sponsorJoinIndex"
        )
        // Arguments are forwarded in the order they were received, with no checks or changes;
        // every callback below follows this same log-then-dispatch pattern.
        dispatchToObservers { it.OnBeginJoinSub(confInstType, roomID, reason, sponsorJoinIndex) }
    }

    /**
     * Called when sub-conference material should be prepared.
     * */
    override fun OnPrepareSubConfMaterial(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnPrepareSubConfMaterial called, confInstType=" + confInstType + ", roomID=" + roomID + "")
        dispatchToObservers { it.OnPrepareSubConfMaterial(confInstType, roomID) }
    }

    /**
     * Called when participants are asked to sign a disclaimer.
     * */

    override fun OnSignDisclaimer(confInstType: Int, roomID: Int, reason: Int, sponsorJoinIndex: Int) {
        Logger2.log(TAG, "OnSignDisclaimer called, confInstType="+ confInstType + ", " +
                "roomID=" + roomID + ", " +
                "reason=" + reason + ", " +
                "sponsorJoinIndex=" + sponsorJoinIndex)
        dispatchToObservers { it.OnSignDisclaimer(confInstType, roomID, reason, sponsorJoinIndex) }
    }

    /**
     * Called when a sub conference has been created; isOK tells whether it succeeded.
     * */
    override fun OnSubConfCreated(confInstType: Int, roomID: Int, isOK: Boolean, subInstHandle: Long) {
        // isOK and subInstHandle are passed through as is, and failed creations are dispatched
        // like successful ones, so observers must check isOK themselves.
        Logger2.log(
            TAG, "OnSubConfCreated called, " +
                    "confInstType=$confInstType, " +
                    "roomID=$roomID, " +
                    "isOK=$isOK, " +
                    "subInstHandle=$subInstHandle"
        )
        dispatchToObservers { it.OnSubConfCreated(confInstType, roomID, isOK, subInstHandle) }
    }

    /**
     * Called when a sub conference is being destroyed.
     * */
    override fun OnSubConfDestroying(confInstType: Int, roomID: Int, subInstHandle: Long) {
        Logger2.log(
            TAG, "OnSubConfDestroying called, confInstType=$confInstType, roomID=$roomID, subInstHandle=$subInstHandle"
        )
        dispatchToObservers { it.OnSubConfDestroying(confInstType, roomID, subInstHandle) }
    }

    /**
     * Called when join sub conference complete
     * */
    override fun OnJoinSub(confInstType: Int, roomID: Int, errorCode: Int) {
        Logger2.log(TAG, "OnJoinSub called, confInstType=$confInstType, roomID=$roomID, errorCode=$errorCode")
        dispatchToObservers { it.OnJoinSub(confInstType, roomID, errorCode) }
    }

    /**
     * Called when leave sub conference complete
     * */
    override fun OnLeaveSub(confInstType: Int, roomID: Int, errorCode: Int) {
        Logger2.log(
            TAG, "OnLeaveSub called, " +
                    "confInstType=" + confInstType + ", " +
                    "roomID=" + roomID + ", " +
                    "errorCode=" + errorCode
        )
        dispatchToObservers { it.OnLeaveSub(confInstType, roomID, errorCode) }
    }

    /**
     * Called when leaving the current sub conference begins
     * */
    override fun OnBeginLeaveSub(confInstType: Int, roomID: Int, reason: Int, sponsorJoinIndex: Int) {
        Logger2.log(
            TAG, "OnBeginLeaveSub called, " +
                    "confInstType=$confInstType, " +
                    "roomID=$roomID, " +
                    "reason=$reason, " +
                    "sponsorJoinIndex=$sponsorJoinIndex"
        )
        dispatchToObservers { it.OnBeginLeaveSub(confInstType, roomID, reason, sponsorJoinIndex) }
    }

    /**
     * Called when switch sub conference complete
     * */
    override fun OnSwitchSub(confInstType: Int, roomID: Int, errorCode: Int) {
        Logger2.log(TAG, "OnSwitchSub called, confInstType=$confInstType, roomID=$roomID, errorCode=$errorCode")
        dispatchToObservers { it.OnSwitchSub(confInstType, roomID, errorCode) }
    }

    /**
     * Called when switching the current sub conference begins
     * */

    override fun OnBeginSwitchSub(
        confInstType: Int,
        newRoomID: Int,
        oldRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        // newRoomID comes before oldRoomID in both the log text and the forwarded call, matching
        // the parameter order; swapping them in either place would mislabel the rooms.
        Logger2.log(
            TAG, "OnBeginSwitchSub called, confInstType=" + confInstType + ", " +
                    "newRoomID=" + newRoomID + ", " +
                    "oldRoomID=" + oldRoomID + ", " +
                    "reason=" + reason + ", " +
                    "sponsorJoinIndex=" + sponsorJoinIndex
        )
        dispatchToObservers { it.OnBeginSwitchSub(confInstType, newRoomID, oldRoomID, reason, sponsorJoinIndex) }
    }

    /**
     * Called when the local sub-conference state changes
     * */
    override fun OnLocalStateChanged(confInstType: Int, hasOldState: Boolean, oldState: Int, newState: Int) {
        // oldState is logged and forwarded whatever hasOldState holds; this sink does not
        // interpret either the flag or the state values.
        Logger2.log(
            TAG, "OnLocalStateChanged called, confInstType=" + confInstType + ", " +
                    "hasOldState=" + hasOldState + ", " +
                    "oldState=" + oldState + ", " +
                    "newState=" + newState
        )
        dispatchToObservers { it.OnLocalStateChanged(confInstType, hasOldState, oldState, newState) }
    }

    /**
     * Passes the block straight to the delegate, which decides which observers it reaches; every
     * event callback above depends on this single path.
     */
    override fun dispatchToObservers(block: (MultiConfEventObserver) -> Unit) {
        observerDelegate.dispatchToObservers(block)
    }

    /**
     * Registration is left entirely to the delegate; the sink adds no duplicate or null checks of
     * its own.
     */
    override fun observe(observer: MultiConfEventObserver) {
        observerDelegate.observe(observer)
    }

    /**
     * Removal is also left to the delegate, so whatever it does with an observer that was never
     * registered applies here unchanged.
     */
    override fun unobserve(observer: MultiConfEventObserver) {
        observerDelegate.unobserve(observer)
    }
}
