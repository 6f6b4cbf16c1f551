/*
 * Fans out NERtc statistics callbacks to every registered IEngineEventHandler after converting
 * each SDK stats object with WangYiStats. Local stats go in the first argument of onAudioStats or
 * onVideoStats and remote stats in the second, with the other argument null. Video stats are split
 * per layer, so one SDK callback can produce several handler calls. Network quality and overall
 * RTC stats are accepted without being passed on.
 */
package com.av.xrtc.nertc;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.util.LogUtil;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * 描述 : 临时包装类
 */
public class NERtcStatsObserverTemp implements NERtcStatsObserver {

    private static final String TAG = "NERtcStatsObserverTemp";


    /**
     * Copy-on-write list: each dispatch loop iterates a snapshot, so adding or removing a handler
     * while a callback runs does not throw and takes effect on the next callback.
     */
    private CopyOnWriteArrayList<IEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addObserver(IEngineEventHandler handler) {
        // hashCode is called before the add, so a null handler throws here and is never stored.
        LogUtil.i(TAG, "NERtcStatsObserver addHandler : " + handler.hashCode());
        mHandlers.add(handler);
    }

    public void removeObserver(IEngineEventHandler handler) {
        LogUtil.i(TAG, "NERtcStatsObserver removeHandler! ");
        mHandlers.remove(handler);
    }


    @Override
    public void onLocalAudioStats(NERtcAudioSendStats stats) {

        for (IEngineEventHandler handler : mHandlers) {
            handler.onAudioStats(WangYiStats.getXrtcLocalAudioStats(stats), null);
        }
    }

    @Override
    public void onLocalVideoStats(NERtcVideoSendStats stats) {

        List<NERtcVideoLayerSendStats> videoLayerSendStats = stats.videoLayers;
        // One call per layer per handler: with 2 send layers and 3 handlers, 6 onVideoStats calls
        // are made.
        for (NERtcVideoLayerSendStats videoLayerSendStat : videoLayerSendStats) {
            for (IEngineEventHandler handler : mHandlers) {

                handler.onVideoStats(WangYiStats.getXrtcLocalVideoStats(videoLayerSendStat), null);
            }
        }


    }

    @Override
    public void onNetworkQuality(NERtcNetworkQualityInfo[] networkQualityInfos) {

    }

    @Override
    public void onRemoteAudioStats(NERtcAudioRecvStats[] nertcAudioRecvStats) {


        for (NERtcAudioRecvStats recvStats : nertcAudioRecvStats) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onAudioStats(null, WangYiStats.getXrtcRemoteAudioStats(recvStats));
            }
        }


    }

    @Override
    public void onRemoteVideoStats(NERtcVideoRecvStats[] nertcVideoRecvStats) {

        for (NERtcVideoRecvStats recvStats : nertcVideoRecvStats) {

            for (NERtcVideoLayerRecvStats videoStats : recvStats.layers) {
                for (IEngineEventHandler handler : mHandlers) {
                    // Conversion runs once per handler inside the innermost loop, and the uid is
                    // then filled in from the enclosing per-user stats rather than from the layer.
                    RemoteVideoStats xrtcRemoteVideoStats = WangYiStats.getXrtcRemoteVideoStats(videoStats);
                    // The int cast narrows the SDK uid while setUserid keeps its full decimal
                    // form, so for a uid outside int range the two fields disagree.
                    xrtcRemoteVideoStats.setUid((int) recvStats.uid);
                    xrtcRemoteVideoStats.setUserid(String.valueOf(recvStats.uid));
                    handler.onVideoStats(null, xrtcRemoteVideoStats);
                }
            }


        }


    }

    @Override
    public void onRtcStats(NERtcStats nertcStats) {

    }
}
