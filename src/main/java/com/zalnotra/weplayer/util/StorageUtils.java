package com.zalnotra.weplayer.util;

import android.content.Context;

import java.io.File;

/** Where the player keeps its files. */
public class StorageUtils {
    /** The app's cache directory on external storage when there is one, else the internal one. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
