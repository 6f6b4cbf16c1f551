/*
 * Adapts the controller's primary action into a plain no-argument click callback.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

internal class PrimaryActionClick(private val page: ZmMeetingScenePage) : Function0<Unit> {
    override fun invoke() {
        page.controller.onPrimaryAction()
    }
}
