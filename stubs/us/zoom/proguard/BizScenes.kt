// Stand-in for the meeting runtime's business scenes (us.zoom.proguard.*Scene/*SceneImpl, MeetingInstHelper; native,
// not available): the scene objects the biz-manager DI container builds. Plain: no scene offers anything here, since
// nothing in the project calls into them.
package us.zoom.proguard

import com.belrozo.videobox.mainboard.Mainboard

interface MainBoardScene
class MainBoardSceneImpl(val mainboard: Mainboard) : MainBoardScene
interface MeetingCommonScene
class MeetingCommonSceneImpl : MeetingCommonScene
interface AudioScene
class AudioSceneImpl : AudioScene
interface VideoScene
class VideoSceneImpl : VideoScene
interface SendShareScene
class SendShareSceneImpl : SendShareScene
interface ViewShareScene
class ViewShareSceneImpl : ViewShareScene
interface JoinMeetingConfirmScene
class JoinMeetingConfirmSceneImpl : JoinMeetingConfirmScene
/** Which meeting instance (main or a breakout/multi-conference instance) is current. */
class MeetingInstHelper
interface ClosedCaptionScene
class ClosedCaptionSceneImpl(val meetingInstHelper: MeetingInstHelper) : ClosedCaptionScene
interface RecordScene
class RecordSceneImpl : RecordScene
interface ChatScene
class ChatSceneImpl : ChatScene
