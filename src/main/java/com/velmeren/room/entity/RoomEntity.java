/*
 * Holds one classroom's settings as read from JSON by Gson. Each field has a @SerializedName
 * giving the JSON key it is filled from and written back to, so Java names may differ from the
 * keys; for example the "serial" key lands in roomId. Nested JSON objects map to the static nested
 * classes at the bottom of the class, and JSON arrays map to Lists of those or of other bean
 * types. The class has no logic of its own: each getter returns the stored field and each setter
 * overwrites it without checks, so callers enforce any rule about valid values. The only instance
 * field with a starting value is ipType, which begins at IP_TYPE_LEGAL.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 课堂信息基础类
 *
 */
public class RoomEntity extends BaseEntity {
    /**
     * These are the two values the code labels for ipType. setIpType does not restrict input to
     * them, so any other int can still be stored and returned.
     */
    public static final int IP_TYPE_VIRTUAL = 0;   // 虚拟ip
    public static final int IP_TYPE_LEGAL = 1;     // 正式ip

    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    /**
     * The JSON key "serial" fills roomId here. RoomUserInfoBean reads its own "serial" key into a
     * field named serial; the two are separate keys in separate objects.
     */
    @SerializedName("serial")
    private String roomId;
    @SerializedName("roomtype")
    private int roomType;
    /**
     * startTime, duration and endTime are kept as raw strings and nothing in this class parses
     * them. Their format and units are whatever the JSON sent, and a missing key leaves null.
     */
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("duration")
    private String duration;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("userid")
    private String userId;
    /**
     * Primitive int fields such as maxVideo stay 0 when the JSON omits the key, so a missing value
     * cannot be told apart from an explicit 0 in the payload.
     */
    @SerializedName("maxvideo")
    private int maxVideo;
    @SerializedName("roomlayout")
    private String roomLayout;
    @SerializedName("audiomode")
    private String audioMode;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("thirdroomid")
    private String thirdRoomId;
    @SerializedName("companyid")
    private String companyId;
    @SerializedName("colourid")
    private String colourId;
    @SerializedName("livebypass")
    private String liveByPass;
    @SerializedName("num_display")
    private int numDisplay;
    /**
     * delayOverMin, delayClassTime and delayClassTipsTime use camelCase keys, while most keys here
     * are all lower case; the annotation strings must keep that exact casing to match.
     */
    @SerializedName("delayOverMin")
    private int delayOverMin;
    @SerializedName("delayClassTime")
    private int delayClassTime;
    @SerializedName("robotnum")
    private String robotNum;
    @SerializedName("robotprop")
    private String robotProp;
    /**
     * mp4DisplayLogo and mobileNotSupportEnter are ints, so the JSON must carry numbers under
     * these keys for Gson to read them into these fields.
     */
    @SerializedName("mp4_display_logo")
    private int mp4DisplayLogo;
    @SerializedName("mobileNotSupportEnter")
    private int mobileNotSupportEnter;
    @SerializedName("support_connection")
    private String supportConnection;
    @SerializedName("chairmancontrol")
    private String chairmanControl;
    @SerializedName("tplId")
    private String tplId;
    @SerializedName("videoencode")
    private String videoEncode;
    @SerializedName("videotype")
    private int videoType;
    @SerializedName("audioBitrate")
    private int audioBitrate;
    @SerializedName("videowidth")
    private int videoWidth;
    @SerializedName("videoheight")
    private int videoHeight;
    @SerializedName("audioprofile")
    private int audioProfile;
    @SerializedName("voicefile")
    private String voiceFile;
    @SerializedName("videoframerate")
    private int videoFrameRate;
    @SerializedName("stu_dual_cameras")
    private int stuDualCameras;
    @SerializedName("tea_dual_cameras")
    private int teaDualCameras;
    /**
     * newStartTime and newEndTime come from keys separate from starttime and endtime and are
     * stored independently. No code here copies one pair into the other.
     */
    @SerializedName("newstarttime")
    private String newStartTime;
    @SerializedName("newendtime")
    private String newEndTime;
    @SerializedName("delayClassTipsTime")
    private int delayClassTipsTime;
    @SerializedName("pushflowaddr")
    private String pushFlowAddr;
    @SerializedName("pullid")
    private String pullId;
    /**
     * pullUrl holds a nested object deserialized into PullUrlEntity. When "pullurl" is missing the
     * field stays null, so callers must check it before reading any address from it.
     */
    @SerializedName("pullurl")
    private PullUrlEntity pullUrl;
    @SerializedName("servername")
    private String serverName;
    @SerializedName("leaveclassurl")
    private String leaveClassUrl;
    /**
     * The JSON key "bigClassRoom" fills bigRoom, a BigRoom holding parent and children id and
     * serial strings. It is null unless the payload includes that object.
     */
    @SerializedName("bigClassRoom")
    private BigRoom bigRoom;
    @SerializedName("share")
    private ShareEntity share;
    /**
     * trophyList is the "trophy" array. maxTrophies is a separate int, and nothing here compares
     * the list size against it.
     */
    @SerializedName("trophy")
    private List<TrophyEntity> trophyList;
    @SerializedName("maxtrophies")
    private int maxTrophies;
    @SerializedName("localrecordtype")
    private String localRecordType;
    @SerializedName("skinId")
    private String skinId;
    @SerializedName("skinResource")
    private String skinResource;
    @SerializedName("open_uploadfile")
    private int openUploadfile;
    @SerializedName("recorduploadaddr")
    private String recordUpLoadAddr;
    @SerializedName("screenInterval")
    private int screenInterval;
    @SerializedName("tea_subtitle_language")
    private String teaSubtitleLanguage;
    /**
     * subtitle (an int, key "subtitle") and subTitle (a String, key "subTitle") are two JSON keys
     * that differ only in letter case. Gson keeps them apart because key matching is
     * case-sensitive, so their getters and setters must not be swapped.
     */
    @SerializedName("subtitle")
    private int subtitle;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("coursemaxsize")
    private int courseMaxSize;
    /**
     * smallClassWatermark and watermark share the SmallClassWatermark type but come from different
     * keys, so either can be present or null independently of the other.
     */
    @SerializedName("smallClassWatermark")
    private SmallClassWatermark smallClassWatermark;
    @SerializedName("rewardTitleDataList")
    private List<RewardTitleBean> rewardTitleList;
    /**
     * encryptMediaStream is the only boolean field. Its getter therefore uses the isX form instead
     * of getX, and as a primitive it can never hold null.
     */
    @SerializedName("encryptMediaStream")
    private boolean encryptMediaStream;
    @SerializedName("toplimit")
    private String topLimit;
    @SerializedName("is_ai_class")
    private int isAIClass;
    @SerializedName("watermark")
    private SmallClassWatermark watermark;
    @SerializedName("live_introduction")
    private String liveIntroduction;
    /**
     * maxAudio is stored as a String although maxVideo is an int. Any numeric use of it needs
     * parsing, and it may be null when the key is absent.
     */
    @SerializedName("maxaudio")
    private String maxAudio;
    @SerializedName("headerBackgroundColor")
    private String headerBackgroundColor;
    @SerializedName("backgroundcolor")
    private String backgroundColor;
    @SerializedName("backgroundimg")
    private String backgroundImg;
    @SerializedName("customTab")
    private List<CustomTabBean> customTabList;
    @SerializedName("before_start")
    private String beforeStart;
    @SerializedName("classoverurl")
    private String classOverUrl;
    @SerializedName("classroomlogo")
    private String classRoomLogo;
    /**
     * roomUserInfoList is the one list here whose element type, RoomUserInfoBean, is defined in
     * this class.
     */
    @SerializedName("roomUserInfo")
    private List<RoomUserInfoBean> roomUserInfoList;
    @SerializedName("stu_subtitle")
    private int stuSubtitle;
    /**
     * NewWhiteboard and WdMaxVideoNum keep an upper-case first letter. Their setters assign
     * without this. because the lower-case parameter names do not shadow these fields.
     */
    @SerializedName("NewWhiteboard")
    private int NewWhiteboard;
    @SerializedName("whiteboardcolor")
    private String whiteBoardColor;
    @SerializedName("roominfo")
    private String roomInfo;
    @SerializedName("shadeicon")
    private String shadeIcon;
    @SerializedName("smallprogram")
    private String smallProgram;
    @SerializedName("adLink")
    private String adLink;
    /**
     * ipType is the only instance field with an initializer. If Gson builds the object through its
     * no-argument constructor and the JSON has no "ipType" key, the value stays IP_TYPE_LEGAL (1)
     * rather than 0. A payload with "ipType": 0 sets it to IP_TYPE_VIRTUAL.
     */
    @SerializedName("ipType")
    private int ipType = IP_TYPE_LEGAL;
    @SerializedName("synceditingversion")
    private String syncEditingVersion;
    @SerializedName("zipUrl")
    private String zipUrl;
    @SerializedName("islanguagepack")
    private int isLanguagePack;
    /**
     * The accessors for this field are spelled getvCodec and setvCodec, keeping the lower-case v,
     * and callers must use those exact names.
     */
    @SerializedName("vcodec")
    private int vCodec;
    /**
     * The "shopLinks" key fills a single ShopLinkBean object, not a list, even though the key is
     * plural.
     */
    @SerializedName("shopLinks")
    private ShopLinkBean shopLinkBean;
    @SerializedName("WdMaxVideoNum")
    private int WdMaxVideoNum;
    @SerializedName("uliveType")
    private int uliveType;
    @SerializedName("area")
    private String area;
    @SerializedName("warmVideo")
    private String warmVideo;
    @SerializedName("companyidentify")
    private String companyIdentify;
    @SerializedName("foregroundpic")
    private String foreGroundPic;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("helpaddress")
    private String helpAddress;
    @SerializedName("helpcallbackurl")
    private String helpCallbackUrl;

