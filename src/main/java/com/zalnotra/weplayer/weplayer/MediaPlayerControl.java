package com.zalnotra.weplayer.weplayer;

/** What a player view lets its control layer do and ask (positions in milliseconds). */
public interface MediaPlayerControl {
    void start(boolean isLive);

    void pause();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    int getBufferedPercentage();

    String getTitle();

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();

    /** While locked the player takes no gestures. */
    void setLock(boolean isLocked);

    /** The playback speed (1 is normal). */
    void setSpeed(float speed);
}
