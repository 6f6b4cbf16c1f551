package com.zalnotra.utils;

import android.os.CountDownTimer;

/**
 * State of the spoken-answer (oral) exercise of the classroom: its countdown, the microphone permission request and
 * whether the microphone was opened for it.
 */
public class OralUtil {
    private static OralUtil instance;
    /** The request code of the microphone permission asked for an oral answer. */
    public final int REQUEST_CODED = 1011;
    /** The running countdown of an oral answer, or null. */
    public CountDownTimer cdTimer;
    /** Whether the user refused the microphone. */
    public boolean isGrantDenyed;
    /** Whether the microphone was switched on for the answer. */
    public boolean isOpenAudio;

    public static synchronized OralUtil getInstance() {
        if (instance == null) instance = new OralUtil();
        return instance;
    }

    /** Ends the oral answer in progress (e.g. when the room is joined again): stops its countdown. */
    public void closeAllORalPop() {
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
