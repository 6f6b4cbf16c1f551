/*
 * Keeps one shared instance and one questionnaire dialog; the dialog is made again whenever none
 * exists yet or a different Context asks.
 */
package com.zalnotra.tools.forms;

import android.content.Context;

import com.zalnotra.ui.live.TKLiveWjDialog;

/** Holds the classroom's questionnaire dialog, made for the screen that last asked. */
public class FormDataUtil {
    private static FormDataUtil instance;
    public static TKLiveWjDialog tkLiveWjDialog;
    private static Context dialogContext;

    public static synchronized FormDataUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FormDataUtil();
        }
        // Contexts are compared by identity, so a second call with the same Context keeps the
        // dialog already made.
        if (tkLiveWjDialog == null || dialogContext != context) {
            tkLiveWjDialog = TKLiveWjDialog.getInstance(context);
            dialogContext = context;
        }
        return instance;
    }
}
