package com.zalnotra.interfaces;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.entity.Trophy;

import java.util.HashMap;

/** What the teacher's tools for a video tile (or the member list) ask the classroom screen to do. */
public interface OnVideoClickCallbackListener {
    /**
     * Give users a reward: mode 0 sends the room's one trophy directly, mode 1 lets the teacher choose among the
     * room's trophies first.
     */
    void onSendGift(int mode, Trophy trophy, HashMap<String, RoomUser> users, boolean isAll);

    /** The user's microphone was switched. */
    void onAudioClick();

    /** Put the video tile back in its place. */
    void onFuweClick();

    /** Put every video tile back in its place. */
    void onAllFuweClick();

    /** Show the other camera of the user's video. */
    void onVideoChange(String peerId);

    /** Enlarge or shrink the user's video tile. */
    void onVideoZoomChange(String peerId);
}
