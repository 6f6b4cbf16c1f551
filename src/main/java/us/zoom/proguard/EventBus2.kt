package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** An event of the active-speaker feature. */
interface SpeakerEvent

/** Posts speaker events to the collectors of one bus. */
interface EventBus2 {
    fun collectEvents(scope: CoroutineScope, block: suspend (SpeakerEvent) -> Unit): Job
    fun postEvent(scope: CoroutineScope, event: SpeakerEvent): Job
    suspend fun emit(event: SpeakerEvent)
}
