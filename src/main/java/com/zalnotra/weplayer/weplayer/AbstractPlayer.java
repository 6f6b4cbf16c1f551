package com.zalnotra.weplayer.weplayer;

/** The engine under a player view, as its screen may ask it: the size of the video being played. */
public abstract class AbstractPlayer {
    public abstract int getVideoWidth();

    public abstract int getVideoHeight();
}
