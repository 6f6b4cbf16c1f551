/*
 * Holds one room participant's state in two forms: typed fields, and a concurrent map of the same
 * values under their wire keys, so both typed getters and raw key lookups work. Most setters put
 * the value into the map and also store the field. The deprecated constructors go the other way:
 * they parse the "properties" JSON text into the map and copy a few keys into fields. The nested
 * Deserializer builds the user with JsonUtils.jsonToInstance and then copies every top-level key
 * into the map. Publish states live only in the map, video publish counts live in a separate map,
 * and per-stream play flags sit in a PlayingStream built on first use.
 */
package com.velmeren.room.entity;

import android.text.TextUtils;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * Unchecked warnings are suppressed for the cast of the "tk_deviceinfo" value to Map in
 * getProperties.
 */
@SuppressWarnings("unchecked")
public class RoomUser extends BaseEntity {

	@SerializedName("nickname")
	private String nickName = "";
	@SerializedName("id")
	private String peerId = "";
	/**
	 * Stays -1 until a role is parsed or set; the deprecated constructors parse it from the map's
	 * "role" text, e.g. "2" becomes 2.
	 */
	@SerializedName("role")
	private int role = -1;
	@SerializedName("hasaudio")
	private boolean hasAudio = true;
	@SerializedName("hasvideo")
	private boolean hasVideo = true;
	@SerializedName("tk_disablevideo")
    private boolean disablevideo = false;
    @SerializedName("tk_disableaudio")
    private boolean disableaudio = false;
	@SerializedName("candraw")
	private boolean canDraw = false;
	@SerializedName("raisehand")
	private boolean raiseHand;
	@SerializedName("raisehand_ts") /**举手时间·*/
	private long raiseHandTs;
	@SerializedName("servername")
	private String serverName;
	@SerializedName("userid")
	private String userId;
	@SerializedName("tk_maincamera")
	private String tkMainCamera;
	@SerializedName("tk_vicecamera")
	private String tkViceCamera;
	@SerializedName("tk_version")
	private String tkVersion;
	@SerializedName("version")
	private String version;
	@SerializedName("volume")
	private String volume;
	@SerializedName("uiversion")
	private String uiVersion;
	@SerializedName("appType")
	private String appType;
    @SerializedName("devicetype")
	private String deviceType;
    @SerializedName("tk_screenstate")
	private int tkScreenState;
	@SerializedName("isInBackGround")
	private boolean isInBackGround;
	@SerializedName("audioPublished")
	private int audioPublished;
	@SerializedName("tk_ip")
    private String tkIp;
    @SerializedName("tk_area")
    private String tkArea;
    @SerializedName("tk_carrier")
    private String tkCarrier;
    
	/**
	 * Empty after the deprecated constructors when no "properties" text is given.
	 */
	private ConcurrentHashMap<String, Object> properties = new ConcurrentHashMap<String, Object>();
	/**
	 * setStreamType changes this without touching properties.
	 */
	private TK_VIDEO_STREAM_TYPE streamType = TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG;

	/**
	 * Created on the first putState; until then every stream query below answers false and
	 * removeState answers the empty string.
	 */
	private PlayingStream playingStream = null;
	@SerializedName("online")
	private String online;
	/**
	 * Kept apart from properties; clearPublished and clearVideoPublished empty it.
	 */
	private HashMap<String,Integer> videoPublishMap = new HashMap<>();

	/**
	 * Source-only retention, so the marker leaves nothing at runtime and enforces nothing; the int
	 * constants below carry the values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PUBLISHSTATE {}

	/**
	 * audioStatus counts 1 and 3 as sending audio and videoStatus counts 2 and 3 as sending video;
	 * 0, 4 and 5 give 0 in both.
	 */
	public static final int PUBLISH_STATE_NONE = 0;
	public static final int PUBLISH_STATE_AUDIOONLY = 1;
	public static final int PUBLISH_STATE_VIDEOONLY = 2;
	public static final int PUBLISH_STATE_BOTH = 3;
	public static final int PUBLISH_STATE_MUTE_ALL = 4;
	public static final int PUBLISH_STATE_LOCAL = 5;

