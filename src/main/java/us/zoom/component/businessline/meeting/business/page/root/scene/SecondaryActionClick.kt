/*
 * Adapts the controller's secondary action into a plain no-argument click callback.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

internal class SecondaryActionClick(private val page: ZmMeetingScenePage) :
    Function0<Unit> {
    override fun invoke() {
        page.controller.onSecondaryAction()
    }
}
