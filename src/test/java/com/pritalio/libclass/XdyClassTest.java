/*
 * Robolectric tests of the web classroom's native bridge. The page side is imitated by calling the
 * xdyAndroid JavaScript interface with a type, name and data JSON message. Native replies come
 * back as javascript: urls, which PageWebView records and sent() parses back into JSON.
 * XdyClassEngine is a singleton whose RTC engine outlives the activity, so tearDown leaves and
 * destroys it. The tests that call join() capture engine callbacks through a proxy handler into
 * events, which names(), remoteUid() and localVideoStats() read. Across the tests the file covers
 * joining, publishing, muting, permission prompts, remote users, engine choice by sdkType, video
 * profile presets, debug logging and join failures.
 */
package com.pritalio.libclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.agora.AgoraEngine;
import com.av.xrtc.hrtc.HwRtcEngine;
import com.av.xrtc.nertc.WangYiEngine;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.trtc.TengXunEngine;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.huawei.rtc.HRTCEngine;
import com.main.classroom.UtilClassroomInit;
import com.main.classroom.XdyActivity;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.pritalio.libclass.activities.XdyClassActivity;
import com.pritalio.libclass.model.PlayerView;
import com.tencent.trtc.TRTCCloud;
import com.torretix.online.utils.Classroom;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the web classroom runs on any application: the app's own CommonApp is not needed by it
@Config(application = Application.class, shadows = XdyClassTest.PageWebView.class)
public class XdyClassTest {
    /**
     * The only name under which a 1003 message joins;
     * bridgeJoinsOnlyByTheJoinNameAndIgnoresPushesBeforeJoining shows another name doing nothing.
     */
    private static final String JOIN = "加入频道";
    /**
     * Every message native sends to the page starts with this; sent() strips it along with the
     * closing two characters.
     */
    private static final String PREFIX = "javascript:_native2js(\"nativeWebRtcAction\",'";
    /**
     * Two tiles, v1 and v2, so the grid is expected to hold two children after this layout.
     */
    private static final String LAYOUT = "{list:[{id:'v1',userRole:'normal',width:20,height:15,left:0,top:0},"
            + "{id:'v2',userRole:'normal',width:20,height:15,left:20,top:0}]}";

    /** Keeps every url the web view loads: the page, then each message sent to it. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * The list is static and shared by all web views, so setUp clears it; otherwise an earlier
         * test's messages could satisfy sent().
         */
        static final List<String> loaded = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // The url is recorded before delegating, so the normal shadow behaviour is kept as
            // well.
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry holds the callback's method name and its argument array.
     */
    private final List<Object[]> events = new ArrayList<>();
    private XdyClassActivity activity;

    @Before
    public void setUp() {
        PageWebView.loaded.clear();
        // Camera and microphone are granted by default; the permission test denies them again
        // before entering.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Null when nothing joined; otherwise the engine of a previous test would still be in its
        // channel.
        XrtcEngine engine = XdyClassEngine.getInstance().getRtcEngine();
        if (engine != null) {
            engine.leaveChannel();
            engine.destroy();
        }
    }