	/**
	 * setEnableDualStream stores this in properties as 1 or 0 rather than as a boolean; getBoolean
	 * reads either form.
	 */
	@SerializedName("tk_enabledualstream")
	private boolean enableDualStream = false;
	
	@SerializedName("canshare")
	private boolean canShare = false;

	/**
	 * Builds the user from string pairs: "id" becomes peerId, and a non-empty "properties" value
	 * is parsed as JSON into the map, from which role, nickname, hasaudio, hasvideo, candraw and
	 * tk_version are copied into fields. A JSONException is printed and the remaining fields keep
	 * their defaults.
	 */
	@Deprecated
	public RoomUser(java.util.Map<String, String> map) {
		peerId = map.get("id");
		String str1 = map.get("streams");
		String str = map.get("properties");

		if (str != null && !str.isEmpty()) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(str);
				// The parsed map replaces the empty one from the field initializer, so all later
				// lookups and getBoolean read it.
				properties = AppRtcUtils.jsonToMap1(jsonObject);
				if (properties.containsKey("role")) {
					// Parsed from the value's text, so both 2 and "2" give role 2.
					role = Integer.parseInt(properties.get("role").toString());
				}

				if (properties.containsKey("nickname")) {
					nickName = properties.get("nickname").toString();
				}

				// getBoolean turns an absent key into false, so a properties text without
				// "hasaudio" switches off the default true.
				hasAudio = getBoolean("hasaudio");
				hasVideo = getBoolean("hasvideo");
				canDraw = getBoolean("candraw");
				if (properties.containsKey("tk_version")) {
					tkVersion = properties.get("tk_version").toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same path as the Map constructor but reading a JSONObject, where optString yields "" for a
	 * missing "properties" and so skips parsing; this one also copies tk_disablevideo and
	 * tk_disableaudio.
	 */
	@Deprecated
	public RoomUser(JSONObject jsonObject) {
		peerId = jsonObject.optString("id");
		jsonObject.optString("streams");
		String str = jsonObject.optString("properties");
		if (str != null && !str.isEmpty()) {
			JSONObject jsonObject1 = null;
			try {
				jsonObject1 = new JSONObject(str);
				properties = AppRtcUtils.jsonToMap1(jsonObject1);
				if (properties.containsKey("role")) {
					role = Integer.parseInt(properties.get("role").toString());
				}

				if (properties.containsKey("nickname")) {
					nickName = properties.get("nickname").toString();
				}

				hasAudio = getBoolean("hasaudio");
				hasVideo = getBoolean("hasvideo");
                disablevideo = getBoolean("tk_disablevideo");
                disableaudio = getBoolean("tk_disableaudio");
				canDraw = getBoolean("candraw");
				if (properties.containsKey("tk_version")) {
					tkVersion = properties.get("tk_version").toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * A Boolean is returned as is; any other value is read as integer text, so 1 gives true and 0
	 * gives false; a missing key gives false.
	 */
	private boolean getBoolean(String key) {
		if (properties.containsKey(key)) {
			Object tmp = properties.get(key);
			if (tmp instanceof Boolean) {
				return (Boolean) tmp;
			}

			int ret = Integer.valueOf(properties.get(key).toString());
			return ret != 0;
		}

		return false;
	}

	/**
	 * Starts with an empty map and all field defaults; setters then fill both.
	 */
	public RoomUser() {
		properties = new ConcurrentHashMap<String, Object>();
	}

	/**
	 * Returns null only when json is not valid JSON; returns the user read from its "properties"
	 * text when it has one, otherwise this unchanged.
	 */
	public RoomUser parseJson(String json) {
		JSONObject userJson = null;
		try {
			userJson = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (userJson == null) {
			return null;
		}

		// optString yields "" for a missing key, which TextUtils.isEmpty treats as absent, so the
		// method falls through to returning this.
		String property = userJson.optString("properties");
		if (!TextUtils.isEmpty(property)) {
			// Only the nested "properties" text is handed to JsonUtils.jsonToInstance; outer keys
			// such as "id" are not read here.
			return JsonUtils.jsonToInstance(property, RoomUser.class);

		}
		return this;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @return the peerId
	 */
	public String getPeerId() {
		return peerId;
	}
    
	public String getDeviceType() {
		return deviceType;
	}
	
	public String getAppType() {
		return appType;
	}

	/**
	 * @return the properties
	 */
	public ConcurrentHashMap<String, Object> getProperties() {
		// A "tk_deviceinfo" value that is a Map is replaced in the shared map by a JSONObject
		// built from it; once stored it is no longer a Map, so later calls skip this step. The
		// live map is returned, so callers' puts change this user's state.
		if (properties != null && properties.get("tk_deviceinfo") != null) {
			Object object = properties.get("tk_deviceinfo");
			if (object instanceof Map) {
				Map<String, Object> device = (Map<String, Object>) object;
				JSONObject jsonObject = new JSONObject(device);
				properties.put("tk_deviceinfo", jsonObject);
			}
		}
		return properties;
	}

	@Deprecated
	public void setProperties(ConcurrentHashMap<String, Object> properties) {
		// Replaces the backing map outright without re-reading fields from it; a null map makes
		// setters that put into properties throw NullPointerException, while getPublishState
		// treats it as state 0.
		this.properties = properties;
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		// ConcurrentHashMap rejects null values, so a null name only clears the field and leaves
		// any earlier "nickname" entry in the map.
		if (nickName != null) {
			properties.put("nickname", nickName);
		}
		this.nickName = nickName;
	}	
	public void setDeviceType(String deviceType) {
		if (deviceType != null) {
			properties.put("devicetype", deviceType);
		}
		this.deviceType = deviceType;
	}	
	public void setAppType(String appType) {
		if (appType != null) {
			properties.put("appType", appType);
		}
		this.appType = appType;
	}

	/**
	 * @param peerId the peerId to set
	 */
	public void setPeerId(String peerId) {
		// Only the field changes; properties gets no "id" entry.
		this.peerId = peerId;
	}

	/**
	 * @return the hasAudio
	 */
	public boolean isHasAudio() {
		return hasAudio;
	}

	/**
	 * @param hasAudio the hasAudio to set
	 */
	public void setHasAudio(boolean hasAudio) {
		// The boolean goes into the map boxed, which getBoolean returns directly.
		properties.put("hasaudio", hasAudio);
		this.hasAudio = hasAudio;
	}

	/**
	 * @return the hasVideo
	 */
	public boolean isHasVideo() {
		return hasVideo;
	}

	/**
	 * @param hasVideo the hasVideo to set
	 */
	public void setHasVideo(boolean hasVideo) {
		properties.put("hasvideo", hasVideo);
		this.hasVideo = hasVideo;
	}

    public boolean isDisableVideo() {
        return disablevideo;
    }
    
    public void setDisableVideo(boolean disable) {
    	properties.put("tk_disablevideo", disable);
        this.disablevideo = disable;
    }
    
    public boolean isDisableAudio() {
        return disableaudio;
    }
    
    public void setDisableAudio(boolean disable) {
    	properties.put("tk_disableaudio", disable);
        this.disableaudio = disable;
    }

    /**
	 * @return the role
	 */
	public int getRole() {
		return role;
	}

	/**
	 * @param role the role to set
	 */
	public void setRole(int role) {
		// Stored as an Integer, while the deprecated constructors accept any value whose text
		// parses as an int.
		properties.put("role", role);
		this.role = role;
	}

	/**
	 * @return the canDraw
	 */
	public boolean isCanDraw() {
		return canDraw;
	}

	/**
	 * @param canDraw the canDraw to set
	 */
	public void setCanDraw(boolean canDraw) {
		properties.put("candraw", canDraw);
		this.canDraw = canDraw;
	}

	/**
	 * Gson adapter that first builds the user from the whole element with
	 * JsonUtils.jsonToInstance, then walks every top-level key to fill properties or publish
	 * states.
	 */
	public static class Deserializer implements JsonDeserializer<RoomUser> {

		@Override
		public RoomUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			String temp = json.toString();
			RoomUser user = JsonUtils.jsonToInstance(temp, RoomUser.class);
			JsonObject jsonObject = json.getAsJsonObject();
			JSONObject jsonObject1 = null;
			try {
				// A second parse with org.json supplies the values that go into the map, so nested
				// objects arrive as JSONObject rather than Gson elements.
				jsonObject1 = new JSONObject(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
			for (Map.Entry<String, JsonElement> entry : entrySet) {
				String key = entry.getKey();
				// A plain "publishstate" key becomes the default publish state through
				// setPublishState(int).
				if ("publishstate".equals(key)) {
					user.setPublishState(jsonObject.get(key).getAsInt());
				} else if (key.contains("publishstate:")) {
					int publishState = jsonObject.get(key).getAsInt();
					user.setPublishState(key.substring(key.indexOf("publishstate:") + "publishstate:".length()), publishState);
				} else {
					// Every other key, including ones Gson already put into fields, is also copied
					// into the map.
					user.getProperties().put(key, jsonObject1.opt(key));
				}
			}
			return user;
		}

	}

	/**
	 * 获取媒体流状态
	 *
	 * @param stream
	 *            媒体流
	 * @return
	 */
	public boolean hasState(String stream) {
		if (playingStream == null) {
			return false;
		}

		return playingStream.has(stream);
	}

	/**
	 * 移除某个媒体流
	 *
	 * @param stream
	 * @return
	 */
	public String removeState(String stream) {
		// Returns "" rather than null when nothing was recorded.
		if (playingStream == null) {
			return "";
		}
		return playingStream.remove(stream);
	}

	/**
	 * 媒体流是否为小流
	 *
	 * @param stream
	 * @return
	 */
	public boolean isSmall(String stream) {
		if (playingStream == null) {
			return false;
		}

		return playingStream.isSmall(stream);
	}

	/**
	 * 媒体流视频是否暂停
	 *
	 * @param stream
	 */
	public boolean isMuteVideo(String stream) {
		if (playingStream == null) {
			return false;
		}

		return playingStream.isMuteVideo(stream);
	}

	/**
	 * 媒体流音频是否暂停
	 *
	 * @param stream
	 */
	public boolean isMuteAudio(String stream) {
		if (playingStream == null) {
			return false;
		}

		return playingStream.isMuteAudio(stream);
	}

	/**
	 * Creates the PlayingStream on first use, then records the stream's audio mute, video mute and
	 * small-stream flags.
	 */
	public void putState(String stream, boolean isMuteAudio, boolean isMuteVideo, boolean isSmall) {
		if (playingStream == null) {
			playingStream = new PlayingStream();
		}

		playingStream.put(stream, isMuteAudio, isMuteVideo, isSmall);
	}

	public int audioStatus() {
		int publishstate = 0;
		// A missing "publishstate" counts as 0; a present value must be an Integer for the cast.
		publishstate = properties.get("publishstate") == null ? 0 : (Integer) properties.get("publishstate");
		return (publishstate == 1 || publishstate == 3) ? 1 : 0;
	}

	public int videoStatus(String instanceId) {
		// An empty or null instanceId reads the default "publishstate" key; otherwise "cam2", for
		// example, reads "publishstate:cam2".
		String publishState = TextUtils.isEmpty(instanceId) ?
				"publishstate" : "publishstate:" + instanceId;
		int publishstate = properties.get(publishState) == null ? 0 : (Integer) properties.get(publishState);
		// A stored 2 or 3 gives 1; a stored 1 gives 0.
		return (publishstate == 2 || publishstate == 3) ? 1 : 0;
	}

    /**
     * Uses the default key, as an empty instanceId does.
     */
    public int videoStatus() {
		return videoStatus("");
    }

	/**
	 * Returns the raw stored state, 0 when the key is absent; getPublishState(String) does the
	 * same lookup.
	 */
	public int publishState(String instanceId) {
		String publishState;
		if (TextUtils.isEmpty(instanceId)) {
			publishState = "publishstate";
		} else {
			publishState = "publishstate:" + instanceId;
		}
		return properties.get(publishState) == null ? 0 : (Integer) properties.get(publishState);
	}

	/**
	 * Writes the map only; no field tracks publish states, and the key follows the same rule as
	 * publishState.
	 */
	public void setPublishState(String instanceId, int state) {
		String publishState;
		if (TextUtils.isEmpty(instanceId)) {
			publishState = "publishstate";
		} else {
			publishState = "publishstate:" + instanceId;
		}
		properties.put(publishState, state);
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public boolean isEnableDualStream() {
		return enableDualStream;
	}

	public void setEnableDualStream(boolean enableDualStream) {
		properties.put("tk_enabledualstream", enableDualStream ? 1 : 0);
		this.enableDualStream = enableDualStream;
	}

	public boolean isCanShare() {
		return canShare;
	}

	public void setCanShare(boolean canShare) {
		properties.put("canshare", canShare);
		this.canShare = canShare;
	}
	
	public int getTkScreenState() {
		return tkScreenState;
	}

	public void setTkScreenState(int tkScreenState) {
		properties.put("tk_screenstate", tkScreenState);
		this.tkScreenState = tkScreenState;
	}

	public String getTkMainCamera() {
		return tkMainCamera;
	}

	public void setTkMainCamera(String tkMainCamera) {
		// Null values skip the map, as in setNickName.
		if (tkMainCamera != null) {
			properties.put("tk_maincamera", tkMainCamera);
		}
		this.tkMainCamera = tkMainCamera;
	}

	public String getTkViceCamera() {
		return tkViceCamera;
	}

	public void setTkViceCamera(String tkViceCamera) {
		if (tkViceCamera != null) {
			properties.put("tk_vicecamera", tkViceCamera);
		}
		this.tkViceCamera = tkViceCamera;
	}

	public String getTkVersion() {
		return tkVersion;
	}

	public void setTkVersion(String tkVersion) {
		if (tkVersion != null) {
			properties.put("tk_version", tkVersion);
		}
		this.tkVersion = tkVersion;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		if (version != null) {
			properties.put("version", version);
		}
		this.version = version;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		if (volume != null) {
			properties.put("volume", volume);
		}
		this.volume = volume;
	}

	public String getUiVersion() {
		return uiVersion;
	}

	public void setUiVersion(String uiVersion) {
		if (uiVersion != null) {
			properties.put("uiversion", uiVersion);
		}
		this.uiVersion = uiVersion;
	}

	public TK_VIDEO_STREAM_TYPE getStreamType() {
		return streamType;
	}

	public void setStreamType(TK_VIDEO_STREAM_TYPE streamType) {
		this.streamType = streamType;
	}

	public boolean isRaiseHand() {
		return raiseHand;
	}

	public void setRaiseHand(boolean raiseHand) {
		properties.put("raisehand", raiseHand);
		this.raiseHand = raiseHand;
	}

	public long getRaiseHandTs() {
		return raiseHandTs;
	}

	public void setRaiseHandTs(long raiseHandTs) {
		properties.put("raisehand_ts", raiseHandTs);
		this.raiseHandTs = raiseHandTs;
	}
	public String getTkIp() {
		return tkIp;
	}
	public void setTkIp(String tkIp) {
		if (tkIp != null) {
			properties.put("tk_ip", tkIp);
		}
		this.tkIp = tkIp;
	}
	public String getTkArea() {
		return tkArea;
	}
	public void setTkArea(String tkArea) {
		if (tkArea != null) {
			properties.put("tk_area", tkArea);
		}
		this.tkArea = tkArea;
	}

	public String getTkCarrier() {
		return tkCarrier;
	}
	public void setTkCarrier(String tkCarrier) {
		if (tkCarrier != null) {
			properties.put("tk_carrier", tkCarrier);
		}
		this.tkCarrier = tkCarrier;
	}

	public boolean isInBackGround() {
		return isInBackGround;
	}
	public void setInBackGround(boolean inBackGround) {
		properties.put("isInBackGround",inBackGround);
		isInBackGround = inBackGround;
	}

	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		if (serverName != null) {
			properties.put("servername", serverName);
		}
		this.serverName = serverName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		if (userId != null) {
			properties.put("userid", userId);
		}
		this.userId = userId;
	}
	public int getPublishState(){
		// Checks for a null map, which setProperties allows; an absent key gives 0.
		return properties!= null && properties.containsKey("publishstate")?(Integer)properties.get("publishstate"):0;
	}
	public void setPublishState(int publishState){
		// Same effect as setPublishState("", state).
		properties.put("publishstate",publishState);
	}
	public int getAudioPublished() {
		return audioPublished;
	}
	public void setAudioPublished(int audioPublished) {
		properties.put("audioPublished",audioPublished);
		this.audioPublished = audioPublished;
	}
	/**
	 * ConcurrentHashMap iterators tolerate removal during the loop, so keys can be dropped while
	 * walking keySet. Any key containing either word goes, e.g. "videoPublished:cam2" and
	 * "audioPublished".
	 */
	public void clearPublished() {
		Set<String> strings= properties.keySet();
		for (String key : strings){
			if (key.contains("videoPublished")){
				properties.remove(key);
			}else if (key.contains("audioPublished")){
				properties.remove(key);
			}
		}
		// Resetting the field and the side map keeps the getters in step with the removed map
		// entries.
		audioPublished =0;
		videoPublishMap.clear();
	}
	/**
	 * Audio-only variant: videoPublishMap and video keys are left alone.
	 */
	public void clearAudioPublished() {
		Set<String> strings= properties.keySet();
		for (String key : strings){
			if (key.contains("audioPublished")){
				properties.remove(key);
			}
		}
		audioPublished =0;
	}
	/**
	 * Video-only variant: the audioPublished field and audio keys stay.
	 */
	public void clearVideoPublished() {
		Set<String> strings= properties.keySet();
		for (String key : strings){
			if (key.contains("videoPublished")){
				properties.remove(key);
			}
		}
		videoPublishMap.clear();
	}
	public int getPublishState(String streamName){
		String state = TextUtils.isEmpty(streamName) ? "publishstate" : "publishstate:" + streamName;
		return properties != null && properties.containsKey(state)? (Integer)properties.get(state) : 0;
	}
	/**
	 * Reads the side map, not properties; "cam2" reads "videoPublished:cam2", an empty name reads
	 * "videoPublished", and an absent key gives 0.
	 */
	public int getVideoPublished(String streamName){
		String stream;
		if (!TextUtils.isEmpty(streamName)) {
			stream = "videoPublished:" + streamName;
		}else {
			stream = "videoPublished";
		}
        return videoPublishMap.containsKey(stream)?videoPublishMap.get(stream):0;
    }
	/**
	 * Writes only videoPublishMap, so properties gets no "videoPublished" key from this call.
	 */
	public void setVideoPublished(String streamName,int videoPublished){
		String stream;
		if (!TextUtils.isEmpty(streamName)) {
			stream = "videoPublished:" + streamName;
		}else {
			stream = "videoPublished";
		}
		videoPublishMap.put(stream,videoPublished);
	}
}
