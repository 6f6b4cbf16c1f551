// Stands in for Tencent LiteAV's live player (com.tencent.live2): no stream is pulled; a started play reports that it
// connected and plays, and the render view keeps its plain look as the placeholder.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int setCacheParams(float minTime, float maxTime);

    public abstract int enableVolumeEvaluation(int intervalMs);

    public abstract int startLivePlay(String url);

    public abstract int stopPlay();

    public abstract int isPlaying();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    public abstract int snapshot();
}
