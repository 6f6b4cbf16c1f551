package com.zalnotra.room;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talmeno.manage.WBSession;
import com.velmeren.room.RoomObserver;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.ui.activity.LargeClassRoomActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins a room for the screen that asks (TkyActivity, TransparentActivity): checks the room, opens the room screen
 * that fits the room's type once joined, and tells the asking screen how it went. Until the room screen registers
 * itself, the room's events come here and only keep RoomSession up to date.
 */
public class RoomClient implements RoomObserver {
    /** host[:port] of the room server the room was joined on; the room's other /ClientAPI requests go there. */
    public static String webServer = "";
    private static final int PERMISSION_REQUEST = 5;
    private static RoomClient instance;

    private JoinmeetingCallBack callBack;
    private MeetingNotify notify;
    private Activity activity;
    private Map<String, Object> pendingParams;
    /** What the room told after opening the room screen and before the screen took the room's events. */
    private final java.util.List<java.util.function.Consumer<RoomObserver>> kept = new java.util.ArrayList<>();

    public static synchronized RoomClient getInstance() {
        if (instance == null) {
            instance = new RoomClient();
        }
        return instance;
    }

    public void resetInstance() {
        callBack = null;
        notify = null;
        activity = null;
        pendingParams = null;
    }

    public void regiestInterface(JoinmeetingCallBack callBack, MeetingNotify notify) {
        this.callBack = callBack;
        this.notify = notify;
    }

