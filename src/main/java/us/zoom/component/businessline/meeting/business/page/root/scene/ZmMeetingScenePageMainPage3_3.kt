package us.zoom.component.businessline.meeting.business.page.root.scene

internal class ZmMeetingScenePageMainPage3_3(private val page: ZmMeetingScenePage) : Function0<Unit> {
    override fun invoke() {
        // Delegates the primary action straight to the controller.
        page.controller.onPrimaryAction()
    }
}
