// Stand-in for XUtil's FileUtils (com.github.xuexiangjys:XUtil): getFileByPath.
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {
    /** The file at a path, or null for a blank path. */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }
}
