/*
 * Runs one room session through a single instance created on first use. joinRoom posts checkroom,
 * and onCheckRoom then builds the local user and opens the signalling connection. That
 * connection's join answer arrives in onRoomResponse, which posts joinroom. Only a successful
 * joinroom sets joined, merges the user list and replays the signals queued in the meantime.
 * Incoming signals go through handle, which updates users, properties and screen-share state
 * before posting notices. Outgoing signals go through send, which refuses until joined. leaveRoom
 * and destroy reset the session fields these steps share.
 */
package com.velmeren.room;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnectionSocketTencentImp;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.velmeren.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room: checks and joins it on the room server, keeps its users and their properties, and sends and receives
 * the room's signals (pubMsg, delMsg, setProperty, chat) over the signalling connection. Events go to the observer
 * on the main thread. Media is not played: a played stream only marks the user's state and its view's placeholder.
 */
public class TKRoomManager implements RoomListener {
    /**
     * Broadcast toID values. isForMe also accepts __allExceptAuditorAndSender, __allSuperUsers and
     * any toID that starts with __group.
     */
    public static final String TO_ALL = "__all";
    public static final String TO_EXCEPT_SENDER = "__allExceptSender";
    public static final String TO_EXCEPT_AUDITOR = "__allExceptAuditor";

    private static TKRoomManager instance;

    /**
     * Every observer and whiteboard notice, and every HTTP answer, is posted through this
     * main-looper handler, so they all run on the main thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the other users. participantJoined skips one's own peer id, and getUser answers
     * with mySelf before it looks here.
     */
    private final Map<String, RoomUser> users = new ConcurrentHashMap<>();
    /**
     * Signals that arrive before the joinroom answer, kept as {event, message} pairs and replayed
     * in arrival order once joined.
     */
    private final List<Object[]> pending = new ArrayList<>();
    private RoomObserver observer;
    private WhiteBoardListener whiteBoard;
    private String host;
    /**
     * Starts as an empty user so the getters work before a join. onCheckRoom replaces it and
     * destroy resets it.
     */
    private RoomUser mySelf = new RoomUser();
    private JSONObject roomProperties;
    private RoomEntity roomEntity;
    private SignalConnectionSocketTencentImp connection;
    private Context context;
    private String baseUrl;
    private String serial;
    /**
     * True only after a successful joinroom answer. While it is false, send returns -1 and
     * incoming signals are queued in pending.
     */
    private boolean joined;
    /**
     * Set by the first disconnect report. It is cleared by the next successful joinroom, which
     * then reports onInfo(1502).
     */
    private boolean connectionLost;
    private boolean inBackGround;
    private boolean videoDisabled;
    private boolean audioDisabled;
    private boolean frontCamera = true;
    private boolean cameraPaused;
    private VideoProfile videoProfile;
    private TKVideoMirrorMode mirrorMode;
    /** The renderer showing one's own camera, mirrored as the mirror mode says. */
    private SurfaceViewRenderer localRenderer;
    /**
     * The file this user shares (null when none), the attributes last published for it and the
     * toID they went to. playMedia(boolean) republishes with them.
     */
    private String sharedMediaUrl;
    private Map<String, Object> sharedMediaAttrs;
    private String sharedMediaTo;
    private String serviceName;
    private long mediaPosition;
    private boolean mediaPlaying;
    /**
     * Blocks a second startShareScreen, and makes stopShareScreen return at once when nothing is
     * shared.
     */
    private boolean sharingScreen;
    /** The other user whose shared screen is on now (null when none). */
    private String screenSharer;

    public static synchronized TKRoomManager getInstance() {
        if (instance == null) {
            instance = new TKRoomManager();
        }
        return instance;
    }

    /** The whiteboard's session: told of every signal with its whole message, and of the users' changes. */
    public interface WhiteBoardListener {
        void onRoomJoin(String host, JSONObject roomProperties);

        void onRemoteMsg(boolean isPub, JSONObject msg, boolean inList);

        void onUserJoined(RoomUser user, boolean inList);

        void onUserLeft(RoomUser user, String fromId);

