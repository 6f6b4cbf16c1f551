// Stand-in for the meeting business line's event bus (us.zoom.component.businessline.meeting.events, part of the
// meeting runtime, not available): a shared flow that hands each posted event to the subscribers collecting then.
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.proguard.EventBus3
import us.zoom.proguard.NativeEvent

class ZmMeetingEventBus : EventBus3 {
    private val events = MutableSharedFlow<NativeEvent>()

    override fun subscribe(scope: CoroutineScope, block: suspend (NativeEvent) -> Unit): Job = events.onEach(block).launchIn(scope)

    override fun post(scope: CoroutineScope, event: NativeEvent): Job = scope.launch { events.emit(event) }
}
