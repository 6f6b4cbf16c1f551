/*
 * Bridges a classroom web page and its native host screen over a JSON message channel. Script
 * calls _js2native, which hops to the UI thread; onJs2Native reads the "type" code from each
 * "nativeWebRtcAction" envelope and sends it to one handle method. Each handler parses its "data"
 * payload with fastjson and forwards the fields to the activity. Replies go back through
 * native2Js, which wraps them in a type/name/code/data envelope and evaluates it as a script. The
 * joinChanneled flag, set from outside and cleared on leave, decides whether stream commands 1005
 * to 1008 are acted on at all.
 */
package com.pritalio.libclass;

import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pritalio.libclass.activities.XdyClassActivity;
import com.pritalio.libclass.model.DynamicSubscriber;
import com.pritalio.libclass.model.MemberModel;
import com.pritalio.libclass.model.UserCell;
import com.pritalio.libclass.model.ViewCell;
import com.pritalio.x5web.utils.X5WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XdyX5WebView extends X5WebView {
    /**
     * Receives every command parsed from the page; every handler except handleSysInfo checks it
     * for null first, so a null activity turns those commands into no-ops.
     */
    private XdyClassActivity xdyClassActivity;
    /**
     * Set only when the main channel is joined, not a sub channel, and read by handleCancelStream,
     * so a cancel that arrives before any main join passes null.
     */
    private String mChannlId;

    /**
     * Only handleLeaveChannel and setJoinChanneled write this flag. While it is false, onJs2Native
     * drops the stream commands 1005 to 1008.
     */
    private boolean joinChanneled = false;
    public boolean isExplorer = false;

    /**
     * Becomes true when a 1001 layout message arrives and false again on 1004 leave.
     */
    boolean userViewInited = false;

    public XdyX5WebView(XdyClassActivity classActivity, AttributeSet attributeSet) {
        super(classActivity, attributeSet);
        xdyClassActivity = classActivity;
        // Exposes the annotated methods of this view to page script as the global xdyAndroid, so
        // the page sends commands with xdyAndroid._js2native(id, json).
        addJavascriptInterface(this, "xdyAndroid");
    }

    // 接收advisor的消息
    private void handleAdvisoryWindows(String data) {
        // Advisor window payloads are passed on whole, with no field checks here.
        LogUtils.operation("3502 handleMediaType msgData:" + data);
        JSONObject jsonObject = JSON.parseObject(data);
        if(xdyClassActivity!= null){
            xdyClassActivity.showAdvisoryWindow(jsonObject);
        }
    }



    /**
     *{
     *     "uid": 110
     * }
     * @param data
     */
    private void handleCancelStream(String data) {
        LogUtils.operation("1008 handleCancelStream msgData:" + data);
        JSONObject jsonObject  = JSON.parseObject(data);
        // getInteger returns a boxed value, so a payload without "uid" throws while unboxing.
        // onJs2Native catches that and prints it.
        int uid = jsonObject.getInteger("uid");
        if(xdyClassActivity != null){
            // The channel id comes from the last main-channel join, not from this payload.
            xdyClassActivity.cancelStream(uid, mChannlId);
        }
    }

    /**
     *{
     *     "action": "back"
     * }
     * @param data
     */
    private void handleClassInfo(String data) {
        // Only "action" is read here; the raw payload also goes to js2Native so the activity can
        // read any other fields.
        LogUtils.operation("1052 handleLeaveChannel msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        String action = joinChannelJs.getString("action");
        if(xdyClassActivity != null){
            xdyClassActivity.js2Native(action, data);
        }
    }

    // 返回设备信息给web
    private void handleDeviceInfo(String msgData) {
        // The device info map is wrapped unchanged as the data of a 2010 reply, which is the
        // request code 1010 plus 1000.
        Map<String, Object> map = DeviceHelper.deviceInfo(XdyClassEngine.getInstance().getApplicationContext(), xdyClassActivity);
        String msgName = "设备信息";
        native2Js("2010",0, msgName, new JSONObject(map));
    }

    /**
     *{
     *     "list": [
     *         {
     *             "nodeId": 111
     *         }
     *     ]
     * }
     * @param data
     */
    private void handleDynamicSubscribe(String data) {
        // Example: {"list":[{"nodeId":111},{"nodeId":222}]} gives the node id list [111, 222], in
        // the order the page sent them.
        LogUtils.operation("1017 handleDynamicSubscribe msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        // The list is taken out as JSON text and parsed again into typed DynamicSubscriber
        // objects.
        String list = joinChannelJs.getString("list");
        List<DynamicSubscriber> dynamicSubscribers = JSON.parseArray(list, DynamicSubscriber.class);
        List<Integer> nodeIds = new ArrayList<>();
        for (DynamicSubscriber dynamicSubscriber : dynamicSubscribers){
            nodeIds.add(dynamicSubscriber.nodeId);
        }
        if(xdyClassActivity != null){
            xdyClassActivity.onDynamicSubscriber(nodeIds);
        }

    }

    /**
     * The log tag reads handleVolume, but this handler serves message 1021 and passes the parsed
     * object to onGoUpLayoutUpdate.
     */
    private void handleGoUpLayoutUpdate(String data) {
        LogUtils.operation("1021 handleVolume msgData:" + data);
        JSONObject js  = JSON.parseObject(data);
        if(xdyClassActivity != null){
            xdyClassActivity.onGoUpLayoutUpdate(js);
        }
    }

    // 隐藏loading框
    private void handleHideLoading() {
        // Message 3503 has no payload; it only hides the native loading view.
        if(xdyClassActivity!= null){
            xdyClassActivity.hideLoadingView();
        }
    }

    private void handleInputContent(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        // Missing keys give null strings, which are passed through unchanged.
        String value = jsonObject.getString("value");
        String warnMsg = jsonObject.getString("warnMsg");
        if(xdyClassActivity != null){
            xdyClassActivity.onInputContent(value, warnMsg);
        }
    }

    /**
     *{
     *     "appId": "",
     *     "domain": "",
     *     "secretKey": "",
     *     "sdkType": "",
     *     "channelId": "2342A",
     *     "uid": 110,			//登陆uid
     *     "channelMode": "",	// LiveBroadcasting:直播
     *     "channelKey": "<CHANNEL_KEY>", //rtmp token
     *     "videoProfile":
     *		{
     *			"width": 640,	// 宽高必填
     *			"height":"480",
     *			"frameRate": 15,
     *			"bitrate": 500
     *		} //分辨率
     * }
     * @param data
     */
    private void handleJoinChannel(String data, String msgName) {
        // The payload is parsed twice so that removing the credentials from the logging copy
        // leaves them in the copy used to join.
        JSONObject joinChannelJs  = JSON.parseObject(data);
        JSONObject logJs = JSON.parseObject(data);
        // secretKey and channelKey are dropped before the payload is written to the operation log.
        logJs.remove("secretKey");
        logJs.remove("channelKey");
        LogUtils.operation("1003 handleJoinChannel msgData:" + logJs + "msgName:" + msgName);
        String appId = joinChannelJs.getString("appId");
        String domain = joinChannelJs.getString("domain");
        String secretKey = joinChannelJs.getString("secretKey");
        String sdkType = joinChannelJs.getString("sdkType");
        String channelId = joinChannelJs.getString("channelId");
        int uid = joinChannelJs.getInteger("uid");
        String channelMode = joinChannelJs.getString("channelMode");
        String channelKey = joinChannelJs.getString("channelKey");
        String videoProfile = joinChannelJs.getString("videoProfile");
        // videoDynamicSubscribe is unboxed too, so this key and "uid" must be present or the
        // handler throws before any join.
        boolean videoDynamicSubscribe = joinChannelJs.getBoolean("videoDynamicSubscribe");

        if(xdyClassActivity!= null){
            // Before joining, the activity gets a "join" notice of the form
            // {"uid":110,"type":"1003"}, built fresh here rather than taken from the raw payload.
            JSONObject jsd = new JSONObject();
            jsd.put("uid", uid);
            jsd.put("type", "1003");
            String msg = jsd.toJSONString();
            xdyClassActivity.js2Native("join", msg);
            // The same type 1003 serves two joins, picked by name: "加入频道" joins the main channel
            // and records its id. Any other name joins a sub channel with only the id, uid, appId
            // and channel key.
            if(msgName.equals("加入频道")) {
                mChannlId = channelId;
                xdyClassActivity.joinChannel(channelId, uid, appId, domain, secretKey, sdkType, channelMode, channelKey, videoProfile, videoDynamicSubscribe);
            }else {
                xdyClassActivity.joinSubChannel(channelId, uid, appId, channelKey);
            }
        }
    }

    /**
     *{
     *     "channelId": "2342A",
     *     "uid": 110,				//离开uid
     *     "action": "exitlive!live-disconnect!true!0|1",	// 0:主动退出 1:被动断开
     * }
     *
     * @param data
     */
    private void handleLeaveChannel(String data) {
        // Both state flags are cleared first, before anything is parsed, so they are reset even if
        // the payload turns out to be malformed.
        LogUtils.operation("1004 handleLeaveChannel msgData:" + data);
        joinChanneled = false;
        userViewInited = false;
        JSONObject joinChannelJs  = JSON.parseObject(data);
        int uid  = joinChannelJs.getInteger("uid");
        String channelId  = joinChannelJs.getString("channelId");
        String action = joinChannelJs.getString("action");
        // Only the js2Native call sits inside the try. A failure there is swallowed, and the
        // finally block still ends the class, but a parse failure above happens before the try and
        // does not reach it.
        try {
            if(xdyClassActivity != null){
                xdyClassActivity.js2Native(action, data);
            }
        } catch (Exception e) {
            // 异常也会在finally中结束课堂
        }finally {
            if(xdyClassActivity != null){
                xdyClassActivity.handelWebLeaveChannel();
            }
        }
    }

    /**
     * The incoming payload is only logged. The reply is always a 2000 message carrying
     * {"os":"android"}, so the page can tell the host platform.
     */
    private void handleLoadWebView(String data) {
        LogUtils.operation("1000 handleLoadWebView msgData:" + data);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("os", "android");
        String msgName = "加载webview";
        native2Js("2000",0, msgName, jsonObject);
    }

    // 媒体类型改变
    private void handleMediaType(String data){
        // The media type object goes through unchanged; the activity reads its fields.
        LogUtils.operation("1030 handleMediaType msgData:" + data);
        JSONObject js  = JSON.parseObject(data);
        if(xdyClassActivity!= null){
            xdyClassActivity.onMediaType(js);
        }
    }

    /**
     *{
     *     "mute":false,
     *     "uid": 110			//推流静音uid
     * }
     * @param data
     */
    private void handleMuteAudio(String data) {
        LogUtils.operation("1007 handleMuteAudio msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        // "mute" and "uid" are both unboxed, so both keys must be present.
        boolean mute = joinChannelJs.getBoolean("mute");
        int uid  = joinChannelJs.getInteger("uid");
        if(xdyClassActivity != null){
            xdyClassActivity.handleWebMuteAudio(uid, mute);
        }
    }

    /**
     *{
     *     "mute":false,
     *     "uid": 110		//推流静音uid
     * }
     * @param data
     */
    private void handleMuteVideo(String data) {
        LogUtils.operation("1006 handleMuteVideo msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        // Mirrors handleMuteAudio, but calls the video mute handler on the activity.
        boolean mute = joinChannelJs.getBoolean("mute");
        int uid  = joinChannelJs.getInteger("uid");
        if(xdyClassActivity != null){
            xdyClassActivity.handleWebMuteVideo(uid, mute);
        }
    }

    private void handleOpenDebug(String msgData) {
        JSONObject jsonObject = JSON.parseObject(msgData);
        // The integer is passed unchanged; what each value means is up to openDebugView.
        int open = jsonObject.getInteger("open");
        if(xdyClassActivity != null){
            xdyClassActivity.openDebugView(open);
        }
    }

    /**
     *{
     *     "uid": 110,				//推流uid
     *     "userName": "",
     *     "userRole": "BROADCASTER",
     *     "audio": true,			//是否推音频
     *     "video": true			//是否推视频
     * }
     * @param data
     */
    private void handlePushStream(String data) {
        LogUtils.operation("1005 handlePushStream msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        // userName and userRole are read but not forwarded. The activity gets only the uid, the
        // video and audio flags, and two fixed trailing arguments.
        int uid  = joinChannelJs.getInteger("uid");
        String userName = joinChannelJs.getString("userName");
        String userRole = joinChannelJs.getString("userRole");
        boolean hasVideo = joinChannelJs.getBoolean("video");
        boolean hasAudio = joinChannelJs.getBoolean("audio");
        if(xdyClassActivity != null){
            xdyClassActivity.pushStream(uid, hasVideo, hasAudio, false,"");
        }
    }

    private void handleScreenShare(String msgData) {
        // Screen share requests are only logged; nothing is forwarded to the activity.
        LogUtils.operation("1012 handleScreenShare msgData:" + msgData);
    }

    /**
     *
     *{
     *     "topCenter":{
     *         "visible": false,
     *         "data":{
     *         }
     *     },
     *     "leftCenter":{
     *         "visible": false,
     *         "data":{
     *         }
     *     },
     *     "rightCenter":{
     *         "visible": false,
     *         "data":{
     *         }
     *     },
     *     "leftBottom":{
     *         "visible": false,
     *         "data":{
     *         }
     *     },
     *     "rightBottomNormal":"2",
     *     "hideFloatBox":{
     *         "visible": false,
     *         "style":{
     *         },
     *         "data":{
     *         }
     *     }
     * }
     * @param data
     */
    private void handleShowFloatBox(String data) {
        // The float box layout object, with its region keys, goes to the activity whole.
        LogUtils.operation("1031 handleShowFloatBox msgData:" + data);
        JSONObject js  = JSON.parseObject(data);
        if(xdyClassActivity!= null){
            xdyClassActivity.onShowFloatBox(js);
        }
    }

    /**
     *{
     *   "deviceId":"",
     *   "label": "",
     * }
     * @param data
     */
    private void handleSwitchCamera(String data) {
        LogUtils.operation("1015 handleSwitchCamera msgData:" + data);
        JSONObject jsonObject = JSON.parseObject(data);
        // Both values may be null if the page leaves them out; the activity decides how to treat
        // that.
        String deviceId = jsonObject.getString("deviceId");
        String label = jsonObject.getString("label");
        if(xdyClassActivity != null){
            xdyClassActivity.onSwitchCamera(deviceId, label);
        }
    }

    private void handleSysInfo(String msgData) {
        // The volume gain stored under "volumeValue" in the private preferences file
        // "sp_volumeValue" defaults to 0 when nothing was saved, and is added into the system info
        // map before the 2009 reply.
        int volumeGain = xdyClassActivity.getSharedPreferences("sp_volumeValue", 0).getInt("volumeValue", 0);
        Map<String, Object> map = DeviceHelper.systemInfo();
        map.put("volumeGain", volumeGain);
        String msgName = "系统信息";
        native2Js("2009",0, msgName, new JSONObject(map));
    }

    /**
     *{
     *     "list":
     *     [
     *         {
     *             "uid":"646",
     * 			   "nodeId": "123456789"
     *         }
     * 		],
     *     "liveRole": "teacher1",
     *     "liveGradation": ""
     * }
     * @param data
     */
    private void handleUpDownStage(String data) {
        LogUtils.operation("1014 handleUpDownStage msgData:" + data);
        JSONObject jsonObject = JSON.parseObject(data);
        String list = jsonObject.getString("list");
        // Each list entry becomes a UserCell, carrying fields such as uid and nodeId, for the
        // stage change.
        List<UserCell> userCells = JSON.parseArray(list, UserCell.class);
        if(xdyClassActivity != null){
            xdyClassActivity.onUpDownStage(userCells);
        }
    }

    /**
     *{
     *     "list":
     *     [
     *       {
     *       		"userUid": "5"
     *       		"nodeId": "123456789"
     *       		"userName": "5"
     *      }
     * 		]
     * }
     * @param data
     */
    private void handleUserList(String data) {
        LogUtils.operation("1002 handleUserList msgData:" + data);
        JSONObject jsonObject = JSON.parseObject(data);
        String list = jsonObject.getString("list");
        // Members come out of the same list-as-text, then typed-parse step the other list handlers
        // use.
        List<MemberModel> memberModels = JSON.parseArray(list, MemberModel.class);
        if(xdyClassActivity != null){
            xdyClassActivity.setMemberList(memberModels);
        }
    }

    /**
     *{
     *     "layout": "Lclass",  //当前布局
     *     "list":
     *     [
     *       {
     *       	"index": 1 , // 0：在主屏；其他：在视图面板对应数字上
     *       	"status": false , // false：屏幔关；true：屏幔开
     *       	"width": 168 ,
     *       	"height": 95 ,
     *       	"x": 0 ,
     *       	"y": 305 ,
     *       	"room": {
     *       		"nodeId": "123456789" ,
     *       		"channelId": "" ,
     *       		"assistantsScreenMode": "" ,
     *       		"advisor": "-1" ,
     *       		"advisorChannel": "" ,
     *       		"studentChannel": "" ,
     *       		"teacherChannel": "1"
     *       },
     *       list: [{
     *       		"uid":"646",
     * 			"nodeId": "123456789"
     *       		"userName": "5"  // 属性与userView中用户属性一致，其他属性有所区别
     *             "userType":1 , // 1老师，2学生，3助教，4巡课，5旁听，6offline
     *             "userStatus":1 , // null 在视图界面  1 在主屏   2 下台  3 上台
     *             "userRole" :宿管老师
     *             "audio" : 2, // 0，关闭； 1， 打开但没音量；2，正常
     *             "video" : 2, // 0，关闭； 1， 打开但没视频；2，正常
     *             "mediaType" : 0 , // 推流端类型, 0 sdk，1 ffmpeg30帧，2 ffmpeg15帧
     *             "isGroupLeader ": true
     *       	}]
     *       }
     * 	]
     * }
     * @param data
     */
    private void handleUserView(String data){
        LogUtils.operation("1001 handleUserView msgData:" + data);
        // The flag is set before parsing, so a malformed layout message still marks the view as
        // set up.
        userViewInited = true;
        JSONObject jsonObject = JSON.parseObject(data);
        String list = jsonObject.getString("list");
        // Each ViewCell describes one layout slot with its position, size, room and nested user
        // list.
        List<ViewCell> viewCells = JSON.parseArray(list, ViewCell.class);
        if(xdyClassActivity != null){
            xdyClassActivity.layoutUserView(viewCells);
        }
    }

    private void handleVolume(String data) {
        LogUtils.operation("1020 handleVolume msgData:" + data);
        // The object goes to onPlayBackVolume as is; no field is read here.
        JSONObject js  = JSON.parseObject(data);
        if(xdyClassActivity != null){
            xdyClassActivity.onPlayBackVolume(js);
        }
    }

    private void handleWebDialog(String data){
        // The raw payload is forwarded under the fixed action "webDialog" without being parsed.
        if(xdyClassActivity != null){
            xdyClassActivity.js2Native("webDialog", data);
        }
    }

    private void handleWifiSetting(){
        // 提供设置网络的接口--打开网络设置
        if (xdyClassActivity != null) {
            // No payload is read; message 1050 only opens the network settings screen.
            xdyClassActivity.showWifiSetting();
        }
    }

    /**
     *{
     *     "list": [111]
     * }
     * @param data
     */
    private void handleZoomSingleVideo(String data) {
        LogUtils.operation("1040 handleZoomSingleVideo msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        String list = joinChannelJs.getString("list");
        JSONArray nodeIds = JSON.parseArray(list);
        // An empty list leaves nodeId at 0. Example: {"list":[111,222]} zooms only 111, and any
        // later ids are ignored.
        int nodeId = 0;
        if (nodeIds.size()>0){
            nodeId = nodeIds.getIntValue(0);;
        }
        if(xdyClassActivity != null){
            xdyClassActivity.onZoomSingleVideo(  nodeId);
        }
    }

    /**
     *{
     *     "list": [
     *         {
     *             "nodeId": 111
     *         }
     *     ]
     * }
     * @param data
     */
    private void handleZoomVideo(String data) {
        LogUtils.operation("1013 handleZoomVideo msgData:" + data);
        JSONObject joinChannelJs  = JSON.parseObject(data);
        String list = joinChannelJs.getString("list");
        // Entries are parsed as UserCell objects, and only their nodeId values are kept, in order.
        List<UserCell> dynamicSubscribers = JSON.parseArray(list, UserCell.class);
        List<Integer> nodeIds = new ArrayList<>();
        for (UserCell dynamicSubscriber : dynamicSubscribers){
            nodeIds.add(dynamicSubscriber.nodeId);
        }
        if(xdyClassActivity != null){
            xdyClassActivity.onZoomVideo( nodeIds);
        }
    }

    //加入webrtc的透传消息
    private void onJs2Native(String messageId, String data){
        // Only the "nativeWebRtcAction" channel is handled; messages with any other id are ignored
        // without being logged.
        switch (messageId) {
            case "nativeWebRtcAction": {
                if (xdyClassActivity!= null) {
                    // Every envelope on this channel is logged before parsing, including the ones
                    // the join gate drops below.
                    xdyClassActivity.logMessage(data);
                }
                try {
                    JSONObject webObject = JSON.parseObject(data);
                    String msgType = webObject.getString("type");
                    String msgData = webObject.getString("data");
                    String msgName = webObject.getString("name");

                    // A non-numeric type throws here, and the catch below handles it, so a bad
                    // envelope is dropped without stopping later ones.
                    int intMsgTpye = Integer.parseInt(msgType);
                    // 未加入频道时忽略1005~1008的推流相关消息
                    if(intMsgTpye > 1004 && !this.isJoinChanneled() && intMsgTpye < 1009){
                        return;
                    }
                    // The switch compares the original string, so "1005" matches but a padded form
                    // such as "01005" parses to the same number and matches no case.
                    switch (msgType) {
                        case "1000"://通知 Native 加载引擎
                            handleLoadWebView(msgData);
                            break;
                        case "1001"://布局用户
                            handleUserView(msgData);
                            break;
                        case "1002"://用户列表
                            handleUserList(msgData);
                            break;
                        case "1003"://加入频道
                            handleJoinChannel(msgData, msgName);
                            break;
                        case "1004"://离开频道
                            handleLeaveChannel(msgData);
                            break;
                        case "1005"://视频推流
                            handlePushStream(msgData);
                            break;
                        case "1006"://视频静音
                            handleMuteVideo(msgData);
                            break;
                        case "1007"://音频静音
                            handleMuteAudio(msgData);
                            break;
                        case "1008"://取消推流
                            handleCancelStream(msgData);
                            break;
                        // 1009 and 1010 are requests that the native side answers with replies
                        // 2009 and 2010.
                        case "1009"://sys info
                            handleSysInfo(msgData);
                            break;
                        case "1010"://device info
                            handleDeviceInfo(msgData);
                            break;
                        case "1011":
                            handleOpenDebug(msgData);
                            break;
                        case "1012":
                            handleScreenShare(msgData );
                            break;
                        case "1013":
                            handleZoomVideo(msgData);
                            break;
                        case "1040":
                            handleZoomSingleVideo(msgData);
                            break;
                        case "1014":
                            handleUpDownStage(msgData);
                            break;
                        case "1015":
                            handleSwitchCamera(msgData);
                            break;
                        case "1017":
                            handleDynamicSubscribe(msgData);
                            break;
                        case "1020":
                            handleVolume(msgData);
                            break;
                        case "1021":
                            handleGoUpLayoutUpdate(msgData);
                            break;
                        case "1030":
                            handleMediaType(msgData);
                            break;
                        case "1031":
                            handleShowFloatBox(msgData);
                            break;
                        case "3501":
                            handleInputContent(msgData);
                            break;
                        case "3502":
                            handleAdvisoryWindows(msgData);
                            break;
                        case "3503":
                            handleHideLoading();
                            break;
                        case "1050":// 网络设置
                            handleWifiSetting();
                            break;
                        case "1051":// web弹窗
                            handleWebDialog(msgData);
                            break;
                        case "1052":// 课堂信息
                            handleClassInfo(msgData);
                            break;
                        // Unknown type codes are dropped after logging, with no reply to the page.
                        default:
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * JS调用jsInterface
     */
    @JavascriptInterface
    public void _js2native(String messageId, String v) {
        // If the activity is gone the message is dropped, because there is no UI thread to hand it
        // to.
        if(xdyClassActivity!= null){
            // Bridge calls come in on a background thread, not the UI thread, and every handler
            // touches views, so the work is posted to the UI thread. The order of calls is kept
            // there.
            xdyClassActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onJs2Native(messageId, v);
                }
            });
        }

    }

    /**
     * Read by the stream gate in onJs2Native.
     */
    public boolean isJoinChanneled() {
        return joinChanneled;
    }

    public void native2Js(String msgData){
        // msgData goes into the script as is, so the caller must pass text that is already a valid
        // JavaScript expression.
        loadUrl("javascript:_native2js(nativeWebRtcAction," + msgData + ")");
    }

    /**
     * The only way to open the stream gate in onJs2Native; handleLeaveChannel closes it again.
     */
    public void setJoinChanneled(boolean joinChanneled) {
        this.joinChanneled = joinChanneled;
    }

    public void native2Js(String messageType, int errorCode, String msgName, JSONObject msgData){
        String msg = null;
        JSONObject nativeJs = new JSONObject();
        nativeJs.put("type", messageType);
        nativeJs.put("name", msgName);
        nativeJs.put("code", errorCode);
        // For the two named video data messages only the inner "data" value of msgData is sent, so
        // the page does not get a second wrapper. Every other message embeds msgData whole.
        if((msgName != null && msgName.equals("推流视频数据")) || (msgName != null && msgName.equals("远端视频数据"))){
            nativeJs.put("data", msgData.get("data"));
        }else {
            nativeJs.put("data", msgData);
        }
        // Example envelope: {"type":"2000","name":"加载webview","code":0,"data":{"os":"android"}}.
        String jsonData = nativeJs.toJSONString();
        // 转义后放入单引号JS字符串
        String escapedData = jsonData.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // The envelope goes in as a single-quoted string argument. Backslashes are doubled first
        // so that the backslashes added for quotes are not doubled again. U+2028 and U+2029 are
        // escaped because they end a line in JavaScript string literals.
        msg = "_native2js(\"nativeWebRtcAction\",'" + escapedData + "')";
        loadUrl("javascript:" + msg);
        // The unescaped JSON is logged, so the log shows what the page parses, not the script
        // text.
        if(xdyClassActivity != null){
            xdyClassActivity.logMessage(jsonData);
        }
    }
}
