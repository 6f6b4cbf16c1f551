/*
 * Holds the business-layer scene objects. Each is created on first read through Kotlin's lazy
 * delegate and reused for the life of this container instance. The main-board scene needs the
 * shared Mainboard, and the closed-caption scene needs the shared MeetingInstHelper, so reading
 * either one also builds its dependency. Dependencies are resolved on demand, so no call order is
 * required.
 */
package us.zoom.biz_wrraper.di

import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.proguard.ChatScene
import us.zoom.proguard.ChatSceneImpl
import us.zoom.proguard.AudioScene
import us.zoom.proguard.AudioSceneImpl
import us.zoom.proguard.ClosedCaptionScene
import us.zoom.proguard.ClosedCaptionSceneImpl
import us.zoom.proguard.JoinMeetingConfirmScene
import us.zoom.proguard.JoinMeetingConfirmSceneImpl
import us.zoom.proguard.MainBoardScene
import us.zoom.proguard.MainBoardSceneImpl
import us.zoom.proguard.MeetingCommonScene
import us.zoom.proguard.MeetingCommonSceneImpl
import us.zoom.proguard.MeetingInstHelper
import us.zoom.proguard.RecordScene
import us.zoom.proguard.RecordSceneImpl
import us.zoom.proguard.SendShareScene
import us.zoom.proguard.SendShareSceneImpl
import us.zoom.proguard.VideoScene
import us.zoom.proguard.VideoSceneImpl
import us.zoom.proguard.ViewShareScene
import us.zoom.proguard.ViewShareSceneImpl

class ZmBizMgrDIContainer {
    /**
     * The default lazy delegate is synchronized, so concurrent first reads still produce one
     * Mainboard, and mainBoardScene receives that same instance.
     */
    val mainboard: Mainboard by lazy {
        Mainboard()
    }
    val mainBoardScene: MainBoardScene by lazy {
        MainBoardSceneImpl(mainboard)
    }
    /**
     * This and the later argument-free scenes do not depend on each other.
     */
    val meetingCommonScene: MeetingCommonScene by lazy {
        MeetingCommonSceneImpl()
    }
    val audioScene: AudioScene by lazy {
        AudioSceneImpl()
    }
    val videoScene: VideoScene by lazy {
        VideoSceneImpl()
    }
    val sendShareScene: SendShareScene by lazy {
        SendShareSceneImpl()
    }
    val viewShareScene: ViewShareScene by lazy {
        ViewShareSceneImpl()
    }
    val joinMeetingConfirmScene: JoinMeetingConfirmScene by lazy {
        JoinMeetingConfirmSceneImpl()
    }
    /**
     * Closed-caption scene and external callers share this one instance.
     */
    val meetingInstHelper: MeetingInstHelper by lazy {
        MeetingInstHelper()
    }
    val closedCaptionScene: ClosedCaptionScene by lazy {
        ClosedCaptionSceneImpl(meetingInstHelper)
    }

    val recordScene: RecordScene by lazy {
        RecordSceneImpl()
    }
    val chatScene: ChatScene by lazy {
        ChatSceneImpl()
    }
}
