package com.zalnotra.message;

import com.talmeno.manage.WhiteBoradManager;
import com.velmeren.room.TKRoomManager;
import com.talmeno.manage.RoomPubMsgToIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The classroom's signals that several screens send, in the form their receivers read them (BaseClassRoomActivity
 * reads "SyncCourse", "WhiteBoardZoomAndScroll", "ShowPage" and "doubleClickVideo").
 */
public class SendingSignalling {
    private static SendingSignalling instance;

    public static synchronized SendingSignalling getInstance() {
        if (instance == null) instance = new SendingSignalling();
        return instance;
    }

    /** Whether the students' courseware follows the teacher's (page, zoom and scroll). */
    public void sendSyncCourse(boolean isSync) {
        JSONObject data = new JSONObject();
        try {
            data.put("isSyncCourse", isSync);
        } catch (JSONException ignored) {
        }
        TKRoomManager.getInstance().pubMsg("SyncCourse", "SyncCourse", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, null, null);
    }

    /** The teacher's zoom and scroll of the courseware (scroll as fractions), on the page shown now. */
    public void sendWhiteBoardZoomAndScroll(float scale, float scrollPercentX, float scrollPercentY) {
        JSONObject data = new JSONObject();
        try {
            data.put("zoom", scale);
            data.put("scrollLeftAndRight", scrollPercentX);
            data.put("scrollUpAndDown", scrollPercentY);
            if (WhiteBoradManager.getInstance().getCurrentFileDoc() != null) {
                data.put("currpage", WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage());
            }
        } catch (JSONException ignored) {
        }
        TKRoomManager.getInstance().pubMsg("WhiteBoardZoomAndScroll", "WhiteBoardZoomAndScroll", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, null, null);
    }

    /** Shows a document's page to toId (kept for latecomers when save is set). */
    public void sendShowPageWithChangeCourse(String toId, String pageData, boolean save) {
        TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", toId, pageData, save, null, null);
    }

    /** Ends the full-screen (double-clicked) video of the user, putting it back with the others. */
    public void sendDoubleClickVideoRecovery(String peerId) {
        JSONObject data = new JSONObject();
        try {
            data.put("doubleId", peerId);
        } catch (JSONException ignored) {
        }
        TKRoomManager.getInstance().delMsg("doubleClickVideo", "doubleClickVideo", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString());
    }
}
