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
}
