package com.zalnotra.room;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.entity.ChatData;

import java.util.ArrayList;
import java.util.List;

/** The state of the room the screens share: whether the class has begun, who is in it, who is on stage. */
public class RoomSession {
    public static boolean isInRoom;
    public static boolean isRoomLeaved;
    public static boolean isClassBegin;
    public static boolean isPublishMp;
    /** Whether an audio (mp3) or a video (mp4) file is being shared with the room. */
    public static boolean isPublishMp3;
    public static boolean isPublishMp4;
    public static boolean isOnliyAudioRoom;
    public static boolean isShareScreen;
    public static boolean fullScreen;
    public static boolean _bigroom;
    public static String shareId = "";
    /** The users in the room other than oneself, in the order they came. */
    public static ArrayList<RoomUser> memberList = new ArrayList<>();
    /** The latest downstream network state of each user's stream (null before any arrived). */
    public static List<com.zalnotra.entity.DownNetWorkBean> downListData;
    /** The users whose video is being played. */
    public static List<RoomUser> playingList = new ArrayList<>();
    /** The peer ids of the users on stage (publishstate above 0). */
    public static List<String> publishState = new ArrayList<>();
    /** The room's chat messages in the order shown (ChatManager fills it). */
    public static List<ChatData> chatList = new ArrayList<>();
    /** The chat messages that came while the chat was folded away (their count is shown as unread). */
    public static List<ChatData> chatDataCache = new ArrayList<>();
    /** The students' trophy counts as last set from this client, by peer id. */
    private final java.util.Map<String, Long> studentTrophy = new java.util.HashMap<>();

    private static RoomSession instance;

    public static synchronized RoomSession getInstance() {
        if (instance == null) {
            instance = new RoomSession();
        }
        return instance;
    }

    public void resetInstance() {
        resetRoomSession();
        instance = null;
    }

    public void resetRoomSession() {
        isInRoom = false;
        isClassBegin = false;
        isPublishMp = false;
        isPublishMp3 = false;
        isPublishMp4 = false;
        isShareScreen = false;
        fullScreen = false;
        shareId = "";
        memberList.clear();
        playingList.clear();
        publishState.clear();
        chatList.clear();
        chatDataCache.clear();
        studentTrophy.clear();
        if (RoomOperation.timerAddTime != null) RoomOperation.timerAddTime.cancel(); // the class clock of the room left
        RoomOperation.timerAddTime = null;
    }

    public void onStart() {
        TKRoomManager.getInstance().setInBackGround(false);
    }

    public void onStop() {
        TKRoomManager.getInstance().setInBackGround(true);
    }

    public List<RoomUser> getMemberList() {
        return memberList;
    }

    /** Oneself and the others who are on stage. */
    public List<RoomUser> getUserPublishStateList() {
        List<RoomUser> list = new ArrayList<>();
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        if (me.getPublishState() > RoomUser.PUBLISH_STATE_NONE) list.add(me);
        for (RoomUser u : memberList) {
            if (u.getPublishState() > RoomUser.PUBLISH_STATE_NONE) list.add(u);
        }
        return list;
    }

    /** The users on stage, oneself too (publishing: publishstate neither 0 nor 5), kept as playingList. */
    public List<RoomUser> getPlatformMemberList() {
        playingList.clear();
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        for (RoomUser u : memberList) {
            if (u.getPublishState() != RoomUser.PUBLISH_STATE_NONE && u.getPublishState() != RoomUser.PUBLISH_STATE_LOCAL) playingList.add(u);
        }
        if (me != null && me.getPublishState() != RoomUser.PUBLISH_STATE_NONE && me.getPublishState() != RoomUser.PUBLISH_STATE_LOCAL) playingList.add(0, me);
        return playingList;
    }

    /** The last audio volume heard from each user (peer id to volume; a CDN player reports it). */
    public final java.util.Map<String, Integer> audioVolumes = new java.util.concurrent.ConcurrentHashMap<>();

    public void onAudioVolume(String peerId, int volume) {
        if (peerId != null) audioVolumes.put(peerId, volume);
    }

    public boolean containUser(String peerId) {
        for (RoomUser u : memberList) {
            if (u.getPeerId().equals(peerId)) return true;
        }
        return false;
    }

    // ------------------------------------------------ kept up to date from the room's events (RoomClient, TKBaseActivity)

    public void onRoomJoin() {
        isInRoom = true;
        isRoomLeaved = false;
        updatePublishState(TKRoomManager.getInstance().getMySelf());
    }

    public void onRoomLeave() {
        isInRoom = false;
        isRoomLeaved = true;
        memberList.clear();
        playingList.clear();
        publishState.clear();
    }

    public void onUserJoined(RoomUser user) {
        if (!containUser(user.getPeerId())) memberList.add(user);
        updatePublishState(user);
    }

    public void onUserLeft(RoomUser user) {
        memberList.removeIf(u -> u.getPeerId().equals(user.getPeerId()));
        playingList.removeIf(u -> u.getPeerId().equals(user.getPeerId()));
        publishState.remove(user.getPeerId());
    }

    public void onUserPropertyChanged(RoomUser user) {
        updatePublishState(user);
    }

    /** A signal with its time (the server's seconds): the room's clock takes the server's time from UpdateTime and the class's begin from ClassBegin. */
    public void onRemotePubMsg(String name, long ts) {
        if ("UpdateTime".equals(name)) RoomOperation.serviceTime = ts;
        if ("ClassBegin".equals(name)) {
            RoomOperation.classStartTime = ts;
            if (!isClassBegin) RoomClient.getInstance().onClassBegin();
            isClassBegin = true;
        }
    }

    /**
     * A chat message (its extension's fields as its own): into chatList as ChatManager makes an entry of it. A sender
     * not known when the message came is looked up by its fromID now; a message whose sender is not in the room is dropped.
     */
    public void onMessageReceived(android.content.Context context, RoomUser from, org.json.JSONObject message) {
        if (from == null) from = TKRoomManager.getInstance().getUser(message.optString("fromID"));
        if (from == null) return;
        org.json.JSONObject m = new org.json.JSONObject();
        try {
            for (org.json.JSONObject o : new org.json.JSONObject[]{message, message.optJSONObject("extension")})
                for (java.util.Iterator<String> k = o == null ? null : o.keys(); k != null && k.hasNext(); ) {
                    String key = k.next();
                    m.put(key, o.get(key));
                }
        } catch (org.json.JSONException e) {
            return;
        }
        com.zalnotra.utils.ChatManager chat = com.zalnotra.utils.ChatManager.getInstance();
        chat.handleChatData(context, from, chat.getChatData(from, message.optString("toID"), m), m, message.optLong("ts") * 1000);
    }

    public void onRemoteDelMsg(String name) {
        if ("ClassBegin".equals(name)) isClassBegin = false;
    }

    private void updatePublishState(RoomUser user) {
        publishState.remove(user.getPeerId());
        if (user.getPublishState() > RoomUser.PUBLISH_STATE_NONE) publishState.add(user.getPeerId());
    }

    public java.util.Map<String, Long> getStudentTrophy() {
        return studentTrophy;
    }
}
