// Stand-in for the meeting runtime's native-backed com.belrozo.cmmlib.AppUtil (native library not available): makes
// a new temporary file name in a folder.
package com.belrozo.cmmlib;

import java.io.File;
import java.io.IOException;

public final class AppUtil {
    private AppUtil() {}

    /** A new empty file "prefix….ext" in dir (made if missing); its path, or null when it can't be made. */
    public static String createTempFile(String prefix, String dir, String ext) {
        try {
            File folder = new File(dir);
            folder.mkdirs();
            return File.createTempFile(prefix, "." + ext, folder).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
