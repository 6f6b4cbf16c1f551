package com.talmeno.manage;

import com.talmeno.common.JSWhitePadInterface;
import com.talmeno.utils.NotificationCenter;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The whiteboard's side of the room: takes the room's signals and user changes from the room manager and hands them
 * to the whiteboard through NotificationCenter (103 signal, 105 joined, 106 left, 107 properties); until the
 * whiteboard page has loaded they are kept, in order, for the whiteboard to take when it is ready.
 */
public class WBSession implements TKRoomManager.WhiteBoardListener {
    /** The document server (host[:port]) and its backups, from the room's properties. */
    public static String DocServerAddr = "";
    public static String DocServerAddrBackup = "";
    /** null when the room names no backups. */
    public static List<String> DocServerAddrBackupList;
    /** The room server the room was joined on. */
    public static String host = "";
    public static boolean isClassBegin;
    /** Whether the whiteboard page has loaded. */
    public static boolean isPageFinish;
    public static String whiteboardcolorIndex;
    /** Parameters the room gives H5 courseware ("h5docpar"). */
    public String h5docpar;

    private static WBSession instance;
    private final List<Integer> catchCodes = new ArrayList<>();
    private final List<Object> catchMsgs = new ArrayList<>();
    private String serial;

    public static synchronized WBSession getInstance() {
        if (instance == null) {
            instance = new WBSession();
            TKRoomManager.getInstance().setWhiteBoardListener(instance);
        }
        return instance;
    }

    public List<Integer> getTkRoomJoinCatchCodeList() {
        return catchCodes;
    }

    /** Each entry is the Object[] of arguments of the notice at the same place in the code list. */
    public List<Object> getTkRoomJoinCatchMsgList() {
        return catchMsgs;
    }

    /** A whiteboard page is being loaded: what comes now is kept until the page says it has loaded. */
    public void onPageFinished() {
        isPageFinish = false;
        TKRoomManager.getInstance().setWhiteBoardListener(this);
    }

    /** The whiteboard is gone: nothing more is kept or handed on. */
    public void onRelease() {
        catchCodes.clear();
        catchMsgs.clear();
        isPageFinish = false;
        TKRoomManager.getInstance().setWhiteBoardListener(null);
        instance = null;
    }

    private void post(int code, Object... args) {
        if (!isPageFinish) {
            catchCodes.add(code);
            catchMsgs.add(args);
            return;
        }
        NotificationCenter.getInstance().postNotificationName(code, args);
    }

    @Override
    public void onRoomJoin(String roomHost, JSONObject room) {
        String serial = room == null ? "" : room.optString("serial");
        if (!serial.equals(this.serial)) {
            // what was kept for another room's whiteboard is dropped; a rejoin of the same room keeps it
            catchCodes.clear();
            catchMsgs.clear();
            this.serial = serial;
        }
        host = roomHost;
        isClassBegin = false;
        JSWhitePadInterface.isClassbegin = false;
        DocServerAddr = room == null ? roomHost : room.optString("docserver", roomHost);
        DocServerAddrBackup = room == null ? "" : room.optString("docserverbackup", DocServerAddr);
        JSONArray backups = room == null ? null : room.optJSONArray("docserverbackuplist");
        DocServerAddrBackupList = backups == null ? null : new ArrayList<>();
        for (int i = 0; backups != null && i < backups.length(); i++) {
            DocServerAddrBackupList.add(backups.optString(i));
        }
        h5docpar = room == null ? null : room.optString("h5docpar", null);
        WhiteBoradManager.getInstance().onRoomJoin(room);
    }

    @Override
    public void onRemoteMsg(boolean isPub, JSONObject msg, boolean inList) {
        String name = msg.optString("name");
        if ("ClassBegin".equals(name)) {
            isClassBegin = isPub;
        }
        Object data = msg.opt("data");
        post(103, isPub, msg.optString("id"), name, msg.optLong("ts"), data == null || data == JSONObject.NULL ? null : data.toString(),
                inList, msg.optString("fromID"), msg.optString("associatedMsgID", null), msg.optString("associatedUserID", null), msg);
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        post(105, user, inList);
    }

    @Override
    public void onUserLeft(RoomUser user, String fromId) {
        post(106, user, fromId);
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId, JSONObject msg) {
        post(107, user, changed, fromId, msg);
    }
}
