// Stand-in for the meeting business line's root-page controller (part of the meeting runtime, not available): holds
// the bus the DI container gives it.
package us.zoom.component.businessline.meeting.business.controller.root

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.EventBus3

class ZmMeetingRootPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
