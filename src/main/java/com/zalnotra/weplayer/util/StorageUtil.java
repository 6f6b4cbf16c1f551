package com.zalnotra.weplayer.util;

import java.io.File;

/** File helpers of the player. */
public class StorageUtil {
    /** Whether the file at the path was there and is deleted. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
