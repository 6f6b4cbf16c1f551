// Stand-in for the meeting business line's tip-page controller (part of the meeting runtime, not available): holds
// the lifecycle manager and bus the DI container gives it.
package us.zoom.component.businessline.meeting.business.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.EventBus3
import us.zoom.proguard.LifecycleManager

class ZmMeetingTipPageController(val lifecycleMgr: LifecycleManager, val eventBus: EventBus3, override val context: Context) :
    ZmAbsComposePageController()
