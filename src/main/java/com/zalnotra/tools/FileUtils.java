package com.zalnotra.tools;

import android.content.Context;

import java.io.File;

/** Where the classroom keeps its files. */
public class FileUtils {
    /** The folder (ending in a separator) for screenshots, made if missing. */
    public static String getScreenShotFilePath(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "screenshot");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
