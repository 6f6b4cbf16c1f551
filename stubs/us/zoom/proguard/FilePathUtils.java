// Stand-in for the meeting SDK runtime's us.zoom.proguard.FilePathUtils (not available): tells the media
// store about a saved file.
package us.zoom.proguard;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class FilePathUtils {
    private FilePathUtils() {}

    public static void scanFile(Context context, File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    public static void notifyFileSaved(Context context, File file) { scanFile(context, file); }

    /** The authority of the app's file provider, named after the package. */
    public static String getFileProviderAuthority(Context context) { return context.getPackageName() + ".fileprovider"; }

    /** The folder part of a path ("" for a bare name). */
    public static String i(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** The last name of a path. */
    public static String d(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
