package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.velmeren.room.RoomObserver;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;

import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the classroom screens: the one created or brought to the front last receives the room's events (the
 * callbacks below, on the main thread); the defaults keep RoomSession current, so a screen that overrides one calls
 * super first.
 */
public class TKBaseActivity extends AppCompatActivity implements RoomObserver, com.talmeno.utils.NotificationCenter.NotificationCenterDelegate {
    public static final int CHAT_SELECT_IMAGE = 1001;
    /** The screen's size in pixels, the height of the tool bar and the margins between video tiles. */
    public static int mScreenValueWidth;
    public static int mScreenValueHeight;
    public static int toolBarHeight;
    public static int allMargin;
    public static int videoMargin;
    /** Whether the screen has a notch. */
    public static boolean isHaiping;
    /** Whether the local video comes from the front camera (the settings switch it). */
    public boolean isFrontCamera = true;
    /** The layout of the video tiles the room shows now (0 the default; the layout menu switches it). */
    public int mLayoutState;
    /** What the photo picker was opened for (101 chat picture, 102 courseware upload, 105 a room photo). */
    protected int mSelectImageType;
    /** Whether the screen went to the background while in the room (the user's isInBackGround property is set). */
    protected boolean isBackGround;
    /** Set when the screen stopped while in the room: another app (the system camera) may have taken the camera. */
    public boolean cameraLost;
    /** The window's width and height in pixels as the screen was created. */
    public int wid;
    public int hid;
    /** The chat input pop-up, the member list and the report-a-problem dialog of the classroom screens. */
    protected com.zalnotra.viewutils.InputWindowPop mInputWindowPop;
    protected com.zalnotra.viewutils.MemberListPopupWindowUtils memberListPopupWindowUtils;
    protected android.app.Dialog reportProblemDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenValueWidth = Math.max(dm.widthPixels, dm.heightPixels);
        mScreenValueHeight = Math.min(dm.widthPixels, dm.heightPixels);
        wid = dm.widthPixels;
        hid = dm.heightPixels;
        toolBarHeight = (int) (40 * dm.density);
        allMargin = (int) (8 * dm.density);
        videoMargin = (int) (2 * dm.density);
        FinishActivityManager.getManager().addActivity(this);
        TKRoomManager.getInstance().registerRoomObserver(this);
    }

    /** The screen in front gets the room's events. */
    @Override
    protected void onResume() {
        super.onResume();
        TKRoomManager.getInstance().registerRoomObserver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (RoomSession.isInRoom) RoomSession.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (RoomSession.isInRoom) RoomSession.getInstance().onStop();
        if (RoomSession.isInRoom) cameraLost = true;
    }

    /**
     * Takes the local camera back after the screen was away (e.g. the system camera took a photo); a screen that shows
     * the local video rebinds it after calling this.
     */
    public void cameraLostResume() {
        if (cameraLost) TKRoomManager.getInstance().resumeLocalCamera();
    }

    /** The app's numbered notifications that a screen added itself for (see NotificationCenter). */
    @Override
    public void didReceivedNotification(int id, Object... args) {
    }

    /** Frees what the screen holds (players, timers) when it leaves; screens that hold something override it. */
    public void release() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TKRoomManager.getInstance().unregisterRoomObserver(this);
    }

    @Override
    public void onRoomJoin() {
        RoomSession.getInstance().onRoomJoin();
    }

    @Override
    public void onRoomLeave() {
        RoomSession.getInstance().onRoomLeave();
    }

    /** The room has been left and everything of it let go. */
    public void onRoomRelease() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onError(int code, String msg) {
        RoomClient.getInstance().onError(code, msg);
    }

    @Override
    public void onInfo(int infoType, String infoMsg) {
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        RoomSession.getInstance().onUserJoined(user);
    }

    @Override
    public void onUserLeft(RoomUser user) {
        RoomSession.getInstance().onUserLeft(user);
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        RoomSession.getInstance().onUserPropertyChanged(user);
        com.talmeno.utils.NotificationCenter.getInstance().postNotificationName(7, user, changed, fromId); // to the Q&A views
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        RoomSession.getInstance().onRemotePubMsg(name, ts);
        com.talmeno.utils.NotificationCenter.getInstance().postNotificationName(11, id, name, ts, data, inList, fromID); // to the Q&A views
    }

    @Override
    public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID) {
        RoomSession.getInstance().onRemoteDelMsg(name);
    }

    /** A deleted signal with its data: told in both forms, the one above and the portrait live screen's below. */
    @Override
    public void onRemoteDelMsg(String id, String name, Object data, boolean inList, long ts, String fromID) {
        onRemoteDelMsg(id, name, inList, ts, fromID);
        onRemoteDelMsg(name, data, inList, ts, id);
    }

    /** The form of onRemoteDelMsg that the portrait live screen overrides. */
    public void onRemoteDelMsg(String name, Object data, boolean inList, long ts, String id) {
    }

    @Override
    public void onMessageReceived(RoomUser from, JSONObject message) {
        RoomSession.getInstance().onMessageReceived(this, from, message);
    }

    /** The teacher sent one out of the room (the room is left already): the app says so and the screen closes. */
    @Override
    public void onKickedOut(int reason) {
        com.zalnotra.tools.TKToast.showToast(getApplicationContext(), com.zalnotra.R.string.tk_room_kicked_out);
        RoomClient.getInstance().onKickedOut(reason);
        finish();
    }

    public void onUserAudioStatus(String peerId, int state) {
    }

    public void onUserVideoStatus(String peerId, int state, String videoId) {
    }

    public void onShareMediaState(String peerId, int state, Map<String, Object> attrs) {
    }

    public void onShareScreenState(String peerId, int state) {
        RoomSession.isShareScreen = state != 0;
        RoomSession.shareId = state != 0 ? peerId : "";
    }

    public void onUpdateAttributeStream(String peerId, long position, boolean isPlay, Map<String, Object> attrs) {
    }

    /** A short busy sign (about a second) while the room takes a change the user just made. */
    public void showLoading() {
        android.app.Dialog loading = new android.app.Dialog(this);
        loading.setContentView(new android.widget.ProgressBar(this));
        loading.show();
        getWindow().getDecorView().postDelayed(() -> {
            if (loading.isShowing()) {
                loading.dismiss();
            }
        }, 1000);
    }
}
