package com.zalnotra.ui.activity;

/** The classroom of a live class; the same screen as the one-to-one room. */
public class LiveClassActivity extends OneToOneActivity {
    /** The live view saw the class end: the room is dismissed as when the class-begin signal is deleted. */
    public void acceptSignalingClassOver() {
        com.zalnotra.room.RoomClient.getInstance().onClassDismiss();
    }
}
