package com.zalnotra.tools.forms;

import android.content.Context;

import com.zalnotra.ui.live.TKLiveWjDialog;

/** Holds the classroom's questionnaire dialog, made for the first screen that asks. */
public class FormDataUtil {
    private static FormDataUtil instance;
    public static TKLiveWjDialog tkLiveWjDialog;

    public static synchronized FormDataUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FormDataUtil();
        }
        if (tkLiveWjDialog == null) {
            tkLiveWjDialog = TKLiveWjDialog.getInstance(context);
        }
        return instance;
    }
}
