package com.main.classroom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.torretix.zoom_sdk.ZoomSdkUtil;
import com.velmeren.room.TKRoomManager;

import java.io.Serializable;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UtilClassroom {

    private static UtilClassroom classroomInit;

    /**
     * User id as text. An empty value means it is unset, and the map builders then leave out
     * "userid".
     */
    public static String sid = "";
    private static String talkHost = "global.talk-cloud.net";
    public static String name = "";


    int lesson_id = 0;

    /**
     * After any open* call at most one of these three fields is non-null. openClassroom() checks
     * them in the order Xdy, Tky, CC.
     */
    Map openClassRommTkyMap = null;
    Map openClassRommXdyMap = null;
    Map<String, String> openClassRommCCVideoMap = null;

    private UtilClassroom() {
    }

    /**
     * 解析h5链接 获取参数
     */
    private Map<String, Object> getH5Params(String encode) {

        // The whole string is decoded before splitting, so an encoded & or = inside a value also
        // acts as a separator. Pairs without a value are dropped, only the text between the first
        // and second = is kept, and a repeated key keeps its last value. For example,
        // "serial=12&pwd=a=b&x" gives serial→12 and pwd→a.
        Map<String, Object> params = new HashMap();
        String decode = Uri.decode(encode);
        String[] array = decode.split("&");
        for (int i = 0; i < array.length; i++) {
            String[] nameAndValue = array[i].split("=");
            if (nameAndValue.length > 1) {
                params.put(nameAndValue[0], nameAndValue[1]);
            }
        }
        return params;
    }

    public static UtilClassroom getInstance() {
        // Creates the single instance on the first call; the pending maps live on it.
        if (classroomInit == null) {
            classroomInit = new UtilClassroom();
        }
        return classroomInit;
    }

    public static String getTalkHost() {
        return talkHost;
    }

    public static String getUserId() {
        return sid;
    }

    /**
     * 获取用户名
     */
    public static String getUserName() {
        return name;
    }

    /**
     * 根据url 获取指定参数的
     */
    private String getValueByName(String url, String paramName) {
        // With no '?' the index is -1, so the whole URL is scanned. The first pair that contains
        // paramName anywhere is taken and "paramName=" is stripped from it; "" is returned when
        // nothing matches. For "p?serial=9&recordpath=/r/1", serial gives "9".
        int nPos = url.indexOf("?");
        String strParam = url.substring(nPos + 1);
        String[] array = strParam.split("&");
        String retString = "";
        for (String arr : array) {
            if (arr.contains(paramName)) {
                retString = arr.replace(paramName + "=", "");
                break;
            }
        }
        return retString;
    }

    /**
     * The map must hold roomid, userid, role, username and password, since each is read with
     * toString. userid is stored under the key accountId.
     */
    private void openCCVideo(Map map) {
        openClassRommXdyMap = null;
        openClassRommTkyMap = null;
        openClassRommCCVideoMap = new HashMap<>();
        openClassRommCCVideoMap.put("roomid", map.get("roomid").toString());
        openClassRommCCVideoMap.put("accountId", map.get("userid").toString());
        openClassRommCCVideoMap.put("role", map.get("role").toString());
        openClassRommCCVideoMap.put("username", map.get("username").toString());
        openClassRommCCVideoMap.put("password", map.get("password").toString());

        // With only the CC map set, this reaches openCCVideoClassroom.
        openClassroom();
    }

    private void openCCVideoClassroom() {
        String liveId = openClassRommCCVideoMap.get("roomid");
        String userId = openClassRommCCVideoMap.get("accountId");
        String role = openClassRommCCVideoMap.get("role");
        String username = openClassRommCCVideoMap.get("username");
        String password = openClassRommCCVideoMap.get("password");


    }

    private void openTky(Map map) {
        // Becomes the only pending map, so openClassroom() takes the Tky branch.
        this.openClassRommTkyMap = map;
        openClassRommXdyMap = null;
        openClassRommCCVideoMap = null;

        openClassroom();
    }

    private void openTkyClassroom(Map map) {
        // A null map does nothing. Otherwise the preview flag is written synchronously with commit
        // before launch. The map then goes into TkyActivity's static field and the intent extra,
        // and it must be Serializable for the extra cast. NEW_TASK is needed because the start
        // uses the application context.
        if (map == null) {
            return;
        }

        SharedPreferences sharedPreferences = UtilClassroomInit.application.getSharedPreferences("RoomNuberAndNick", 0); //存在则打开它，否则创建新的Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putBoolean("isPreview", false);
        editor.commit();//提交修改

        TkyActivity.map = map;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(UtilClassroomInit.application, TkyActivity.class);
        intent.putExtra("map", (Serializable) map);
        UtilClassroomInit.application.startActivity(intent);
    }

    private void openXdy(Map map) {
        this.openClassRommXdyMap = map;
        openClassRommTkyMap = null;
        openClassRommCCVideoMap = null;

        openClassroom();
    }

    private void openXdyClassroom(Map map) {
        // Needs a "dataUrl" entry, as openClassroom(url) sets. The engine is given XdyActivity as
        // the class to show.
        MyXdyClassEngine.getInstance().joinClass(UtilClassroomInit.application, XdyActivity.class, map.get("dataUrl").toString());
    }

    public static Map<String, String> parseCCUrl(String url) {
        try {
            URL url1 = new URL(url);
            String query = url1.getQuery();
            Map<String, String> queryPairs = new HashMap<String, String>();
            if (query != null) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    if (idx > 0) {
                        queryPairs.put(pair.substring(0, idx), pair.substring(idx + 1));
                    }
                }
            }
            return queryPairs;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<String, String>();
        }
    }

    public static void setTalkHost(String host) {
        talkHost = host;
    }

    /**
     * 设置用户名
     */
    public static void setUserName(String name) {
        UtilClassroom.name = name;
    }

    public static void setUserId(int sid) {
        // Stored as text; urlJoinRoom and openClassroom(url) compare it with "" to decide whether
        // to send a user id.
        UtilClassroom.sid = String.valueOf(sid);
    }

    /**
     * 根据 talk 链接进入课堂
     */
    private void urlJoinRoom(Map<String, Object> params, String url) {
        if (url.startsWith("enterroomnew://")) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userrole", params.get("logintype"));
            map.put("host", getTalkHost());
            map.put("port", 443);
            map.put("serial", params.get("serial"));
            map.put("nickname", params.get("nickname"));
            map.put("tk_version", "1");
            if (!getUserId().equals("")) {
                map.put("userid", getUserId());
            }
            map.put("clientType", "2");
            openTkyClassroom(map);
        }

    }

    /**
     * 进入课堂
     */
    public boolean enterClassroom(String url) {
        // Same as passing classroom id 0.
        return enterClassroom(url, 0);
    }

    /**
     * 进入课堂
     */
    public boolean enterClassroom(String url, int classroom_id) {
        // Live-class markers are tested before playback markers, so a URL that carries both opens
        // live. Only playback types 1 and 3 open playback. A false result tells the caller the
        // link was not recognized.
        lesson_id = classroom_id;
        if (url.contains("pclive.xuedianyun.com/pcRelease")
                || url.contains("pclive.xuedianyun.com/pcBase")
                || url.contains("WebAPI/entry/")
                || url.contains("zoom.us")
                || (url.contains("class.csslcloud.net/classroom"))) {
            openClassroom(url);
            return true;
        } else if (url.contains("playback_classroom_type=1") || url.contains("playback_classroom_type=3")) {
            openPlayback(url);
            return true;
        }
        return false;
    }

    public void enterClassroomBroadcast(Context context, String activity) {
    }

    public void goToLessonFinishPage(Context context) {
        try {
            // Does nothing when no finish page is configured, and launch errors are printed and
            // dropped. NEW_TASK lets the start work when the context is not an activity.
            Class lessonFinishPage = UtilClassroomInit.getLessonFinishPage();
            if (lessonFinishPage != null) {
                Intent intent = new Intent(UtilClassroomInit.application, lessonFinishPage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加入zoom课堂
     *
     * @param url zoom的地址
     */
    public void joinZoom(Context context, String url) {
        // The channel constant picks between the SDK join, which passes the stored user name, and
        // the web page route.
        if ("qqe".equals(UtilClassroomInit.APP_MY_CHANNEL)) {
            joinZoomForSDK(context, url, UtilClassroom.getUserName());
        } else {
            joinZoomForWeb(context, url);
        }
    }

    public String generateSignature(String cid) {
        // Signs the meeting id with the app key pair held in UtilClassroomInit.
        return UtilClassroomInit.generateSignatureForWeb(UtilClassroomInit.QQ_VT_ZOOM_APPKEY, UtilClassroomInit.QQ_VT_ZOOM_APPSECRET, cid);
    }

    public void joinZoomForSDK(Context context, String url, String name) {
        ZoomSdkUtil.joinMeeting(context, url, name);
    }

    public void joinZoomForWeb(Context context, String url) {
        try {
            Map params = null;
            // Any query is parsed for pwd and cut off before the path is split. Path segments are
            // lower-cased, and the one after "j" becomes cid, so ".../j/123?pwd=ab" gives cid
            // "123" and pwd "ab". Errors, such as "j" being the last segment, are printed and
            // nothing is launched.
            if (url.indexOf("?") != -1) {
                params = getH5Params(url.substring(url.indexOf("?") + 1));
                url = url.substring(0, url.indexOf("?"));
            }
            String[] array = url.toLowerCase().split("/");
            String cid = "";
            String pwd = "";
            for (int i = 1; i < array.length; i++) {
                if (array[i].equals("j")) {
                    cid = array[i + 1].trim();
                }
            }
            if (params != null && params.containsKey("pwd")) {
                pwd = params.get("pwd").toString();
            }

            // The user name is URL-encoded with the platform default charset, while cid and pwd go
            // in as they are. cid stays "" when no "j" segment exists.
            String new_parame = "?s=" + generateSignature(cid) + "&cid=" + cid + "&name=" + URLEncoder.encode(UtilClassroom.getUserName()) + "&pwd=" + pwd + "&lang=" + UtilClassroomInit.StuLang;
            String newUrl = "https://zoom.classroom.example/index.html" + new_parame;
            Intent intent = new Intent(UtilClassroomInit.application, ZoomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", newUrl);
            UtilClassroomInit.application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void logoutClassroomBroadcast(Context context, String activity) {
    }

    /**
     * 进入课堂
     */
    public void openClassroom(String url) {
        // The first matching marker wins and returns. The Xdy branch removes "#/" and appends
        // mobileWeb=true, then stores the whole URL as dataUrl.
        if (url.contains("pclive.xuedianyun.com/pcRelease")
                || url.contains("pclive.xuedianyun.com/pcBase")) {
            Map<String, Object> map = new HashMap<String, Object>();
            url = url.replace("#/", "") + "&mobileWeb=true";
            map.put("dataUrl", url);
            openXdy(map);
            return;
        }

        if (url.contains("WebAPI/entry/")) {
            // The URL is lower-cased before splitting, so values such as serial and username
            // arrive in lower case. Each key segment takes the next segment as its value, so a key
            // must not be the last segment. For example,
            // ".../entry/serial/555/username/ann/usertype/2/pid/77" gives serial 555, nickname
            // ann, userrole 2 and userid "77".
            String[] array = url.toLowerCase().split("/");
            int usertype = 2;
            String serial = null;
            String confuserpwd = null;
            String assistantpwd = null;
            String username = null;
            // "-1" means no pid; an empty or "undefined" value leaves it at "-1".
            String pid = "-1";
            for (int i = 1; i < array.length; i++) {
                if (array[i].equals("serial")) {
                    serial = array[i + 1].trim();
                } else if (array[i].equals("username")) {
                    username = array[i + 1].trim();
                } else if (array[i].equals("confuserpwd")) {
                    confuserpwd = array[i + 1].trim();
                } else if (array[i].equals("assistantpwd")) {
                    assistantpwd = array[i + 1].trim();
                }
                if (array[i].equals("usertype")) {
                    usertype = Integer.parseInt(array[i + 1].trim());
                }
                if (array[i].equals("pid")) {
                    String pidValue = array[i + 1].trim();
                    if (pidValue != null && !pidValue.equals("") && !pidValue.equals("undefined")) {
                        pid = pidValue;
                    }
                }
            }

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userrole", usertype);
            map.put("host", getTalkHost());
            map.put("port", 443);
            map.put("serial", serial);
            map.put("nickname", username);
            // When confuserpwd is missing or 16 or more characters long, a fixed password chosen
            // by usertype is used instead.
            if (confuserpwd != null && confuserpwd.length() < 16) {
                map.put("password", confuserpwd);
            } else {
                map.put("password", usertype == 4 ? "567890" : "123456");
            }

            // Only usertype 2 sends a userid: the link's pid if there is one, else the stored user
            // id, else none.
            if (usertype == 2) {
                if (!pid.equals("-1")) {
                    map.put("userid", "" + pid);
                } else if (!getUserId().equals("")) {
                    map.put("userid", getUserId());
                }
            }
            map.put("tk_version", "1");
            map.put("clientType", "2");
            openTky(map);
            return;
        }

        if (url.contains("zoom.us")) {
            // Handed over with the application context; no pending map is stored for this route.
            joinZoom(UtilClassroomInit.application, url);
            return;
        }

        if (url.contains("class.csslcloud.net/classroom")) {

            Map<String, String> map = parseCCUrl(url);
            openCCVideo(map);
        }
    }

    public void openClassroom() {
        // Checks Xdy first, then Tky, then CC; with none set, nothing happens. Because the pending
        // maps stay set, calling this again relaunches the last stored room.
        if (openClassRommXdyMap != null) {
            openXdyClassroom(openClassRommXdyMap);
        } else if (openClassRommTkyMap != null) {
            openTkyClassroom(openClassRommTkyMap);
        } else if (openClassRommCCVideoMap != null) {
            openCCVideoClassroom();
        }
    }

    /**
     * 根据talk链接播放回放 或则在回放中通过scheme 启动app 播放需要调用此方法
     *
     * @param url talk 回放链接
     */
    public void openPlayback(String url) {
        // Values come from getValueByName, so absent parameters become "". The recording path is
        // joined to the stored host on port 8081, so recordpath "/rec/1" gives host +
        // ":8081/rec/1". An isPlayBack value of "1" makes TkyActivity join the playback room. The
        // pending maps and the preview flag are left untouched.
        String classroomType = getValueByName(url, "playback_classroom_type");
        String recordpath = getValueByName(url, "recordpath");
        String serial = getValueByName(url, "serial");
        String recordtitle = getValueByName(url, "recordtitle");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("host", getTalkHost());
        map.put("path", getTalkHost() + ":8081" + recordpath);
        map.put("serial", serial);
        map.put("recordtitle", recordtitle);
        map.put("nickname", getUserName());
        map.put("isPlayBack", "1");

        TkyActivity.map = map;
        Intent intent = new Intent();
        intent.setClass(UtilClassroomInit.application, TkyActivity.class);
        intent.putExtra("map", (Serializable) map);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UtilClassroomInit.application.startActivity(intent);

    }

    /**
     * 通过Talk有回放的情况下处理
     */
    public void openPlaybackForTalk(String url) {
        openPlayback(url);
    }

    /**
     * 通过雪店云有回放的情况下处理
     */
    public void openPlaybackForXueDianYun(String url) {
        // Goes through openClassroom(url), so only its live-class markers take effect.
        openClassroom(url);
    }

    /**
     * 进教室的另一个方法
     */
    public void talkEnterCalssroom(Intent intent) {
        if (intent != null && intent.getData() != null) {

            if (intent.getData().toString().startsWith("enterroomnew://")) {
                String tkUrl = intent.getData().toString();

                // 去掉协议段和host段，解析url里携带的各种参数
                String param = tkUrl.substring(tkUrl.indexOf("?") + 1);
                Map params = getH5Params(param);
                //判断当前是否在课堂中，如果在课堂中
                if (RoomSession.isInRoom) {
                    //判断加入课堂的房间号和当前课堂的房间号是否相同，相同什么都不用处理，不同先离开当前课堂再进入
                    //serial 房间号
                    if (params != null && params.size() > 0 && !params.get("serial").equals(RoomVariable.serial)) {
                        TKRoomManager.getInstance().leaveRoom();
                        urlJoinRoom(params, tkUrl);
                    }
                } else {
                    urlJoinRoom(params, tkUrl);
                }
            }

        }
    }

}
