/*
 * Wires the meeting component's services and page controllers together by hand, building each one
 * on first access and reusing it afterwards. One coroutine scope and one event bus are created
 * once and passed into every controller that takes them, so they all share them. Dependencies
 * resolve through other lazy properties, so one read can build a chain: tipPageCtrl builds
 * lifecycleMgr, which builds mainScope and eventBus. Context and config are not cached and are
 * fetched from process-wide holders on each read.
 */
package us.zoom.component.businessline.meeting.di

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.business.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.business.controller.root.ZmMeetingRootPageController
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.proguard.AlertPageController
import us.zoom.proguard.AppContextHolder2
import us.zoom.proguard.AslPageController
import us.zoom.proguard.BlankPageController
import us.zoom.proguard.ControlPageController
import us.zoom.proguard.DriverPageController
import us.zoom.proguard.EventBus3
import us.zoom.proguard.GalleryPageController
import us.zoom.proguard.InstInfo
import us.zoom.proguard.LifecycleManager
import us.zoom.proguard.MeetingConfig
import us.zoom.proguard.MeetingController
import us.zoom.proguard.MeetingSdkProvider
import us.zoom.proguard.MeetingScenePageController
import us.zoom.proguard.PopupPageController
import us.zoom.proguard.PrimaryPageController
import us.zoom.proguard.StatusQuerier
import us.zoom.proguard.StatusQuerierImpl

public class ZmMeetingDIContainer {

    /**
     * This is a getter, not a stored value, so each read asks the holder again.
     */
    public val context: Context
        get() = AppContextHolder2.INSTANCE.appContext()

    /**
     * This is also read again on every access, while objects built below keep the instance that
     * was current when they were first created.
     */
    public val config: MeetingConfig
        get() = MeetingSdkProvider.INSTANCE.config()


    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child coroutine
     * does not cancel its siblings. It is shared by meetingCtrl and lifecycleMgr.
     */
    public val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still produce a single bus.
     */
    public val eventBus: EventBus3 by lazy {
        ZmMeetingEventBus()
    }

    /**
     * ui and cmr are taken from the provider at first access and stay fixed for the life of this
     * container.
     */
    public val meetingCtrl: MeetingController by lazy {
        MeetingSdkProvider.INSTANCE.let {
            ZmMeetingCtrl(
                context = context,
                coroutineScope = mainScope,
                ui = it.ui(),
                cmr = it.cmr(),
                config = config
            )
        }
    }

    public val lifecycleMgr: LifecycleManager by lazy {
        ZmMeetingLifecycleMgr(
            appContext = context,
            mainScope = mainScope,
            eventBus = eventBus
        )
    }

    public val statusQuerier: StatusQuerier by lazy {
        StatusQuerierImpl()
    }

    public val instInfo: InstInfo by lazy {
        InstInfo()
    }

    public val rootPageCtrl: ZmMeetingRootPageController by lazy {
        ZmMeetingRootPageController(eventBus = eventBus, context = context)
    }

    public val controlPageCtrl: ControlPageController by lazy {
        ControlPageController(eventBus = eventBus, context = context )
    }

    public val tipPageCtrl: ZmMeetingTipPageController by lazy {
        // Unlike the other page controllers, it also needs lifecycleMgr, so the first access here
        // creates the lifecycle manager too.
        ZmMeetingTipPageController(lifecycleMgr = lifecycleMgr, eventBus = eventBus, context = context )
    }

    public val popupPageCtrl: PopupPageController by lazy {
        PopupPageController(eventBus = eventBus, context = context )
    }

    public val alertPageCtrl: AlertPageController by lazy {
        AlertPageController(eventBus = eventBus, context = context )
    }

    public val blankPageCtrl: BlankPageController by lazy {
        // It receives only the context, with no event bus.
        BlankPageController(context = context )
    }

    public val meetingScenePageCtrl: MeetingScenePageController by lazy {
        MeetingScenePageController(eventBus = eventBus, context = context )
    }

    public val driverPageCtrl: DriverPageController by lazy {
        DriverPageController(eventBus = eventBus, context = context )
    }

    public val primaryPageCtrl: PrimaryPageController by lazy {
        PrimaryPageController(eventBus = eventBus, context = context )
    }

    public val aslPageCtrl: AslPageController by lazy {
        AslPageController(eventBus = eventBus, context = context )
    }

    public val galleryPageCtrl: GalleryPageController by lazy {
        GalleryPageController(eventBus = eventBus, context = context )
    }

    public companion object {
        private const val TAG: String = "ZmMeetingDIContainer"
    }
}
