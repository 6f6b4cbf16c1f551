// Stand-in for the meeting SDK runtime's us.zoom.libtools.utils.ZmMimeTypeUtils (not available): media scanning.
package us.zoom.libtools.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class ZmMimeTypeUtils {
    private ZmMimeTypeUtils() {}

    public static void scanMediaFile(Context context, File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    public static void notifyMediaScanner(Context context, File file) { scanMediaFile(context, file); }

    /** Puts the text on the clipboard; false when there is no context or clipboard. */
    public static boolean copyText(Context context, String text) {
        if (context == null) return false;
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return false;
        cm.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        return true;
    }
}
