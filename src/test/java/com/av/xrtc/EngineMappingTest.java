/*
 * Checks how each vendor engine behind XrtcEngine receives settings and reports results: encoder
 * presets, render modes and remote statistics. Engines are built either through
 * XdyClassEngine.joinChannel or directly with create. A proxy handler collects every onVideoStats
 * call into videoStats, and values handed to an SDK are read back from its private fields by
 * reflection. Each test ends with engine null, so tearDown acts only on an engine left by a
 * failing run.
 */
package com.av.xrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.av.xrtc.agora.AgoraEngine;
import com.av.xrtc.agora.AgoraStats;
import com.av.xrtc.agora.AgoraVideoEnc;
import com.av.xrtc.hrtc.HwRtcEngine;
import com.av.xrtc.hrtc.HwRtcVideoEnc;
import com.av.xrtc.nertc.NERtcStatsObserverTemp;
import com.av.xrtc.nertc.WangYiEngine;
import com.av.xrtc.nertc.WyRtcVideoEnc;
import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.trtc.TencentVideoEnc;
import com.av.xrtc.trtc.TengXunEngine;
import com.av.xrtc.trtc.TengXunStats;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.av.xrtc.type.VideoEncodeType;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.pritalio.libclass.XdyClassEngine;
import com.tencent.trtc.TRTCStatistics;

