package com.zalnotra.interfaces;

/** Told the translation of the chat message at a position of the chat list. */
public interface TranslateCallback {
    void onResult(int position, String translation);
}
