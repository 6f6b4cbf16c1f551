package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/** The meeting's scene list and the scene the meeting shows now (selectedIndex -1: none). */
data class ZmMeetingSceneStateDelegate(val scenes: List<String>, val selectedScene: String?) {
    val selectedIndex: Int get() = scenes.indexOf(selectedScene)
}

/** Controller of the meeting scene pager: holds the scenes the meeting runtime offers and the one in view. */
class MeetingScenePageController(override val context: Context) : ZmAbsComposePageController() {
    /** As the business line's DI container builds it, on the meeting's event bus. */
    constructor(eventBus: EventBus3, context: Context) : this(context)

    private val state = MutableStateFlow(ZmMeetingSceneStateDelegate(emptyList(), null))
    val sceneState: StateFlow<ZmMeetingSceneStateDelegate> get() = state

    /** Raised by the meeting runtime when its scenes change or it switches scene. */
    fun updateScenes(scenes: List<String>, selectedScene: String?) {
        state.value = ZmMeetingSceneStateDelegate(scenes, selectedScene)
    }

    /** The user settled the pager on a scene. */
    fun onSceneSelected(scene: String) {
        state.value = state.value.copy(selectedScene = scene)
    }

    fun onPrimaryAction() {
        Logger.log("MeetingScenePageController", "primary action on ${state.value.selectedScene}")
    }

    fun onSecondaryAction() {
        Logger.log("MeetingScenePageController", "secondary action on ${state.value.selectedScene}")
    }
}
