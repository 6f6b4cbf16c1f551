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

    /** Name and extension of a content item, from its display name. */
    public static final class FileInfo {
        private final String displayName;

        FileInfo(String displayName) { this.displayName = displayName; }

        public String getDisplayName() { return displayName; }

        public String getExtension() {
            int dot = displayName.lastIndexOf('.');
            return dot < 0 ? "" : displayName.substring(dot + 1);
        }
    }

    public static FileInfo getFileInfoFromUri(Context context, android.net.Uri uri) {
        try (android.database.Cursor c = context.getContentResolver().query(uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return new FileInfo(c.getString(0));
        } catch (RuntimeException e) {
            return null;
        }
        String last = uri.getLastPathSegment();
        return last == null ? null : new FileInfo(last);
    }

    /** The type of a file, from its extension. */
    public static final class MimeTypeInfo {
        public final String mimeType;

        MimeTypeInfo(String mimeType) { this.mimeType = mimeType; }
    }

    public static MimeTypeInfo getMimeTypeInfo(String path) {
        String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.ROOT));
        return type == null ? null : new MimeTypeInfo(type);
    }
}
