package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.runtime.Composable

internal class MainPageRecompose(private val receiver: ZmMeetingScenePage) {
    // Runs the receiver's MainPage again when its scope recomposes.
    @Composable
    fun invoke() {
        receiver.MainPage()
    }
}
