package com.zalnotra.room;

import com.velmeren.room.TKRoomManager;

import org.json.JSONObject;

/**
 * The switches the room was set up with, each a true or false under its own name in the "config" object of the
 * room's properties; a switch the room does not set is off.
 */
public class RoomControler {
    private static boolean on(String name) {
        JSONObject room = TKRoomManager.getInstance().getRoomProperties();
        JSONObject config = room == null ? null : room.optJSONObject("config");
        return config != null && config.optBoolean(name);
    }

    /** In a one-to-many room, the student's own video stays first (at the top). */
    public static boolean is1VNAlawysUp() {
        return on("is1VNAlawysUp");
    }

    public static boolean allowAppPatrolReport() {
        return on("allowAppPatrolReport");
    }

    public static boolean autoSendGift() {
        return on("autoSendGift");
    }

    public static boolean enterpriseCustomWhiteboard() {
        return on("enterpriseCustomWhiteboard");
    }

    public static boolean haveTimeQuitClassroomAfterClass() {
        return on("haveTimeQuitClassroomAfterClass");
    }

    public static boolean haveTimeQuitClassroomShowDialog() {
        return on("haveTimeQuitClassroomShowDialog");
    }

    public static boolean isAllowedSendChatUrl() {
        return on("isAllowedSendChatUrl");
    }

    public static boolean isAlowdCloseAudio() {
        return on("isAlowdCloseAudio");
    }

    public static boolean isAlowdCloseVideo() {
        return on("isAlowdCloseVideo");
    }

    public static boolean isAudioIsolation() {
        return on("isAudioIsolation");
    }

    /** H5 courseware hides the page bar. */
    public static boolean isH5HidePageBar() {
        return on("isH5HidePageBar");
    }

    public static boolean isAutoClassBegin() {
        return on("isAutoClassBegin");
    }

    public static boolean isCustomizeWhiteboard() {
        return on("isCustomizeWhiteboard");
    }

    public static boolean isDisablecamera() {
        return on("isDisablecamera");
    }

    public static boolean isGroupOfflineAnswer() {
        return on("isGroupOfflineAnswer");
    }

    public static boolean isHasCoursewareNotes() {
        return on("isHasCoursewareNotes");
    }

    public static boolean isHiddenFontSize() {
        return on("isHiddenFontSize");
    }

    public static boolean isHiddenMouse() {
        return on("isHiddenMouse");
    }

    public static boolean isHiddenPageFlipButton() {
        return on("isHiddenPageFlipButton");
    }

    public static boolean isHiddenShapeTool() {
        return on("isHiddenShapeTool");
    }

    public static boolean isHideChatButton() {
        return on("isHideChatButton");
    }

    public static boolean isHideEraser() {
        return on("isHideEraser");
    }

    public static boolean isHideGif() {
        return on("isHideGif");
    }

    public static boolean isHideKickPeople() {
        return on("isHideKickPeople");
    }

    public static boolean isHideNetworkAndRefresh() {
        return on("isHideNetworkAndRefresh");
    }

    public static boolean isHideShowHelp() {
        return on("isHideShowHelp");
    }

    public static boolean isHideStudentWifiStatus() {
        return on("isHideStudentWifiStatus");
    }

    public static boolean isHideToolFinger() {
        return on("isHideToolFinger");
    }

    public static boolean isNotCloseVideoPlayer() {
        return on("isNotCloseVideoPlayer");
    }

    public static boolean isOnlyCanDraw() {
        return on("isOnlyCanDraw");
    }

    public static boolean isOnlyShowTeachersAndVideos() {
        return on("isOnlyShowTeachersAndVideos");
    }

    public static boolean isOpenRecord() {
        return on("isOpenRecord");
    }

    public static boolean isOpenmcamera() {
        return on("isOpenmcamera");
    }

    public static boolean isRelatedBackgrounCourseware() {
        return on("isRelatedBackgrounCourseware");
    }

    public static boolean isReleasedBeforeClass() {
        return on("isReleasedBeforeClass");
    }

    public static boolean isRemindClassEnd() {
        return on("isRemindClassEnd");
    }

    public static boolean isRemoteVideoMirror() {
        return on("isRemoteVideoMirror");
    }

    public static boolean isRetainHistoricalMsg() {
        return on("isRetainHistoricalMsg");
    }

    public static boolean isSelectMouse() {
        return on("isSelectMouse");
    }

    public static boolean isSetStudentShareScreen() {
        return on("isSetStudentShareScreen");
    }

    public static boolean isShowAllDraw() {
        return on("isShowAllDraw");
    }

    public static boolean isShowAssistantAV() {
        return on("isShowAssistantAV");
    }

    public static boolean isShowChatList() {
        return on("isShowChatList");
    }

    public static boolean isShowEndOfTheAnswerCard() {
        return on("isShowEndOfTheAnswerCard");
    }

    public static boolean isShowFocusMode() {
        return on("isShowFocusMode");
    }

    public static boolean isShowImList() {
        return on("isShowImList");
    }

    public static boolean isShowPersonalResources() {
        return on("isShowPersonalResources");
    }

    public static boolean isShowQA() {
        return on("isShowQA");
    }

    public static boolean isShowReportProblem() {
        return on("isShowReportProblem");
    }

    public static boolean isShowUploadImageCourse() {
        return on("isShowUploadImageCourse");
    }

    public static boolean isShowWriteUpTheName() {
        return on("isShowWriteUpTheName");
    }

    public static boolean isStudentCanTurnPage() {
        return on("isStudentCanTurnPage");
    }

    public static boolean isStudentVideoIsolation() {
        return on("isStudentVideoIsolation");
    }

    public static boolean isStudentVideoSequence() {
        return on("isStudentVideoSequence");
    }

    public static boolean isTeaClosecamera() {
        return on("isTeaClosecamera");
    }

    public static boolean isTimeShift() {
        return on("isTimeShift");
    }

    public static boolean isclickRase() {
        return on("isclickRase");
    }

    public static boolean paintPenSizeDefault() {
        return on("paintPenSizeDefault");
    }

    public static boolean reportTimeLimitCommit() {
        return on("reportTimeLimitCommit");
    }
}
