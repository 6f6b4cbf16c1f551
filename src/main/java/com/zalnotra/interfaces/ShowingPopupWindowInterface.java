package com.zalnotra.interfaces;

/** Told when one of the classroom's tool windows opens, by the tool's number (1 the answer tool, 6 the reading timer). */
public interface ShowingPopupWindowInterface {
    void popupWindowShowing(int type);
}
