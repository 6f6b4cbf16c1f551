/*
 * Relays speaker events through one shared flow: postEvent and emit push an event, and each
 * collectEvents coroutine runs its block for every later event.
 */
package us.zoom.component.features.speaker.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.proguard.EventBus2
import us.zoom.proguard.SpeakerEvent

class ZmSpeakerEventBus : EventBus2 {
    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * No replay and no buffer, so an event emitted with no collector is lost, and emit suspends
     * until every collector takes it.
     */
    private val events = MutableSharedFlow<SpeakerEvent>()
    override fun collectEvents(scope: CoroutineScope, block: suspend (SpeakerEvent) -> Unit): Job {
        return events
            .onEach(block)
            .launchIn(scope)
    }
    /**
     * The event is sent only if the launched coroutine runs, so cancelling the scope or the
     * returned Job first drops it.
     */
    override fun postEvent(scope: CoroutineScope, event: SpeakerEvent): Job {
        return scope.launch {
            events.emit(event)
        }
    }

    override suspend fun emit(event: SpeakerEvent) {
        events.emit(event)
    }
}
