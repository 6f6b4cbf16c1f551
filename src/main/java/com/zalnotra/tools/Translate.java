package com.zalnotra.tools;

import android.content.Context;

import com.zalnotra.interfaces.TranslateCallback;

/** The chat's translation: who is told a message's translation (the screen showing the chat). */
public class Translate {
    private static final Translate INSTANCE = new Translate();
    private TranslateCallback callback;

    public static Translate getInstance() {
        return INSTANCE;
    }

    public void setCallback(Context context, TranslateCallback callback) {
        this.callback = callback;
    }
}
