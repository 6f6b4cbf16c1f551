// Stands in for Tencent LiteAV's live player (com.tencent.live2): no stream is pulled; a started play reports that it
// connected and plays, and the render view keeps its plain look as the placeholder.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView view;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return 0;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return minTime < 0 || maxTime < minTime ? -2 : 0;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        return 0;
    }

    /** An empty url is refused (-2); otherwise the play reports connected and playing on the main thread. */
    @Override
    public int startLivePlay(String url) {
        if (url == null || url.isEmpty()) return -2;
        playing = true;
        handler.post(() -> {
            if (observer == null || !playing) return;
            observer.onConnected(this, new Bundle());
            observer.onVideoPlaying(this, true, new Bundle());
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }

    @Override
    public int pauseVideo() {
        return 0;
    }

    @Override
    public int resumeVideo() {
        return 0;
    }

    /** The snapshot is a blank image of the render view's size. */
    @Override
    public int snapshot() {
        if (!playing) return -3;
        int w = view == null || view.getWidth() == 0 ? 1 : view.getWidth();
        int h = view == null || view.getHeight() == 0 ? 1 : view.getHeight();
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        handler.post(() -> {
            if (observer != null) observer.onSnapshotComplete(this, image);
        });
        return 0;
    }
}