        void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId, JSONObject msg);
    }

    public void setWhiteBoardListener(WhiteBoardListener listener) {
        whiteBoard = listener;
    }

    /**
     * Replaces any previous observer; only one observer is told at a time.
     */
    public void registerRoomObserver(RoomObserver observer) {
        this.observer = observer;
    }

    /** Stops telling observer, if it is the one being told. */
    public void unregisterRoomObserver(RoomObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }

    // ------------------------------------------------------------------ joining and leaving

    /**
     * Checks the room on the server (host, port, serial, userrole, nickname, password, userid from params), then
     * connects the signalling and joins. Returns 0 when started, or an error code (4007: no serial) at once;
     * a refusal from the server comes as onError(code, ...).
     */
    public int joinRoom(Context context, Map<String, Object> params) {
        // str turns a missing entry into "", so an absent host or serial is caught by the
        // emptiness check.
        String host = str(params.get("host"));
        serial = str(params.get("serial"));
        // serial has already been overwritten at this point, but nothing else in the session has
        // changed.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(serial)) {
            return 4007;
        }
        this.context = context.getApplicationContext();
        // A missing port means 443. A port that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        int port = params.get("port") == null ? 443 : Integer.parseInt(str(params.get("port")));
        // A host that already has a colon keeps its own port. Example: "rooms.test" with port 8443
        // becomes "rooms.test:8443", while "rooms.test:9000" stays as given.
        this.host = host.contains(":") ? host : host + ":" + port;
        baseUrl = "https://" + this.host + "/ClientAPI/";
        // A new join starts with no other users, no queued signals and joined false, so nothing
        // from an earlier session is replayed.
        users.clear();
        pending.clear();
        joined = false;
        // Insertion order sets the order of the fields in the form body that post builds.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serial", serial);
        form.put("userrole", str(params.get("userrole")));
        form.put("nickname", str(params.get("nickname")));
        form.put("password", str(params.get("password")));
        form.put("userid", str(params.get("userid")));
        // Returning 0 only means the check was sent. The answer comes later, on the main thread,
        // in onCheckRoom.
        post("checkroom", form, response -> onCheckRoom(response, params));
        return 0;
    }

    private void onCheckRoom(JSONObject response, Map<String, Object> params) {
        // A missing result reads as -1 and is reported like any other refusal.
        int result = response.optInt("result", -1);
        if (result != 0) {
            notifyObserver(o -> o.onError(result, response.optString("msg")));
            return;
        }
        roomProperties = response.optJSONObject("room");
        // With no room object, toString throws NullPointerException. This RuntimeException catch
        // turns that into a null roomEntity, as it does when the mapping fails.
        try {
            roomEntity = JsonUtils.jsonToInstance(roomProperties.toString(), RoomEntity.class);
        } catch (RuntimeException e) {
            roomEntity = null;
        }
        String peerId = response.optString("peerid");
        RoomUser me = new RoomUser();
        me.setPeerId(peerId);
        me.setNickName(str(params.get("nickname")));
        // A missing userrole means role 2; a value that is present must be numeric, or parseInt
        // throws.
        me.setRole(params.get("userrole") == null ? 2 : Integer.parseInt(str(params.get("userrole"))));
        // userJson sends these properties in the joinroom request, so they describe this user to
        // the others.
        me.getProperties().put("nickname", me.getNickName());
        me.getProperties().put("role", me.getRole());
        me.getProperties().put("publishstate", RoomUser.PUBLISH_STATE_NONE);
        me.getProperties().put("hasvideo", me.isHasVideo());
        me.getProperties().put("hasaudio", me.isHasAudio());
        me.getProperties().put("devicetype", "AndroidPhone");
        me.setCanDraw(me.getRole() == 0); // the teacher may always draw on the whiteboard (and so choose the courseware)
        if (params.get("tk_version") != null) me.setTkVersion(str(params.get("tk_version"))); // the version the app joins with (the tools check it)
        // mySelf is replaced only after the check succeeds, so a refused check leaves the previous
        // user in place.
        mySelf = me;
        // Without an "im" object, the serial serves as the group id, and appId and userSign are
        // empty.
        JSONObject im = response.optJSONObject("im");
        connection = new SignalConnectionSocketTencentImp();
        // The last argument is the local clock minus the server's nowtime, which is in seconds and
        // is multiplied by 1000. Example: a local 1,000,005,000 ms against a nowtime of 1,000,000
        // gives 5,000 ms. Without nowtime the difference is under one second.
        connection.init(context, new SignalConnectionSocketTencentImp.Params(peerId, im == null ? serial : im.optString("groupId", serial),
                im == null ? "" : im.optString("appId"), im == null ? "" : im.optString("userSign"), serial, peerId,
                System.currentTimeMillis() - response.optLong("nowtime", System.currentTimeMillis() / 1000) * 1000), this);
        // The connection reports back through this object's RoomListener methods, starting with
        // onRoomResponse.
        connection.connect();
    }

    /** Leaves the room: the others are told, the connection is closed, onRoomLeave follows. */
    public int leaveRoom() {
        // -1 means there is no session: the room was never joined, or it was already left.
        if (connection == null) {
            return -1;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serial", serial);
        form.put("peerid", mySelf.getPeerId());
        // Sent with no answer handler, so neither the reply nor an HTTP failure is reported.
        post("leaveroom", form, null);
        SignalConnectionSocketTencentImp c = connection;
        // connection is cleared before disconnect is called. onRoomLeave and onRoomDisconnected
        // both check it, so if the disconnect sets them off they do nothing, and leaveRoom is not
        // entered a second time.
        connection = null;
        joined = false;
        sharingScreen = false;
        screenSharer = null;
        localRenderer = null;
        users.clear();
        sharedMediaUrl = null;
        c.disconnect();
        notifyObserver(RoomObserver::onRoomLeave);
        return 0;
    }

    public void destroy() {
        leaveRoom();
        // leaveRoom only posted its onRoomLeave, and the posted task reads observer when it runs,
        // so clearing observer here means that notice reaches no observer.
        observer = null;
        roomProperties = null;
        roomEntity = null;
        mySelf = new RoomUser();
    }

    // ------------------------------------------------------------------ room state

    public RoomUser getMySelf() {
        return mySelf;
    }

    /**
     * A null id gives null. One's own peer id gives mySelf, which users never holds.
     */
    public RoomUser getUser(String peerId) {
        if (peerId == null) {
            return null;
        }
        if (peerId.equals(mySelf.getPeerId())) {
            return mySelf;
        }
        return users.get(peerId);
    }

    /** The other users in the room, by peer id. */
    public Map<String, RoomUser> getUsers() {
        return users;
    }

    /**
     * Asks for the users with the given roles (all when roles is null), sorted by the keys of sort ("asc" or "desc"),
     * from start, at most max; the answer comes as onInfo(1500, JSON array of the users).
     */
    public void getRoomUsers(int[] roles, int start, int max, Object search, HashMap<String, Object> sort) {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser u : users.values()) {
            // A null roles array keeps every user; otherwise a user is kept when its role equals
            // any role in the array.
            if (roles == null) {
                list.add(u);
                continue;
            }
            for (int r : roles) {
                if (u.getRole() == r) {
                    list.add(u);
                    break;
                }
            }
        }
        // The list is reordered only when sort maps "role" to "asc", and then by ascending role;
        // otherwise the map's iteration order stands.
        if (sort != null && "asc".equals(sort.get("role"))) {
            list.sort((a, b) -> Integer.compare(a.getRole(), b.getRole()));
        }
        JSONArray array = new JSONArray();
        // A start below 0 counts as 0, and max caps how many are returned. Example: with 5 users,
        // start 3 and max 10 return the users at indexes 3 and 4; max 0 returns an empty array.
        for (int i = Math.max(0, start); i < list.size() && array.length() < max; i++) {
            array.put(userJson(list.get(i)));
        }
        // The result is not returned but delivered through the observer, as in getStreamStatus.
        notifyObserver(o -> o.onInfo(1500, array.toString()));
    }

    public JSONObject getRoomProperties() {
        return roomProperties;
    }

    public RoomEntity getRoomEntity() {
        return roomEntity;
    }

    /** Asks for the network state of the given users' streams (all when null); the answer comes as onInfo(1501, ...). */
    public void getStreamStatus(String[] peerIds) {
        JSONArray array = new JSONArray();
        // listOf drops unknown peer ids. "connected" is the same for every user, since it comes
        // from connectionLost alone.
        for (RoomUser u : peerIds == null ? new ArrayList<>(users.values()) : listOf(peerIds)) {
            JSONObject o = new JSONObject();
            try {
                o.put("peerId", u.getPeerId());
                o.put("connected", !connectionLost);
            } catch (JSONException ignored) {
            }
            array.put(o);
        }
        notifyObserver(o -> o.onInfo(1501, array.toString()));
    }

    private List<RoomUser> listOf(String[] peerIds) {
        List<RoomUser> list = new ArrayList<>();
        for (String id : peerIds) {
            RoomUser u = getUser(id);
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    /** No location is taken in this build. */
    public List<Address> getAddressList() {
        return null;
    }

    /** The room's server addresses to choose from (the one the room was joined on). */
    public List<com.velmeren.room.entity.RoomConfig.CourseAddress> getCourserList() {
        List<com.velmeren.room.entity.RoomConfig.CourseAddress> list = new ArrayList<>();
        // the room's network lines, when the room names them ("courseaddress": [{"name": ...}])
        JSONArray lines = roomProperties == null ? null : roomProperties.optJSONArray("courseaddress");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            list.add(new com.velmeren.room.entity.RoomConfig.CourseAddress(lines.optJSONObject(i).optString("name")));
        }
        // With no named lines, one entry names the current line: serviceName if switchService has
        // set one, else baseUrl. Before any join the list is empty.
        if (list.isEmpty() && baseUrl != null) {
            list.add(new com.velmeren.room.entity.RoomConfig.CourseAddress(serviceName != null ? serviceName : baseUrl));
        }
        return list;
    }

    /** Goes over to another of the room's lines: the room is joined again on it. */
    public void switchService(String serverName) {
        // In the code this records the name on mySelf and, when joined, posts onRoomJoin again;
        // the connection itself is not touched.
        serviceName = serverName;
        mySelf.setServerName(serverName);
        if (joined) notifyObserver(RoomObserver::onRoomJoin);
    }

    public void switchServiceToCountry(String country) {
        // Only stores the value as serviceName; mySelf is not updated and no notice is posted.
        serviceName = country;
    }

    public String getFormVersion() {
        return roomProperties == null ? "" : roomProperties.optString("formversion");
    }

    public void setInBackGround(boolean inBackGround) {
        this.inBackGround = inBackGround;
        mySelf.setInBackGround(inBackGround);
        // The local flags change at any time, but the property is sent only when joined, since
        // send refuses before that.
        if (joined) {
            changeUserProperty(mySelf.getPeerId(), TO_ALL, "isInBackGround", inBackGround);
        }
    }

    // ------------------------------------------------------------------ signals

    /**
     * Publishes a signal: name and id, toId one of __all, __allExceptSender, __allExceptAuditor, __group:x or a peer
     * id; data a JSON text or map; save keeps it in the room for those who join later (it goes when the message with
     * associatedMsgID is deleted).
     */
    public int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID, String associatedUserID) {
        return pubMsg(name, id, toId, data, save, associatedMsgID, associatedUserID, null);
    }

    public int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID,
                      String associatedUserID, Map<String, Object> expandParams) {
        // The message uses the same keys (name, id, toID, data) that handle reads from incoming
        // signals.
        JSONObject msg = new JSONObject();
        try {
            msg.put("name", name);
            msg.put("id", id);
            msg.put("toID", toId);
            // dataText turns a map into JSON text and null into JSON null; anything else is sent
            // as its toString.
            msg.put("data", dataText(data));
            msg.put("save", save);
            if (associatedMsgID != null) msg.put("associatedMsgID", associatedMsgID);
            if (associatedUserID != null) msg.put("associatedUserID", associatedUserID);
            if (expandParams != null) msg.put("expandParams", new JSONObject(expandParams));
        } catch (JSONException e) {
            // A JSON failure while the message is built returns -1, and nothing is sent.
            return -1;
        }
        return send("pubMsg", msg);
    }

    public int delMsg(String name, String id, String toId, Object data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("name", name);
            msg.put("id", id);
            msg.put("toID", toId);
            msg.put("data", dataText(data));
        } catch (JSONException e) {
            return -1;
        }
        return send("delMsg", msg);
    }

    public int changeUserProperty(String peerId, String toId, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return changeUserProperty(peerId, toId, map);
    }

    public int changeUserProperty(String peerId, String toId, Map<String, Object> properties) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("id", peerId);
            msg.put("toID", toId);
            // Nothing local changes here; handle applies properties only when a setProperty signal
            // arrives.
            msg.put("properties", new JSONObject(properties));
        } catch (JSONException e) {
            return -1;
        }
        return send("setProperty", msg);
    }

    /** A chat message: text to toId (__all, __group:x or a peer id), extension a JSONObject or map. */
    public int sendMessage(String text, String toId, Object extension) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("toID", toId);
            msg.put("msg", text);
            // A map becomes a JSON object. Any other non-null extension is put in as it is, and a
            // null one leaves the key out.
            if (extension instanceof Map) {
                msg.put("extension", new JSONObject((Map) extension));
            } else if (extension != null) {
                msg.put("extension", extension);
            }
        } catch (JSONException e) {
            return -1;
        }
        return send("sendMessage", msg);
    }

    /** Asks a user to leave the room. */
    public int evictUser(String peerId, int reason) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("id", peerId);
            // The target is both id and toID; on the receiving side, handle compares id with its
            // own peer id.
            msg.put("toID", peerId);
            msg.put("reason", reason);
        } catch (JSONException e) {
            return -1;
        }
        return send("evictParticipant", msg);
    }

    private int send(String event, JSONObject msg) {
        // Every outgoing signal is refused with -1 before the joinroom answer and after leaveRoom.
        if (connection == null || !joined) {
            return -1;
        }
        try {
            // Each message gets a fresh random uuid, so two identical calls still send two
            // distinct messages.
            msg.put("uuid", UUID.randomUUID().toString());
        } catch (JSONException e) {
            return -1;
        }
        connection.sendMessageToConnection(event, null, msg);
        return 0;
    }

    /** A shared media file's attributes from its "shareMedia" signal's data. */
    private static Map<String, Object> mediaAttrs(Object data) {
        // data comes as text or null. String.valueOf(null) is "null", which JSONObject rejects, so
        // a signal without data gives an empty map.
        try {
            return new HashMap<>(com.velmeren.utils.AppRtcUtils.jsonToMap1(new JSONObject(String.valueOf(data))));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    private static Object dataText(Object data) {
        if (data instanceof Map) {
            return new JSONObject((Map) data).toString();
        }
        // Example: a JSONObject or a number is sent as its text. null becomes JSONObject.NULL, so
        // the data key is still present.
        return data == null ? JSONObject.NULL : data.toString();
    }

    // ------------------------------------------------------------------ media (no engine in this build)

    public int playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scalingType) {
        return playVideo(peerId, renderer, scalingType, "");
    }

    public int playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scalingType, String stream) {
        RoomUser u = getUser(peerId);
        // Returns -1 for an unknown user or a null renderer. Otherwise it sets the scaling and
        // placeholder and records the stream in the user's state.
        if (u == null || renderer == null) {
            return -1;
        }
        renderer.setScalingType(scalingType);
        // The placeholder shows the nickname, or the peer id when the nickname is empty.
        renderer.setPlaceholderText(TextUtils.isEmpty(u.getNickName()) ? peerId : u.getNickName());
        // Only one's own camera (an empty stream) is remembered for mirroring; one's own screen,
        // file and media views are not.
        if (u == mySelf && TextUtils.isEmpty(stream)) {
            localRenderer = renderer;
            applyMirror();
        }
        // The state key is "video" for the camera, and otherwise the stream name ("screen", "file"
        // or "media").
        u.putState(TextUtils.isEmpty(stream) ? "video" : stream, false, false, false);
        return 0;
    }

    public int unPlayVideo(String peerId) {
        return unPlayVideo(peerId, "");
    }

    public int unPlayVideo(String peerId, String stream) {
        RoomUser u = getUser(peerId);
        if (u != null) {
            u.removeState(TextUtils.isEmpty(stream) ? "video" : stream);
        }
        return 0;
    }

    public int playAudio(String peerId) {
        RoomUser u = getUser(peerId);
        if (u != null) {
            u.putState("audio", false, false, false);
        }
        return u == null ? -1 : 0;
    }

    public int unPlayAudio(String peerId) {
        RoomUser u = getUser(peerId);
        if (u != null) {
            u.removeState("audio");
        }
        return 0;
    }

    public int playScreen(String peerId, SurfaceViewRenderer renderer) {
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "screen");
    }

    public int unPlayScreen(String peerId) {
        return unPlayVideo(peerId, "screen");
    }

    public int playFile(String peerId, SurfaceViewRenderer renderer) {
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "file");
    }

    public int playMedia(String peerId, SurfaceViewRenderer renderer) {
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "media");
    }

    /** Plays on (true) or pauses (false) the shared media file; the room hears it as the file's "pause" attribute. */
    public void playMedia(boolean play) {
        // mediaPlaying is recorded even when nothing is shared, but only an active share is
        // republished.
        mediaPlaying = play;
        if (sharedMediaUrl != null) {
            // The stored attributes are changed in place, so a later republish keeps the last
            // pause value.
            sharedMediaAttrs.put("pause", !play);
            pubMsg("shareMedia", "shareMedia_" + mySelf.getPeerId(), sharedMediaTo, sharedMediaAttrs, true, "ClassBegin", null);
        }
    }

    public void seekMedia(long position) {
        mediaPosition = position;
    }

    /** Shares a media file with toId; the others see it as the signal "shareMedia". */
    public int startShareMedia(String url, boolean isVideo, String toId, Map<String, Object> attrs) {
        sharedMediaUrl = url;
        mediaPlaying = true;
        // Example: attrs {"name": "a"} with isVideo true publishes name, url, video true and audio
        // false. The caller's map is copied, not changed.
        Map<String, Object> data = attrs == null ? new HashMap<>() : new HashMap<>(attrs);
        data.put("url", url);
        data.put("video", isVideo);
        data.put("audio", !isVideo);
        sharedMediaAttrs = data;
        sharedMediaTo = toId;
        return pubMsg("shareMedia", "shareMedia_" + mySelf.getPeerId(), toId, data, true, "ClassBegin", null);
    }

    public int stopShareMedia() {
        // Returns -1 when nothing is shared. The delete goes to __all, whatever toID the share
        // used.
        if (sharedMediaUrl == null) {
            return -1;
        }
        sharedMediaUrl = null;
        mediaPlaying = false;
        return delMsg("shareMedia", "shareMedia_" + mySelf.getPeerId(), TO_ALL, null);
    }

    public int setRemoteAudioVolume(double volume, String peerId, int type) {
        // The volume is not applied; the result only tells whether peerId is a known user.
        return getUser(peerId) == null ? -1 : 0;
    }

    /**
     * Shares one's screen (data: the screen-capture grant) with the room: the others are told by the signal
     * "shareScreen", oneself at once. No frames are captured in this build; the share shows as its placeholder.
     */
    public int startShareScreen(Intent data) {
        // The checks run left to right. A null grant or a share already on returns -1 before any
        // signal is sent, and sharingScreen is set only when shareScreen(1) went out.
        if (data == null || sharingScreen || shareScreen(1) != 0) {
            return -1;
        }
        sharingScreen = true;
        return 0;
    }

    /** Stops one's screen share, if one is on. */
    public int stopShareScreen() {
        if (!sharingScreen) {
            return 0;
        }
        // Cleared before sending, so local sharing ends even if the stop signal is refused.
        sharingScreen = false;
        return shareScreen(0);
    }

    private int shareScreen(int state) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("id", mySelf.getPeerId());
            msg.put("state", state);
        } catch (JSONException e) {
            return -1;
        }
        int sent = send("shareScreen", msg);
        // Oneself is told only when the signal went out. handle drops shareScreen signals that
        // carry one's own id, so this is the only notice of one's own share.
        if (sent == 0) {
            notifyObserver(o -> o.onShareScreenState(mySelf.getPeerId(), state));
        }
        return sent;
    }

    public void setVideoProfile(VideoProfile profile) {
        videoProfile = profile;
    }

    public void setLocalVideoMirrorMode(TKVideoMirrorMode mode) {
        mirrorMode = mode;
        applyMirror();
    }

    /** One's own video mirrors when the mode is on, or in the auto mode (the default) with the front camera. */
    private void applyMirror() {
        if (localRenderer != null) {
            // Enable mirrors and Disabled does not. Any other mode, including null before a mode
            // is set, follows the camera: front mirrors, back does not.
            localRenderer.setMirror(mirrorMode == TKVideoMirrorMode.TKVideoMirrorModeEnable
                    || (mirrorMode != TKVideoMirrorMode.TKVideoMirrorModeDisabled && frontCamera));
        }
    }

    public void selectCameraPosition(boolean front) {
        frontCamera = front;
        // Applied again at once, so the local renderer follows a camera switch.
        applyMirror();
    }

    public void disableVideoDevice(boolean disable) {
        videoDisabled = disable;
        mySelf.setDisableVideo(disable);
    }

    public void disableAudioDevice(boolean disable) {
        audioDisabled = disable;
        mySelf.setDisableAudio(disable);
    }

    public void pauseLocalCamera() {
        cameraPaused = true;
    }

    public void resumeLocalCamera() {
        cameraPaused = false;
    }

    public boolean isUsedCamera() {
        // All three must hold: video is not disabled, the camera is not paused, and
        // mySelf.videoStatus() is 1.
        return !videoDisabled && !cameraPaused && mySelf.videoStatus() == 1;
    }

    // ------------------------------------------------------------------ the signalling connection

    @Override
    public void onRoomResponse(String event, Object result, Object error, Object extra, String type) {
        // Only the connection's join-room event matters here, and only while a connection exists;
        // after leaveRoom it is ignored.
        if (!"tencentImJoinRoom".equals(event) || connection == null) {
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serial", serial);
        // The local user, with its properties, goes to the server as JSON text in the form.
        form.put("user", userJson(mySelf).toString());
        post("joinroom", form, response -> {
            // A refusal is reported with the server's result code. joined stays false and queued
            // signals stay queued.
            if (response.optInt("result", -1) != 0) {
                notifyObserver(o -> o.onError(response.optInt("result", -1), "join refused"));
                return;
            }
            // Set first, so signals handled from here on, including the replay below, are not
            // queued again.
            joined = true;
            // If no line has been chosen yet, the first listed line becomes mySelf's server name.
            if (mySelf.getServerName() == null && !getCourserList().isEmpty()) {
                mySelf.setServerName(getCourserList().get(0).getName());
            }
            JSONArray list = response.optJSONArray("users");
            // A successful join after a lost connection counts as a reconnect, and is reported as
            // onInfo(1502) before onRoomJoin.
            if (connectionLost) {
                connectionLost = false;
                notifyObserver(o -> o.onInfo(1502, "reconnected"));
            }
            notifyObserver(RoomObserver::onRoomJoin);
            notifyWhiteBoard(w -> w.onRoomJoin(host, roomProperties));
            // Starts with every known user. Each user the new list names is taken out, and those
            // left over are reported as gone.
            Map<String, RoomUser> gone = new HashMap<>(users);
            for (int i = 0; list != null && i < list.length(); i++) {
                RoomUser u = new RoomUser(list.optJSONObject(i));
                gone.remove(u.getPeerId());
                users.put(u.getPeerId(), u);
                // Users from the list are reported with inList true.
                notifyObserver(o -> o.onUserJoined(u, true));
                notifyWhiteBoard(w -> w.onUserJoined(u, true));
            }
            for (RoomUser u : gone.values()) {
                users.remove(u.getPeerId());
                notifyObserver(o -> o.onUserLeft(u));
            }
            // Copied and cleared first, so the replay runs over a fixed list. The replay comes
            // after the user list, so setProperty and chat signals find their users, and it is
            // marked inList true.
            List<Object[]> saved = new ArrayList<>(pending);
            pending.clear();
            for (Object[] p : saved) {
                handle((String) p[0], (JSONObject) p[1], true);
            }
        });
    }

    @Override
    public void onRoomNotification(String event, Object[] args, String type) {
        // Only signals whose first argument is a JSONObject are handled; the others are dropped.
        if (args == null || args.length == 0 || !(args[0] instanceof JSONObject)) {
            return;
        }
        if (!joined) {
            // Queued until joinroom succeeds; onRoomResponse replays them.
            pending.add(new Object[]{event, args[0]});
            return;
        }
        handle(event, (JSONObject) args[0], false);
    }

    @Override
    public void onRoomDisconnected(String reason, String type) {
        // Reported once per loss. Repeated reports, and any that come after leaveRoom has cleared
        // connection, are ignored.
        if (connection != null && !connectionLost) {
            connectionLost = true;
            notifyObserver(RoomObserver::onConnectionLost);
        }
    }

    @Override
    public void onRoomLeave(String type) {
        // A leave from the connection side runs the same cleanup as leaveRoom, unless the session
        // has already been left.
        if (connection != null) {
            leaveRoom();
        }
    }

    private void handle(String event, JSONObject msg, boolean inList) {
        String from = msg.optString("fromID");
        long ts = msg.optLong("ts");
        switch (event) {
            case "participantJoined": {
                RoomUser u = new RoomUser(msg);
                // Entries without a peer id, or with one's own, are ignored, so users never holds
                // oneself.
                if (TextUtils.isEmpty(u.getPeerId()) || u.getPeerId().equals(mySelf.getPeerId())) return;
                users.put(u.getPeerId(), u);
                notifyObserver(o -> o.onUserJoined(u, inList));
                notifyWhiteBoard(w -> w.onUserJoined(u, inList));
                break;
            }
            case "participantLeft": {
                RoomUser u = users.remove(msg.optString("id"));
                // If the leaver was sharing a screen, that stop is reported before onUserLeft.
                if (u != null && u.getPeerId().equals(screenSharer)) { // the screen it shared goes with it
                    screenSharer = null;
                    notifyObserver(o -> o.onShareScreenState(u.getPeerId(), 0));
                }
                if (u != null) {
                    notifyObserver(o -> o.onUserLeft(u));
                    notifyWhiteBoard(w -> w.onUserLeft(u, from));
                }
                break;
            }
            case "pubMsg":
                if (isForMe(msg.optString("toID"), from)) {
                    Object data = msg.opt("data");
                    // Data is handed on as text, or as null when it is absent or JSON null.
                    Object value = data == null || data == JSONObject.NULL ? null : data.toString();
                    notifyObserver(o -> o.onRemotePubMsg(msg.optString("id"), msg.optString("name"), ts, value, inList, from));
                    notifyWhiteBoard(w -> w.onRemoteMsg(true, msg, inList));
                    // A shareMedia signal also gives onShareMediaState(from, 1, attrs), after the
                    // plain message notice.
                    if ("shareMedia".equals(msg.optString("name"))) {
                        Map<String, Object> attrs = mediaAttrs(value);
                        notifyObserver(o -> o.onShareMediaState(from, 1, attrs));
                    }
                }
                break;
            case "delMsg":
                if (isForMe(msg.optString("toID"), from)) {
                    Object data = msg.opt("data");
                    Object value = data == null || data == JSONObject.NULL ? null : data.toString();
                    notifyObserver(o -> o.onRemoteDelMsg(msg.optString("id"), msg.optString("name"), value, inList, ts, from));
                    notifyWhiteBoard(w -> w.onRemoteMsg(false, msg, inList));
                    // Deleting a shareMedia signal reports state 0 with empty attributes.
                    if ("shareMedia".equals(msg.optString("name"))) {
                        notifyObserver(o -> o.onShareMediaState(from, 0, new HashMap<>()));
                    }
                }
                break;
            case "setProperty": {
                // getUser includes mySelf, so a change another user makes to one's own properties
                // is applied too.
                RoomUser u = getUser(msg.optString("id"));
                JSONObject props = msg.optJSONObject("properties");
                // An unknown user or a missing properties object drops the signal.
                if (u == null || props == null) return;
                Map<String, Object> changed;
                try {
                    changed = com.velmeren.utils.AppRtcUtils.jsonToMap1(props);
                } catch (JSONException e) {
                    return;
                }
                // Applied here, before the posted notices run, so observers see the updated
                // fields.
                apply(u, changed);
                notifyObserver(o -> o.onUserPropertyChanged(u, changed, from));
                notifyWhiteBoard(w -> w.onUserPropertyChanged(u, changed, from, msg));
                break;
            }
            case "sendMessage":
                // With "" as the sender, a chat addressed to a peer id passes only for that peer,
                // and __allExceptSender passes for everyone.
                if (isForMe(msg.optString("toID"), "")) {
                    // The sender is null when from names no known user.
                    RoomUser sender = getUser(from);
                    notifyObserver(o -> o.onMessageReceived(sender, msg));
                }
                break;
            case "shareScreen": {
                String id = msg.optString("id");
                int state = msg.optInt("state");
                // One's own share is ignored here, since shareScreen has already told the
                // observer.
                if (id.equals(mySelf.getPeerId())) return;
                // Any start makes id the sharer, and a stop clears it only when id is the current
                // sharer. Example: A shares, then B sends state 0; screenSharer stays A.
                screenSharer = state != 0 ? id : id.equals(screenSharer) ? null : screenSharer;
                notifyObserver(o -> o.onShareScreenState(id, state));
                break;
            }
            case "evictParticipant":
                if (msg.optString("id").equals(mySelf.getPeerId())) {
                    int reason = msg.optInt("reason");
                    // Leaves first, so onRoomLeave is posted before onKickedOut.
                    leaveRoom();
                    notifyObserver(o -> o.onKickedOut(reason));
                }
                break;
            default:
                break;
        }
    }

    private void apply(RoomUser u, Map<String, Object> changed) {
        // The raw values go into properties first; known keys are then copied into typed fields.
        u.getProperties().putAll(changed);
        for (Map.Entry<String, Object> e : changed.entrySet()) {
            Object v = e.getValue();
            switch (e.getKey()) {
                case "nickname":
                    u.setNickName(String.valueOf(v));
                    break;
                case "candraw":
                    // Only a real Boolean true counts; the string "true" or the number 1 sets
                    // false.
                    u.setCanDraw(Boolean.TRUE.equals(v));
                    break;
                case "hasvideo":
                    u.setHasVideo(Boolean.TRUE.equals(v));
                    break;
                case "hasaudio":
                    u.setHasAudio(Boolean.TRUE.equals(v));
                    break;
                case "raisehand":
                    u.setRaiseHand(Boolean.TRUE.equals(v));
                    break;
                case "publishstate":
                    // A non-Integer publishstate leaves the field unchanged, though properties
                    // already hold the value.
                    if (v instanceof Integer) u.setPublishState((Integer) v);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isForMe(String toId, String from) {
        String me = mySelf.getPeerId();
        // An empty toID, __all or any toID starting with __group reaches everyone; group
        // membership is not checked here.
        if (TextUtils.isEmpty(toId) || TO_ALL.equals(toId) || toId.startsWith("__group")) return true;
        if (TO_EXCEPT_SENDER.equals(toId)) return !me.equals(from);
        // Role 4 is the role left out by both auditor-excluding targets.
        if (TO_EXCEPT_AUDITOR.equals(toId)) return mySelf.getRole() != 4;
        if ("__allExceptAuditorAndSender".equals(toId)) return mySelf.getRole() != 4 && !me.equals(from);
        // Example: roles 0, 1 and 4 receive __allSuperUsers; role 2 does not.
        if ("__allSuperUsers".equals(toId)) return mySelf.getRole() == 0 || mySelf.getRole() == 1 || mySelf.getRole() == 4;
        // Otherwise the toID is a peer id. It reaches its addressee, and one's own messages always
        // pass.
        return toId.equals(me) || me.equals(from);
    }

    private static JSONObject userJson(RoomUser u) {
        JSONObject o = new JSONObject();
        try {
            o.put("id", u.getPeerId());
            JSONObject p = new JSONObject();
            // Copies every property, then sets nickname and role from the fields, so those win
            // over any older values in properties.
            for (Iterator<Map.Entry<String, Object>> it = u.getProperties().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> e = it.next();
                p.put(e.getKey(), e.getValue());
            }
            p.put("nickname", u.getNickName());
            p.put("role", u.getRole());
            o.put("properties", p);
        } catch (JSONException ignored) {
        }
        return o;
    }

    // ------------------------------------------------------------------ plumbing

    private interface Event {
        void tell(RoomObserver o);
    }

    private interface Answer {
        void on(JSONObject response);
    }

    private interface WhiteBoardEvent {
        void tell(WhiteBoardListener w);
    }

    private void notifyWhiteBoard(WhiteBoardEvent e) {
        handler.post(() -> {
            // whiteBoard is read when the task runs, so a listener removed before then is not
            // told.
            if (whiteBoard != null) e.tell(whiteBoard);
        });
    }

    private void notifyObserver(Event e) {
        handler.post(() -> {
            // observer is read when the task runs, so unregistering also drops notices still
            // waiting in the queue.
            if (observer != null) e.tell(observer);
        });
    }

    private void post(String api, Map<String, String> form, Answer answer) {
        // Builds a URL-encoded form body: keys and values are encoded as UTF-8, null values are
        // sent as empty, and pairs are joined with &. Example: serial=1&userrole=2.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        new AsyncHttpUrlConnection("POST", baseUrl + api, body.toString(), new AsyncHttpUrlConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                // HTTP failures come out as onError(802, message), and only for requests that
                // expect an answer.
                if (answer != null) notifyObserver(o -> o.onError(802, errorMessage));
            }

            @Override
            public void onHttpComplete(String response) {
                if (answer == null) return;
                // The answer is parsed and run on the main thread. A body that is not a JSON
                // object reports onError(801, ...) directly, since this code already runs there.
                handler.post(() -> {
                    try {
                        answer.on(new JSONObject(response));
                    } catch (JSONException e) {
                        if (observer != null) observer.onError(801, e.toString());
                    }
                });
            }
        }).send();
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
