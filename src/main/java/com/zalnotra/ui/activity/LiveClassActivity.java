package com.zalnotra.ui.activity;

/** The classroom of a live class: the large class's screen. */
public class LiveClassActivity extends LargeClassRoomActivity {
    /** The live view saw the class end: the room is dismissed as when the class-begin signal is deleted. */
    public void acceptSignalingClassOver() {
        acceptSignalingClassBegin(false);
        com.zalnotra.room.RoomClient.getInstance().onClassDismiss();
    }
}