    /**
     * Getters are listed alphabetically and each returns the field as last stored. After Gson
     * reads a payload, any object or list result is null if its key was absent.
     */
    public String getAdLink() {
        return adLink;
    }

    public String getArea() {
        return area;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioMode() {
        return audioMode;
    }

    public int getAudioProfile() {
        return audioProfile;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBeforeStart() {
        return beforeStart;
    }

    /**
     * Returns null unless the payload carried "bigClassRoom", so callers reading parent or
     * children ids must check it first.
     */
    public BigRoom getBigRoom() {
        return bigRoom;
    }

    public String getChairmanControl() {
        return chairmanControl;
    }

    public String getClassOverUrl() {
        return classOverUrl;
    }

    public String getClassRoomLogo() {
        return classRoomLogo;
    }

    public String getColourId() {
        return colourId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyIdentify() {
        return companyIdentify;
    }

    public int getCourseMaxSize() {
        return courseMaxSize;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * entity. The same holds for the other List getters.
     */
    public List<CustomTabBean> getCustomTabList() {
        return customTabList;
    }

    public int getDelayClassTime() {
        return delayClassTime;
    }

    public int getDelayClassTipsTime() {
        return delayClassTipsTime;
    }

    public int getDelayOverMin() {
        return delayOverMin;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getForeGroundPic() {
        return foreGroundPic;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public String getHelpCallbackUrl() {
        return helpCallbackUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the stored int. Compare it against IP_TYPE_VIRTUAL and IP_TYPE_LEGAL, keeping in
     * mind that it starts as 1 and not 0.
     */
    public int getIpType() {
        return ipType;
    }

    public int getIsAIClass() {
        return isAIClass;
    }

    public int getIsLanguagePack() {
        return isLanguagePack;
    }

    public String getLeaveClassUrl() {
        return leaveClassUrl;
    }

    public String getLiveByPass() {
        return liveByPass;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }

    public String getLocalRecordType() {
        return localRecordType;
    }

    public String getMaxAudio() {
        return maxAudio;
    }

    public int getMaxTrophies() {
        return maxTrophies;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public int getMobileNotSupportEnter() {
        return mobileNotSupportEnter;
    }

    public int getMp4DisplayLogo() {
        return mp4DisplayLogo;
    }

    public String getNewEndTime() {
        return newEndTime;
    }

    public String getNewStartTime() {
        return newStartTime;
    }

    public int getNewWhiteboard() {
        return NewWhiteboard;
    }

    public int getNumDisplay() {
        return numDisplay;
    }

    public int getOpenUploadfile() {
        return openUploadfile;
    }

    public String getPullId() {
        return pullId;
    }

    /**
     * Returns the nested PullUrlEntity by reference, so setting its fields through the result
     * updates this room's pull addresses directly.
     */
    public PullUrlEntity getPullUrl() {
        return pullUrl;
    }

    public String getPushFlowAddr() {
        return pushFlowAddr;
    }

    public String getRecordUpLoadAddr() {
        return recordUpLoadAddr;
    }

    public List<RewardTitleBean> getRewardTitleList() {
        return rewardTitleList;
    }

    public String getRobotNum() {
        return robotNum;
    }

    public String getRobotProp() {
        return robotProp;
    }

    /**
     * Returns the value read from the JSON "serial" key, since no key named roomid is mapped.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public String getRoomLayout() {
        return roomLayout;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public List<RoomUserInfoBean> getRoomUserInfoList() {
        return roomUserInfoList;
    }

    public int getScreenInterval() {
        return screenInterval;
    }

    public String getServerName() {
        return serverName;
    }

    public String getShadeIcon() {
        return shadeIcon;
    }

    public ShareEntity getShare() {
        return share;
    }

    public ShopLinkBean getShopLinkBean() {
        return shopLinkBean;
    }

    public String getSkinId() {
        return skinId;
    }

    public String getSkinResource() {
        return skinResource;
    }

    public SmallClassWatermark getSmallClassWatermark() {
        return smallClassWatermark;
    }

    public String getSmallProgram() {
        return smallProgram;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStuDualCameras() {
        return stuDualCameras;
    }

    public int getStuSubtitle() {
        return stuSubtitle;
    }

    /**
     * getSubTitle returns the String from "subTitle". getSubtitle, just below, returns the
     * separate int from "subtitle".
     */
    public String getSubTitle() {
        return subTitle;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public String getSupportConnection() {
        return supportConnection;
    }

    public String getSyncEditingVersion() {
        return syncEditingVersion;
    }

    public int getTeaDualCameras() {
        return teaDualCameras;
    }

    public String getTeaSubtitleLanguage() {
        return teaSubtitleLanguage;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopLimit() {
        return topLimit;
    }

    public String getTplId() {
        return tplId;
    }

    public List<TrophyEntity> getTrophyList() {
        return trophyList;
    }

    public int getType() {
        return type;
    }

    public int getUliveType() {
        return uliveType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoEncode() {
        return videoEncode;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public String getWarmVideo() {
        return warmVideo;
    }

    /**
     * Reads the "watermark" object. getSmallClassWatermark reads the separate
     * "smallClassWatermark" one.
     */
    public SmallClassWatermark getWatermark() {
        return watermark;
    }

    public int getWdMaxVideoNum() {
        return WdMaxVideoNum;
    }

    public String getWhiteBoardColor() {
        return whiteBoardColor;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public int getvCodec() {
        return vCodec;
    }

    public boolean isEncryptMediaStream() {
        return encryptMediaStream;
    }

    /**
     * Each setter below overwrites one field with no validation, null check or notification. The
     * new value is what Gson writes under the annotated key if this object is serialized again.
     */
    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public void setAudioProfile(int audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBeforeStart(String beforeStart) {
        this.beforeStart = beforeStart;
    }

    public void setBigRoom(BigRoom bigRoom) {
        this.bigRoom = bigRoom;
    }

    public void setChairmanControl(String chairmanControl) {
        this.chairmanControl = chairmanControl;
    }

    public void setClassOverUrl(String classOverUrl) {
        this.classOverUrl = classOverUrl;
    }

    public void setClassRoomLogo(String classRoomLogo) {
        this.classRoomLogo = classRoomLogo;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIdentify(String companyIdentify) {
        this.companyIdentify = companyIdentify;
    }

    public void setCourseMaxSize(int courseMaxSize) {
        this.courseMaxSize = courseMaxSize;
    }

    public void setCustomTabList(List<CustomTabBean> customTabList) {
        this.customTabList = customTabList;
    }

    public void setDelayClassTime(int delayClassTime) {
        this.delayClassTime = delayClassTime;
    }

    public void setDelayClassTipsTime(int delayClassTipsTime) {
        this.delayClassTipsTime = delayClassTipsTime;
    }

    public void setDelayOverMin(int delayOverMin) {
        this.delayOverMin = delayOverMin;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEncryptMediaStream(boolean encryptMediaStream) {
        this.encryptMediaStream = encryptMediaStream;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForeGroundPic(String foreGroundPic) {
        this.foreGroundPic = foreGroundPic;
    }

    public void setHeaderBackgroundColor(String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public void setHelpCallbackUrl(String helpCallbackUrl) {
        this.helpCallbackUrl = helpCallbackUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Accepts any int, including values other than the two IP_TYPE constants. Once called, the
     * starting value of IP_TYPE_LEGAL is replaced.
     */
    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public void setIsAIClass(int isAIClass) {
        this.isAIClass = isAIClass;
    }

    public void setIsLanguagePack(int isLanguagePack) {
        this.isLanguagePack = isLanguagePack;
    }

    public void setLeaveClassUrl(String leaveClassUrl) {
        this.leaveClassUrl = leaveClassUrl;
    }

    public void setLiveByPass(String liveByPass) {
        this.liveByPass = liveByPass;
    }

    public void setLiveIntroduction(String liveIntroduction) {
        this.liveIntroduction = liveIntroduction;
    }

    public void setLocalRecordType(String localRecordType) {
        this.localRecordType = localRecordType;
    }

    public void setMaxAudio(String maxAudio) {
        this.maxAudio = maxAudio;
    }

    public void setMaxTrophies(int maxTrophies) {
        this.maxTrophies = maxTrophies;
    }

    public void setMaxVideo(int maxVideo) {
        this.maxVideo = maxVideo;
    }

    public void setMobileNotSupportEnter(int mobileNotSupportEnter) {
        this.mobileNotSupportEnter = mobileNotSupportEnter;
    }

    public void setMp4DisplayLogo(int mp4DisplayLogo) {
        this.mp4DisplayLogo = mp4DisplayLogo;
    }

    public void setNewEndTime(String newEndTime) {
        this.newEndTime = newEndTime;
    }

    public void setNewStartTime(String newStartTime) {
        this.newStartTime = newStartTime;
    }

    public void setNewWhiteboard(int newWhiteboard) {
        NewWhiteboard = newWhiteboard;
    }

    public void setNumDisplay(int numDisplay) {
        this.numDisplay = numDisplay;
    }

    public void setOpenUploadfile(int openUploadfile) {
        this.openUploadfile = openUploadfile;
    }

    public void setPullId(String pullId) {
        this.pullId = pullId;
    }

    public void setPullUrl(PullUrlEntity pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushFlowAddr(String pushFlowAddr) {
        this.pushFlowAddr = pushFlowAddr;
    }

    public void setRecordUpLoadAddr(String recordUpLoadAddr) {
        this.recordUpLoadAddr = recordUpLoadAddr;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this entity.
     */
    public void setRewardTitleList(List<RewardTitleBean> rewardTitleList) {
        this.rewardTitleList = rewardTitleList;
    }

    public void setRobotNum(String robotNum) {
        this.robotNum = robotNum;
    }

    public void setRobotProp(String robotProp) {
        this.robotProp = robotProp;
    }

    /**
     * Whatever is set here is serialized under the "serial" key, not under a key named after the
     * field.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomLayout(String roomLayout) {
        this.roomLayout = roomLayout;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUserInfoList(List<RoomUserInfoBean> roomUserInfoList) {
        this.roomUserInfoList = roomUserInfoList;
    }

    public void setScreenInterval(int screenInterval) {
        this.screenInterval = screenInterval;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setShadeIcon(String shadeIcon) {
        this.shadeIcon = shadeIcon;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setShopLinkBean(ShopLinkBean shopLinkBean) {
        this.shopLinkBean = shopLinkBean;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public void setSkinResource(String skinResource) {
        this.skinResource = skinResource;
    }

    public void setSmallClassWatermark(SmallClassWatermark smallClassWatermark) {
        this.smallClassWatermark = smallClassWatermark;
    }

    public void setSmallProgram(String smallProgram) {
        this.smallProgram = smallProgram;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStuDualCameras(int stuDualCameras) {
        this.stuDualCameras = stuDualCameras;
    }

    public void setStuSubtitle(int stuSubtitle) {
        this.stuSubtitle = stuSubtitle;
    }

    /**
     * Sets the String for "subTitle". The int for "subtitle" is set by setSubtitle just below.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubtitle(int subtitle) {
        this.subtitle = subtitle;
    }

    public void setSupportConnection(String supportConnection) {
        this.supportConnection = supportConnection;
    }

    public void setSyncEditingVersion(String syncEditingVersion) {
        this.syncEditingVersion = syncEditingVersion;
    }

    public void setTeaDualCameras(int teaDualCameras) {
        this.teaDualCameras = teaDualCameras;
    }

    public void setTeaSubtitleLanguage(String teaSubtitleLanguage) {
        this.teaSubtitleLanguage = teaSubtitleLanguage;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopLimit(String topLimit) {
        this.topLimit = topLimit;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    /**
     * Replacing the trophy list leaves maxTrophies unchanged; the two are set separately.
     */
    public void setTrophyList(List<TrophyEntity> trophyList) {
        this.trophyList = trophyList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUliveType(int uliveType) {
        this.uliveType = uliveType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoEncode(String videoEncode) {
        this.videoEncode = videoEncode;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public void setWarmVideo(String warmVideo) {
        this.warmVideo = warmVideo;
    }

    public void setWdMaxVideoNum(int wdMaxVideoNum) {
        WdMaxVideoNum = wdMaxVideoNum;
    }

    public void setWhiteBoardColor(String whiteBoardColor) {
        this.whiteBoardColor = whiteBoardColor;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setvCodec(int vCodec) {
        this.vCodec = vCodec;
    }

    /**
     * 大班课信息
     */
    public static class BigRoom {
        /**
         * BigRoom is declared static, so it can be created without a RoomEntity instance, which
         * lets Gson build it when reading the "bigClassRoom" object. All four values are stored as
         * strings.
         */
        @SerializedName("parentId")
        private String parentId;
        @SerializedName("parentSerial")
        private String parentSerial;
        @SerializedName("childrenId")
        private String childrenId;
        @SerializedName("childrenSerial")
        private String childrenSerial;

        public String getChildrenId() {
            return childrenId;
        }

        public String getChildrenSerial() {
            return childrenSerial;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentSerial() {
            return parentSerial;
        }

        public void setChildrenId(String childrenId) {
            this.childrenId = childrenId;
        }

        public void setChildrenSerial(String childrenSerial) {
            this.childrenSerial = childrenSerial;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentSerial(String parentSerial) {
            this.parentSerial = parentSerial;
        }
    }

    /**
     * 拉流地址
     */
    public static class PullUrlEntity {
        /**
         * Each address in the "pullurl" object is a separate optional string. Any of rtmp, m3u8,
         * flv, webrtc or timeshiftUrl can be null on its own, so a caller choosing a stream must
         * check the one it needs.
         */
        @SerializedName("rtmp")
        private String rtmp;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("flv")
        private String flv;
        @SerializedName("webrtc")
        private String webrtc;
        /**
         * The key is spelled "timeshiftUrl" with a lower-case s, while the field is timeShiftUrl.
         * Only the annotation string has to match the JSON.
         */
        @SerializedName("timeshiftUrl")
        private String timeShiftUrl;

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getTimeShiftUrl() {
            return timeShiftUrl;
        }

        public String getWebrtc() {
            return webrtc;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setTimeShiftUrl(String timeShiftUrl) {
            this.timeShiftUrl = timeShiftUrl;
        }

        public void setWebrtc(String webrtc) {
            this.webrtc = webrtc;
        }
    }

    /**
     * 小班水印
     */
    public static class SmallClassWatermark {
        /**
         * Every watermark setting, including opacity and image size, is kept as a String. Numeric
         * use requires the caller to parse it and to handle null or non-numeric text.
         */
        @SerializedName("watermark_path")
        private String watermarkPath;
        @SerializedName("imgsize")
        private String imgsize;
        @SerializedName("opacity")
        private String opacity;
        @SerializedName("position")
        private String position;

        public String getImgsize() {
            return imgsize;
        }

        public String getOpacity() {
            return opacity;
        }

        public String getPosition() {
            return position;
        }

        public String getWatermarkPath() {
            return watermarkPath;
        }

        public void setImgsize(String imgsize) {
            this.imgsize = imgsize;
        }

        public void setOpacity(String opacity) {
            this.opacity = opacity;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setWatermarkPath(String watermarkPath) {
            this.watermarkPath = watermarkPath;
        }
    }

    /**
     * 房间分享信息
     */
    public static class ShareEntity {
        @SerializedName("share_pic")
        private String sharePic;
        @SerializedName("share_title")
        private String shareTitle;
        @SerializedName("share_description")
        private String shareDescription;
        @SerializedName("share_link")
        private String shareLink;

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }

    /**
     * 课堂所有用户的信息
     */
    public static class RoomUserInfoBean extends BaseEntity {
        /**
         * Unlike the other nested classes, RoomUserInfoBean extends BaseEntity. It is the element
         * type of roomUserInfoList, read from the "roomUserInfo" array.
         */
        @SerializedName("role_id")
        private String roleId;
        @SerializedName("nickname")
        private String nickName;
        @SerializedName("front_user_id")
        private String frontUserId;
        /**
         * This "serial" key belongs to each user entry and is independent of the outer room's
         * "serial", which RoomEntity stores as roomId.
         */
        @SerializedName("serial")
        private String serial;
        /**
         * sendId and receiveId come from "sendid" and "receiveid". All eight fields here are
         * strings, including role_id and state, so comparisons on them must be textual.
         */
        @SerializedName("sendid")
        private String sendId;
        @SerializedName("receiveid")
        private String receiveId;
        @SerializedName("expand")
        private String expand;
        @SerializedName("state")
        private String state;

        public String getExpand() {
            return expand;
        }

        public String getFrontUserId() {
            return frontUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getSendId() {
            return sendId;
        }

        public String getSerial() {
            return serial;
        }

        public String getState() {
            return state;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public void setFrontUserId(String frontUserId) {
            this.frontUserId = frontUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        /**
         * Like every setter in this class, this only replaces the string; nothing else changes as
         * a result.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
