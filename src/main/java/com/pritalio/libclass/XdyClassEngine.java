package com.pritalio.libclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.agora.AgoraEngine;
import com.av.xrtc.agora.AgoraVideoEnc;
import com.av.xrtc.appui.UserConfig;
import com.av.xrtc.hrtc.HwRtcEngine;
import com.av.xrtc.nertc.WangYiEngine;
import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.trtc.TengXunEngine;
import com.av.xrtc.type.ChannelProfileType;
import com.av.xrtc.type.RtcType;
import com.av.xrtc.type.VideoEncodeType;

/**
 * Entry of the web classroom: opens the classroom activity on a class url, and hands out the RTC
 * engine of the vendor that the page names when it joins a channel.
 */
public class XdyClassEngine {
    private static XdyClassEngine sInstance;

    private Context mApplicationContext;
    private XrtcEngine mRtcEngine;
    private boolean mVideoDynamicSubscribe;

    protected XdyClassEngine() {
    }

    public static synchronized XdyClassEngine getInstance() {
        if (sInstance == null) {
            sInstance = new XdyClassEngine();
        }
        return sInstance;
    }

    public void init(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    public boolean isInited() {
        return mApplicationContext != null;
    }

    /**
     * The page runs in the system WebView; no X5 core is loaded.
     */
    public boolean isX5Core() {
        return false;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public boolean getScreenShotsState() {
        return UserConfig.isBanScreenShot();
    }

    /**
     * Starts the classroom activity (XdyClassActivity or a subclass) on the class page at url.
     */
    public void joinClass(Context context, Class<?> activityClass, String url) {
        init(context);
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("class_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public XrtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public boolean isVideoDynamicSubscribe() {
        return mVideoDynamicSubscribe;
    }

    /**
     * Creates the engine of sdkType (a RtcType name, any case; Agora when unknown) and joins the
     * channel as audience. channelMode "LiveBroadcasting" is a live channel, anything else a call;
     * videoProfile is the page's {width, height, frameRate, bitrate}, used as the nearest preset.
     * Returns the engine's result, 0 on success, or -1 when the engine cannot be created.
     */
    public int joinChannel(Context context, String channelId, int uid, String appId, String domain, String secretKey,
                           String sdkType, String channelMode, String channelKey, String videoProfile,
                           boolean videoDynamicSubscribe) {
        mVideoDynamicSubscribe = videoDynamicSubscribe;
        RtcType rtcType = RtcType.Agora;
        for (RtcType t : RtcType.values()) {
            if (t.name().equalsIgnoreCase(sdkType)) {
                rtcType = t;
            }
        }
        XrtcEngine engine;
        switch (rtcType) {
            case Huawei:
                engine = new HwRtcEngine();
                break;
            case NetEase:
                engine = new WangYiEngine();
                break;
            case Tencent:
                engine = new TengXunEngine();
                break;
            default:
                engine = new AgoraEngine();
                break;
        }
        try {
            engine.create(new InitParams(context, rtcType, appId, secretKey));
        } catch (Exception e) {
            LogUtils.operation("create " + rtcType + " engine failed: " + e);
            return -1;
        }
        mRtcEngine = engine;
        engine.setChannelProfile("LiveBroadcasting".equalsIgnoreCase(channelMode)
                ? ChannelProfileType.CHANNEL_PROFILE_LIVE_BROADCASTING : ChannelProfileType.CHANNEL_PROFILE_COMMUNICATION);
        VideoEncodeType encodeType = encodeTypeOf(videoProfile);
        if (encodeType != null) {
            engine.configVideoEncoder(encodeType);
        }
        return engine.joinChannel(new UserParam(uid), channelKey, channelId);
    }

    public int joinSubChannel(String channelId, int uid, String token) {
        return mRtcEngine == null ? -1 : mRtcEngine.joinSubChannel(new UserParam(uid), token, channelId);
    }

    public void registerEventHandler(IEngineEventHandler handler) {
        if (mRtcEngine != null) {
            mRtcEngine.addEventHandler(handler);
        }
    }

    public void removeEventHandler(IEngineEventHandler handler) {
        if (mRtcEngine != null) {
            mRtcEngine.removeEventHandler(handler);
        }
    }

    /**
     * The preset of the same size and frame rate, else the first of the same size, else none.
     */
    private static VideoEncodeType encodeTypeOf(String videoProfile) {
        if (TextUtils.isEmpty(videoProfile)) {
            return null;
        }
        JSONObject profile = JSON.parseObject(videoProfile);
        int width = profile.getIntValue("width");
        int height = profile.getIntValue("height");
        VideoEncodeType sameSize = null;
        for (AgoraVideoEnc enc : AgoraVideoEnc.values()) {
            if (enc.getWidth() == width && enc.getHeight() == height) {
                if (enc.getFrameRate() == profile.getIntValue("frameRate")) {
                    return enc.getEncodeType();
                }
                if (sameSize == null) {
                    sameSize = enc.getEncodeType();
                }
            }
        }
        return sameSize;
    }
}