import io.agora.rtc.IRtcEngineEventHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineMappingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The argument arrays of the onVideoStats calls: index 0 is the local stats and index 1 the
     * remote stats. The first test skips entries whose index 0 is null.
     */
    private final List<Object[]> videoStats = new ArrayList<>();
    /**
     * The engine under test; tearDown leaves its channel and destroys it when it is not null.
     */
    private XrtcEngine engine;

    /**
     * Also called by the first test after each case, so one vendor's engine is gone before the
     * next vendor joins.
     */
    @After
    public void tearDown() {
        if (engine != null) {
            engine.leaveChannel();
            engine.destroy();
        }
    }

    @Test
    public void eachEngineEncodesThePresetOfItsOwnTableAndFallsBackTo240p() throws Exception {
        // 424*240 is Agora's own; Huawei and NetEase keep 320*240, TRTC takes its nearest 480*270
        Object[][] cases = {{"agora", 424, 240}, {"huawei", 320, 240}, {"netease", 320, 240}, {"tencent", 480, 270}};
        for (Object[] c : cases) {
            // Cleared per case so the stats read below come only from this vendor's engine.
            videoStats.clear();
            XdyClassEngine.getInstance().joinChannel(app, "c1", 5, "1400000001", "", "secret", (String) c[0],
                    "Communication", "k", "{width:640,height:480,frameRate:15}", false);
            engine = XdyClassEngine.getInstance().getRtcEngine();
            engine.addEventHandler(handler());
            engine.switchRole(RoleType.ANCHOR);
            // The expected sizes are 240p rows, not the 640*480 of the join configuration, so this
            // call is what sets the encoded size.
            engine.configVideoEncoder(VideoEncodeType.VIDEO_ENCODE_240P_4);
            engine.setLocalVideo(new FrameLayout(app), true, RenderMode.HIDDEN, new UserParam(5));
            // Advances the main looper's clock by two seconds so that stats reports queued on it
            // are delivered.
            idle(2000);
            LocalVideoStats local = null;
            // Keeps the last non-null local stats. If none arrived, local stays null and the field
            // reads below throw, failing the test.
            for (Object[] s : videoStats) {
                local = s[0] != null ? (LocalVideoStats) s[0] : local;
            }
            assertEquals(c[0] + " width", c[1], local.encodedFrameWidth);
            assertEquals(c[0] + " height", c[2], local.encodedFrameHeight);
            // 15 matches the frameRate in the configuration string passed to joinChannel.
            assertEquals(c[0] + " fps", 15, local.sentFrameRate);
            tearDown();
        }
        // Cleared so the @After run does not leave and destroy the last engine a second time.
        engine = null;
        // A null preset falls back to each vendor's 240p entry, checked by identity against that
        // constant.
        assertSame(AgoraVideoEnc.AGORA_VC240P, AgoraVideoEnc.getVideoConEncode(null));
        assertSame(HwRtcVideoEnc.HW_VC240P, HwRtcVideoEnc.getVideoConEncode(null));
        assertSame(WyRtcVideoEnc.WY_VC240P, WyRtcVideoEnc.getVideoConEncode(null));
        assertSame(TencentVideoEnc.TC_VC240P, TencentVideoEnc.getVideoConEncode(null));
    }

    @Test
    public void renderModesMapToEachVendorsDisplayMode() throws Exception {
        // Remote video is set for uid 8; the vendors key it as the int 8 or the text "8", as the
        // map lookups below show.
        UserParam remote = new UserParam(8);
        for (RenderMode mode : RenderMode.values()) {
            // Agora: FIT is the SDK's 2, everything else hidden (1)
            engine = create(new AgoraEngine(), RtcType.Agora, "app1");
            engine.setLocalVideo(new FrameLayout(app), true, mode, new UserParam(5));
            engine.setRemoteVideo(new FrameLayout(app), true, mode, remote);
            Object agora = field(io.agora.rtc.RtcEngine.class, "sInstance");
            int agoraMode = mode == RenderMode.FIT ? 2 : 1;
            assertEquals(mode + " agora", agoraMode, ((io.agora.rtc.video.VideoCanvas) field(agora, "mLocalCanvas")).renderMode);
            assertEquals(mode + " agora", agoraMode, ((io.agora.rtc.video.VideoCanvas)
                    ((java.util.Map<?, ?>) field(agora, "mRemoteCanvases")).get(8)).renderMode);
            // Each engine is destroyed before the next vendor's is created in the same loop pass.
            engine.destroy();
            // Huawei: the display mode of the same name
            engine = create(new HwRtcEngine(), RtcType.Huawei, "app1");
            engine.setLocalVideo(new FrameLayout(app), true, mode, new UserParam(5));
            engine.setRemoteVideo(new FrameLayout(app), true, mode, remote);
            Object hw = field(com.huawei.rtc.HRTCEngine.class, "sInstance");
            // Compared by ordinal, so this holds only while RenderMode and the SDK's mode enum
            // list the modes in the same order.
            int hwMode = mode.ordinal();
            assertEquals(mode + " huawei", hwMode, ((Enum<?>) field(hw, "mLocalMode")).ordinal());
            assertEquals(mode + " huawei", hwMode, ((Enum<?>) ((java.util.Map<?, ?>) field(hw, "mRemoteModes")).get("8")).ordinal());
            engine.destroy();
            // NetEase: FIT is scaling 0, everything else 1, set on the view it renders into
            engine = create(new WangYiEngine(), RtcType.NetEase, "app1");
            FrameLayout local = new FrameLayout(app), remoteView = new FrameLayout(app);
            engine.setLocalVideo(local, true, mode, new UserParam(5));
            engine.setRemoteVideo(remoteView, true, mode, remote);
            int wyMode = mode == RenderMode.FIT ? 0 : 1;
            // The render view is the first child the engine put into each FrameLayout, and its
            // scalingType field holds the mode.
            assertEquals(mode + " netease", wyMode, field(local.getChildAt(0), "scalingType"));
            assertEquals(mode + " netease", wyMode, field(remoteView.getChildAt(0), "scalingType"));
            engine.destroy();
            // TRTC: FIT is fit (1), everything else fill (0)
            engine = create(new TengXunEngine(), RtcType.Tencent, "1400000001");
            engine.setLocalVideo(new FrameLayout(app), true, mode, new UserParam(5));
            engine.setRemoteVideo(new FrameLayout(app), true, mode, remote);
            Object tx = field(com.tencent.trtc.TRTCCloud.class, "sInstance");
            int txMode = mode == RenderMode.FIT ? 1 : 0;
            assertEquals(mode + " tencent", txMode, ((com.tencent.trtc.TRTCCloudDef.TRTCRenderParams) field(tx, "mLocalRender")).fillMode);
            assertEquals(mode + " tencent", txMode, ((com.tencent.trtc.TRTCCloudDef.TRTCRenderParams)
                    ((java.util.Map<?, ?>) field(tx, "mRemoteRender")).get("8")).fillMode);
            engine.destroy();
        }
        // Nulled so tearDown does not destroy the last engine again.
        engine = null;
    }

    @Test
    public void remoteStatsKeepTheSendersIdAndFrameSize() {
        IRtcEngineEventHandler.RemoteVideoStats ag = new IRtcEngineEventHandler.RemoteVideoStats();
        ag.uid = 8;
        ag.width = 640;
        ag.height = 360;
        ag.decoderOutputFrameRate = 15;
        // The int uid 8 also becomes the userid text "8".
        assertRemote(AgoraStats.getXrtcRemoteVideoStats(ag), 8, "8");

        // TRTC's text ids: a number is the uid, any other text keeps only the userid (uid -1)
        TRTCStatistics.TRTCRemoteStatistics tx = new TRTCStatistics.TRTCRemoteStatistics();
        tx.userId = "8";
        tx.width = 640;
        tx.height = 360;
        tx.frameRate = 15;
        assertRemote(TengXunStats.getXrtcRemoteVideoStats(tx), 8, "8");
        tx.userId = "teacher";
        assertRemote(TengXunStats.getXrtcRemoteVideoStats(tx), -1, "teacher");

        // NetEase reports per layer; the sender's uid comes from the user's record
        NERtcVideoRecvStats wy = new NERtcVideoRecvStats();
        wy.uid = 8;
        NERtcVideoLayerRecvStats layer = new NERtcVideoLayerRecvStats();
        layer.width = 640;
        layer.height = 360;
        layer.decoderOutputFrameRate = 15;
        wy.layers.add(layer);
        NERtcStatsObserverTemp observer = new NERtcStatsObserverTemp();
        observer.addObserver(handler());
        // One stats entry must give exactly one onVideoStats call, carrying the layer's size and
        // frame rate in its remote stats.
        observer.onRemoteVideoStats(new NERtcVideoRecvStats[]{wy});
        assertEquals(1, videoStats.size());
        assertRemote((RemoteVideoStats) videoStats.get(0)[1], 8, "8");
    }

    /**
     * Every case feeds in 640*360 at 15 fps, so only the sender's ids differ between calls.
     */
    private static void assertRemote(RemoteVideoStats s, int uid, String userid) {
        assertEquals(uid, s.uid);
        assertEquals(userid, s.userid);
        assertEquals(640, s.width);
        assertEquals(360, s.height);
        assertEquals(15, s.decoderOutputFrameRate);
    }

    /**
     * Returns the engine it was given, so the caller can create and assign it in one step.
     */
    private XrtcEngine create(XrtcEngine e, RtcType type, String appId) throws Exception {
        e.create(new InitParams(app, type, appId, "secret"));
        return e;
    }

    /** Keeps the (local, remote) pairs of every onVideoStats. */
    private IEngineEventHandler handler() {
        // Implements every IEngineEventHandler method: onVideoStats appends its argument array to
        // videoStats, and any other handler call returns null.
        return (IEngineEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IEngineEventHandler.class},
                (p, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) {
                        // hashCode and equals work by identity, so the handler is matched by
                        // identity wherever an engine compares it; toString returns the text
                        // "stats".
                        return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : "stats";
                    }
                    if (m.getName().equals("onVideoStats")) {
                        videoStats.add(a);
                    }
                    return null;
                });
    }

    /** What the vendor SDK was handed, read from its stand-in. */
    private static Object field(Object owner, String name) throws Exception {
        // A Class owner means a static field, read with a null receiver; any other owner is
        // searched in its own class only, so inherited fields are not found.
        Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within the given time, advancing Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
