package com.zalnotra.ui.holder;

/** Where a video tile currently is: in its default slot, dragged out, split screen, collected, or removed. */
public enum VideoState {
    defult, Move, SplitScreen, VideoCollection, remove
}
