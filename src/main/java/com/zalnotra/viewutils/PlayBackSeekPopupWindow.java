package com.zalnotra.viewutils;

/** The recorded class's play bar: its listener hears when the recording plays or pauses. */
public class PlayBackSeekPopupWindow {
    private PlayBackListener playBackListener;

    public interface PlayBackListener {
        void playingState(boolean isPlaying);
    }

    public void setPlayBackListener(PlayBackListener listener) {
        this.playBackListener = listener;
    }
}