    /** params: host, port, serial, userrole, nickname, password, userid (as UtilClassroom builds them). */
    public void joinRoom(Activity activity, Map<String, Object> params) {
        this.activity = activity;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            pendingParams = params;
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST);
            return;
        }
        start(activity, params);
    }

    /** After the permission answer: the join asked for in joinRoom goes on, with or without camera and microphone. */
    public void checkPermissionsFinishJoinRoom(Activity activity) {
        if (pendingParams != null) {
            Map<String, Object> params = pendingParams;
            pendingParams = null;
            start(activity, params);
        }
    }

    /** Plays back a recorded lesson: the room is entered as its playback user (role -1), who only sees and hears. */
    public void joinPlayBackRoom(Activity activity, Map<String, Object> params) {
        this.activity = activity;
        Map<String, Object> map = new HashMap<>(params);
        map.put("userrole", -1);
        if (map.get("nickname") == null) map.put("nickname", String.valueOf(map.get("recordtitle")));
        RoomVariable.path = String.valueOf(params.get("path"));
        start(activity, map);
    }

    private void start(Activity activity, Map<String, Object> params) {
        RoomVariable.host = String.valueOf(params.get("host"));
        RoomVariable.port = params.get("port") == null ? 443 : Integer.parseInt(String.valueOf(params.get("port")));
        RoomVariable.serial = String.valueOf(params.get("serial"));
        RoomVariable.userid = params.get("userid") == null ? "" : String.valueOf(params.get("userid"));
        RoomVariable.nickname = String.valueOf(params.get("nickname"));
        webServer = RoomVariable.port == 443 ? RoomVariable.host : RoomVariable.host + ":" + RoomVariable.port;
        TKLiveConstants.BASE_URL = "https://" + webServer;
        RoomSession.getInstance().resetRoomSession();
        kept.clear();
        WBSession.getInstance();
        TKRoomManager.getInstance().registerRoomObserver(this);
        int result = TKRoomManager.getInstance().joinRoom(activity, params);
        if (result != 0 && callBack != null) {
            callBack.callBack(result);
        }
    }

    /**
     * The room screen opened on joining takes the room's events: it is told of the join and of what the room told
     * since (the users already in it, its saved signals), as if it had been there.
     */
    public void handOn(RoomObserver screen) {
        if (!RoomSession.isInRoom) return;
        java.util.List<java.util.function.Consumer<RoomObserver>> events = new java.util.ArrayList<>(kept);
        kept.clear();
        screen.onRoomJoin();
        for (java.util.function.Consumer<RoomObserver> e : events) e.accept(screen);
    }

    /** The room screen has closed after leaving the room. */
    public void leftRoomComplete() {
        if (notify != null) notify.onLeftRoomComplete();
    }

    /** The class has begun in the room joined. */
    public void onClassBegin() {
        if (notify != null) notify.onClassBegin();
    }

    public void onClassDismiss() {
        if (notify != null) notify.onClassDismiss();
    }

    /** The joined room as the check-room answer describes it, or null before joining. */
    public com.zalnotra.entity.CheckRoomBean getCheckRoomBean() {
        JSONObject room = TKRoomManager.getInstance().getRoomProperties();
        return room == null ? null : new com.google.gson.Gson().fromJson(room.toString(), com.zalnotra.entity.CheckRoomBean.class);
    }

    // ------------------------------------------------ the room's events until a room screen takes them

    @Override
    public void onRoomJoin() {
        RoomInfo.getInstance().setRoomInfo(TKRoomManager.getInstance().getRoomProperties());
        RoomSession.getInstance().onRoomJoin();
        int type = RoomInfo.getInstance().getRoomType();
        Class<?> screen;
        if (type == TK_ROOM_TYPE.TK_ROOM_ONE_TO_ONE) {
            screen = CustomizedManage.getInstance().getOnetoOne();
        } else if (type == TK_ROOM_TYPE.TK_ROOM_LARGE_CLASS || type == TK_ROOM_TYPE.TK_ROOM_SUPER_LARGE_CLASS) {
            screen = LargeClassRoomActivity.class;
        } else if (type == TK_ROOM_TYPE.TK_ROOM_CLOUD_LIVE) {
            // the cloud-live room is the portrait live class: its students pull the streams (RoomMediaManager.initTxVideo)
            screen = com.zalnotra.ui.activity.LiveVerticalActivity.class;
        } else if (type == TK_ROOM_TYPE.TK_ROOM_LIVE_COMMERCE) {
            screen = CustomizedManage.getInstance().getOnetoLive();
        } else {
            screen = CustomizedManage.getInstance().getOnetoMany();
        }
        if (!android.text.TextUtils.isEmpty(RoomInfo.getInstance().getWarmVideo())) {
            screen = com.zalnotra.ui.activity.WarmFieldVideoActivity.class; // a room with a warm-up video plays it instead
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, screen));
        }
        if (callBack != null) {
            callBack.callBack(0);
            callBack.joinRoomComplete();
        }
    }

    @Override
    public void onRoomLeave() {
        kept.clear();
        RoomSession.getInstance().onRoomLeave();
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onError(int code, String msg) {
        if (callBack != null) callBack.callBack(code);
        if (notify != null) notify.onEnterRoomFailed(code, msg);
    }

    @Override
    public void onInfo(int infoType, String infoMsg) {
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        RoomSession.getInstance().onUserJoined(user);
        kept.add(o -> o.onUserJoined(user, inList));
    }

    @Override
    public void onUserLeft(RoomUser user) {
        RoomSession.getInstance().onUserLeft(user);
        kept.add(o -> o.onUserLeft(user));
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        RoomSession.getInstance().onUserPropertyChanged(user);
        kept.add(o -> o.onUserPropertyChanged(user, changed, fromId));
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        RoomSession.getInstance().onRemotePubMsg(name, ts);
        kept.add(o -> o.onRemotePubMsg(id, name, ts, data, inList, fromID));
    }

    @Override
    public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID) {
        RoomSession.getInstance().onRemoteDelMsg(name);
    }

    @Override
    public void onRemoteDelMsg(String id, String name, Object data, boolean inList, long ts, String fromID) {
        onRemoteDelMsg(id, name, inList, ts, fromID);
        kept.add(o -> o.onRemoteDelMsg(id, name, data, inList, ts, fromID));
    }

    @Override
    public void onMessageReceived(RoomUser from, JSONObject message) {
        kept.add(o -> o.onMessageReceived(from, message));
    }

    @Override
    public void onKickedOut(int reason) {
        if (notify != null) notify.onKickOut(reason, "");
    }
}
