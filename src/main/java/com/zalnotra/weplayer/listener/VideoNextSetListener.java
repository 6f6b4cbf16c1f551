package com.zalnotra.weplayer.listener;

/** The screen of a player, told of what its control layer asks. */
public interface VideoNextSetListener {
    /** How far the video was watched when it ended or was left (positions in milliseconds). */
    void onReportVideo(long positionCurrent, long positionTotal, String types);

    /** The back button: the screen closes the player. */
    void onDissmissVideo();

    /** The message button. */
    void onIntentClick();

    /** Play another video of the list. */
    void onPlayVideo(String videoPath);
}