    /** The app's entry: an Xdy lesson's classroom url, through Classroom and UtilClassroom, opens XdyActivity. */
    private void enterXdyLesson() {
        // Must be set before enterClassroom, which is then expected to start XdyActivity through
        // the application.
        UtilClassroomInit.application = app;
        Classroom.enterClassroom("http://localhost:8080/classroom/pclive.xuedianyun.com/pcRelease/index.html#/?classId=7", app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XdyActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(XdyActivity.class, started).setup().get();
        // The expected url keeps the query after the fragment, with mobileWeb twice and the app's
        // native_version appended.
        assertTrue(PageWebView.loaded.contains("http://localhost:8080/classroom/pclive.xuedianyun.com/pcRelease/index.html"
                + "?classId=7&mobileWeb=true&mobileWeb=true&appVersion=" + activity.getString(R.string.native_version)));
        // The layout comes before the join, so the tiles exist when the channel is joined with a
        // 640*480 30 fps profile.
        page("1001", LAYOUT);
        page("1003", JOIN, "{appId:'app1',sdkType:'agora',channelId:'c7',uid:7,channelMode:'LiveBroadcasting',"
                + "channelKey:'k',videoProfile:{width:640,height:480,frameRate:30},videoDynamicSubscribe:false}");
    }

    @Test
    public void joinWebClassPublishMuteAndLeave() {
        enterXdyLesson();
        ViewGroup grid = activity.findViewById(R.id.live_video_grid_layout2);
        assertEquals(2, grid.getChildCount());
        JSONObject joined = sent("2003");
        assertEquals(7, joined.getJSONObject("data").getIntValue("uid"));
        // The join reply names the engine type that was picked for sdkType agora.
        assertEquals("Agora", joined.getJSONObject("data").getString("rtcType"));

        page("1005", "{uid:7,userName:'me',userRole:'BROADCASTER',audio:true,video:true}");
        assertEquals(0, sent("2005").getIntValue("code"));
        PlayerView self = activity.getPlayerViewByUid(7);
        assertEquals(View.VISIBLE, self.getCardView().getVisibility());
        // The own tile shows a SurfaceView as the local video view.
        assertTrue(self.getVideoParentView().getChildAt(0) instanceof SurfaceView);

        // the engine's stats reach the page: the anchor sends the 640*480 30 fps preset
        idle(2000);
        // 3001 messages repeat over time; sent() returns the latest.
        JSONObject stats = sent("3001").getJSONObject("data");
        assertEquals(480, stats.getJSONObject("videoStats").getIntValue("encodedFrameHeight"));
        assertEquals(30, stats.getJSONObject("videoStats").getIntValue("sentFrameRate"));
        assertTrue(stats.getJSONObject("audioStats").getIntValue("sentBitrate") > 0);

        page("1007", "{uid:7,mute:true}");
        assertTrue(sent("2007").getJSONObject("data").getBooleanValue("mute"));
        idle(2000);
        // After the 1007 message the audio bitrate drops to 0, and after 1006 the video bitrate
        // does.
        assertEquals(0, sent("3001").getJSONObject("data").getJSONObject("audioStats").getIntValue("sentBitrate"));
        page("1006", "{uid:7,mute:true}");
        assertTrue(sent("2006").getJSONObject("data").getBooleanValue("mute"));
        idle(2000);
        assertEquals(0, sent("3001").getJSONObject("data").getJSONObject("videoStats").getIntValue("sentBitrate"));

        // Leaving reports the uid in 2004 and empties the grid.
        page("1004", "{channelId:'c7',uid:7,action:'exitlive!live-disconnect!true!0'}");
        assertEquals(7, sent("2004").getJSONObject("data").getIntValue("uid"));
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void publishingAfterTheStoragePromptAsksForCameraAndMicrophoneOnce() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        enterXdyLesson();
        assertTrue(com.torretix.online.start.Phone.allow(activity)); // the storage prompt of the start, answered as the system does
        page("1005", "{uid:7,userName:'me',userRole:'BROADCASTER',audio:true,video:true}");
        // Camera and microphone are asked for together, in one request of two permissions.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Nothing is published until the permission request is answered.
        assertNull(sent("2005")); // waits for the answer
        assertTrue(com.torretix.online.start.Phone.allow(activity));
        idle(0);
        assertEquals(0, sent("2005").getIntValue("code"));
        assertEquals(View.VISIBLE, activity.getPlayerViewByUid(7).getCardView().getVisibility());
        // the page stops the publishing: the own tile goes
        page("1008", "{uid:7}");
        // Stopping the publish replies with code 1 and removes the own tile.
        assertEquals(1, sent("2008").getIntValue("code"));
        assertNull(activity.getPlayerViewByUid(7));
    }

    @Test
    public void onlyTheClassroomsOwnPagesGetCameraAndMicrophone() {
        enterXdyLesson();
        // The XdyX5WebView is the first child of the webView1 container.
        XdyX5WebView web = (XdyX5WebView) ((ViewGroup) activity.findViewById(R.id.webView1)).getChildAt(0);
        List<String> answers = new ArrayList<>();
        // The first origin is the class page's own server; the second stands for a frame from
        // another site.
        for (String origin : new String[]{"http://localhost:8080/", "https://video.example/"}) {
            shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse(origin); }
                public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
                public void grant(String[] resources) { answers.add(origin + " granted " + resources.length); }
                public void deny() { answers.add(origin + " denied"); }
            });
        }
        // the class page itself keeps its camera and microphone; a frame of another site gets neither
        assertEquals(List.of("http://localhost:8080/ granted 2", "https://video.example/ denied"), answers);
    }

    @Test
    public void aRemoteUserWhoJoinsGetsAVideoTileAndLeavesIt() {
        enterXdyLesson();
        // Makes the engine report user 8 as joined; false below reports it as gone.
        RtcEngine.remoteUser(8, true);
        idle(0);
        PlayerView remote = activity.getPlayerViewByUid(8);
        assertEquals(View.VISIBLE, remote.getCardView().getVisibility());
        assertTrue(remote.getVideoParentView().getChildAt(0) instanceof SurfaceView);
        RtcEngine.remoteUser(8, false);
        idle(0);
        // A remote user leaving is reported to the page with its uid, and its tile goes.
        assertEquals(8, sent("2004").getJSONObject("data").getIntValue("uid"));
        assertNull(activity.getPlayerViewByUid(8));
    }

    @Test
    public void sdkTypePicksTheEngineThatJoinsPublishesAndLeaves() {
        // Each runnable makes one SDK's engine report user 8 as joined, with the uid as a string
        // or an int as that SDK takes it.
        Runnable hw = () -> HRTCEngine.remoteUser("8", true), wy = () -> NERtcEx.remoteUser(8, true);
        Runnable tx = () -> TRTCCloud.remoteUser("8", true), ag = () -> RtcEngine.remoteUser(8, true);
        // Columns are the sdkType string, the expected engine class, the RtcType and the
        // remote-join runnable; the sdkType is matched regardless of case, and webrtc maps to the
        // Agora engine.
        Object[][] cases = {{"Huawei", HwRtcEngine.class, RtcType.Huawei, hw}, {"NETEASE", WangYiEngine.class, RtcType.NetEase, wy},
                {"tencent", TengXunEngine.class, RtcType.Tencent, tx}, {"webrtc", AgoraEngine.class, RtcType.Agora, ag}};
        for (Object[] c : cases) {
            // Cleared for each case so that callbacks from the previous engine do not count.
            events.clear();
            assertEquals(0, join((String) c[0], "1400000001", "{width:640,height:480,frameRate:15}"));
            XrtcEngine engine = XdyClassEngine.getInstance().getRtcEngine();
            assertEquals(c[1], engine.getClass());
            assertEquals(c[2], XrtcEngine.getRtcType());
            // publishing as the class page's 1005 does: anchor role, local view
            engine.switchRole(RoleType.ANCHOR);
            engine.setLocalVideo(new FrameLayout(app), true, RenderMode.HIDDEN, new UserParam(5));
            LocalVideoStats stats = localVideoStats();
            // A missing stats event counts as 0, so the failure names the SDK instead of throwing.
            assertEquals(c[0] + " stats", 480, stats == null ? 0 : stats.encodedFrameHeight);
            // a second participant reaches the listeners as joined with its first video frame
            ((Runnable) c[3]).run();
            idle(0);
            assertEquals(c[0] + " remote", 8, remoteUid("onUserJoined"));
            assertEquals(c[0] + " remote", 8, remoteUid("onFirstRemoteVideoDecoded"));
            // Leaving must produce onLeaveChannel after onJoinChannelSuccess was seen.
            engine.leaveChannel();
            idle(0);
            assertTrue(c[0] + " " + names(), names().contains("onJoinChannelSuccess") && names().contains("onLeaveChannel"));
            engine.destroy();
        }
    }

    @Test
    public void videoProfileTakesTheSameSizePresetElseKeepsTheDefault() {
        // same size, no preset at 20 fps: the first 640*480 preset (15 fps)
        join("agora", "app1", "{width:640,height:480,frameRate:20}");
        LocalVideoStats stats = localVideoStats();
        assertEquals(480, stats.encodedFrameHeight);
        assertEquals(15, stats.sentFrameRate);
        // tearDown is called mid-test to destroy the first engine, so the second join builds a new
        // one.
        tearDown();
        // no preset of that size: the engine's own 640*360
        join("agora", "app1", "{width:100,height:70,frameRate:15}");
        assertEquals(360, localVideoStats().encodedFrameHeight);
    }

    @Test
    public void bridgeJoinsOnlyByTheJoinNameAndIgnoresPushesBeforeJoining() {
        // Built directly, without the Classroom entry or a layout from LAYOUT.
        activity = Robolectric.buildActivity(XdyClassActivity.class).setup().get();
        page("1001", "{list:[{id:'v1',userRole:'normal',width:20,height:15,left:0,top:0}]}");
        String join = "{appId:'app1',sdkType:'agora',channelId:'c8',uid:8,channelMode:'LiveBroadcasting',"
                + "channelKey:'k',videoDynamicSubscribe:false}";
        // A 1003 message under another name must not join, so the later publish is ignored too.
        page("1003", "加入副频道", join);
        page("1005", "{uid:8,audio:true,video:true}");
        assertNull(sent("2003"));
        assertNull(sent("2005"));
        assertNull(activity.getPlayerViewByUid(8));
    }

    @Test
    public void theDebugLogShowsEachMessageOnItsOwnLine() {
        activity = Robolectric.buildActivity(XdyClassActivity.class).setup().get();
        // Message 1011 with open:1 turns on the debug log; each logged message ends in a newline.
        page("1011", "{open:1}");
        page("1001", LAYOUT);
        assertTrue(((TextView) activity.findViewById(R.id.log_viewer)).getText().toString().endsWith("}\n"));
    }

    @Test
    public void aTencentClassJoinsWithThePagesSecretKey() {
        activity = Robolectric.buildActivity(XdyClassActivity.class).setup().get();
        // A tencent join carries the page's secretKey, and the reply reports the Tencent type.
        page("1003", JOIN, "{appId:'1400000001',sdkType:'tencent',channelId:'c9',uid:9,secretKey:'s',channelKey:'k',videoDynamicSubscribe:false}");
        assertEquals("Tencent", sent("2003").getJSONObject("data").getString("rtcType"));
    }

    @Test
    public void failedJoinsAreReportedToThePage() {
        activity = Robolectric.buildActivity(XdyClassActivity.class).setup().get();
        // the engine cannot be created without an appId
        page("1003", JOIN, "{appId:'',sdkType:'agora',channelId:'c9',uid:9,videoDynamicSubscribe:false}");
        // The failed join is logged in a 3003 message with joinChanneled false.
        JSONObject log = sent("3003").getJSONObject("data");
        assertEquals("c9", log.getString("joinChannel"));
        assertEquals(Boolean.FALSE, log.getBoolean("joinChanneled"));
        // Tencent refuses app id 0 and raises the error
        page("1003", JOIN, "{appId:'0',sdkType:'tencent',channelId:'c9',uid:9,secretKey:'s',videoDynamicSubscribe:false}");
        JSONObject error = sent("3003");
        assertEquals("RTC错误", error.getString("name"));
        assertTrue(error.getJSONObject("data").getIntValue("code") != 0);
        // No join reply is sent after either failure.
        assertNull(sent("2003"));
    }

    /**
     * Joins channel c1 as uid 5 in Communication mode and returns joinChannel's result, 0 on
     * success in these tests. It then registers a handler that records every callback into events.
     */
    private int join(String sdkType, String appId, String videoProfile) {
        int ret = XdyClassEngine.getInstance().joinChannel(app, "c1", 5, appId, "", "secret", sdkType,
                "Communication", "k", videoProfile, false);
        XdyClassEngine.getInstance().registerEventHandler((IEngineEventHandler) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IEngineEventHandler.class}, (p, m, a) -> {
                    // Object methods are answered locally so the handler can be stored and
                    // compared: hashCode by identity, equals by reference, anything else returning
                    // the string "events".
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : "events";
                    }
                    events.add(new Object[]{m.getName(), a});
                    return null;
                }));
        return ret;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] e : events) {
            names.add((String) e[0]);
        }
        return names;
    }

    private int remoteUid(String event) {
        for (Object[] e : events) {
            if (e[0].equals(event)) {
                // The first argument of the callback is read as a UserParam.UUID to get the uid.
                return ((UserParam.UUID) ((Object[]) e[1])[0]).getUid();
            }
        }
        return -1;
    }

    private LocalVideoStats localVideoStats() {
        // Advances the clock by 2 s so periodic stats fire, then keeps the last non-null
        // onVideoStats argument.
        idle(2000);
        LocalVideoStats last = null;
        for (Object[] e : events) {
            Object[] args = (Object[]) e[1];
            if (e[0].equals("onVideoStats") && args[0] != null) {
                last = (LocalVideoStats) args[0];
            }
        }
        return last;
    }

    private void page(String type, String data) {
        // Most messages use their type as their name; only joins use a separate name.
        page(type, type, data);
    }

    /** What the class page does: xdyAndroid._js2native("nativeWebRtcAction", {type, name, data}). */
    private void page(String type, String name, String data) {
        ViewGroup holder = activity.findViewById(R.id.webView1);
        XdyX5WebView web = (XdyX5WebView) holder.getChildAt(0);
        JSONObject msg = new JSONObject();
        msg.put("type", type);
        msg.put("name", name);
        // Data is parsed so it is nested as an object; single-quoted keys as the page writes them
        // are accepted by fastjson's parse.
        msg.put("data", JSON.parse(data));
        ((XdyX5WebView) shadowOf(web).getJavascriptInterface("xdyAndroid"))._js2native("nativeWebRtcAction", msg.toJSONString());
        idle(0);
    }

    /** The last message of this type sent to the page, or null. */
    private static JSONObject sent(String type) {
        // Scanning backwards makes the latest message of a type win.
        for (int i = PageWebView.loaded.size() - 1; i >= 0; i--) {
            String url = PageWebView.loaded.get(i);
            if (url.startsWith(PREFIX)) {
                // For a url ending ,'{"type":"2003"}') the prefix and the final ') are cut,
                // leaving {"type":"2003"}; then escaped quotes and backslashes are restored.
                String json = url.substring(PREFIX.length(), url.length() - 2).replace("\\'", "'").replace("\\\\", "\\");
                JSONObject msg = JSON.parseObject(json);
                if (type.equals(msg.getString("type"))) {
                    return msg;
                }
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs whatever falls due; with 0 only tasks already
        // due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
