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
    public static String getParentPath(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** The last name of a path. */
    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** A path in dir named name.ext, or name(2).ext... when taken. */
    public static String generateNonexistentFile(Context context, String dir, String name, String ext) {
        String base = name;
        String suffix = ext == null || ext.isEmpty() ? "" : "." + ext;
        if (!suffix.isEmpty() && base.endsWith(suffix)) base = base.substring(0, base.length() - suffix.length());
        new File(dir).mkdirs();
        File f = new File(dir, base + suffix);
        for (int n = 2; f.exists(); n++) f = new File(dir, base + "(" + n + ")" + suffix);
        return f.getAbsolutePath();
    }

    public static String getMimeType(Context context, android.net.Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    /** A new path in dir for the content item, keeping its extension. */
    public static String generateFilePath(Context context, android.net.Uri uri, String dir) {
        String type = getMimeType(context, uri);
        String ext = type == null ? null : android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return com.belrozo.cmmlib.AppUtil.createTempFile("video", dir, ext == null ? "bin" : ext);
    }

    public static boolean copyUriToFile(Context context, android.net.Uri uri, String path) {
        return FileCopier.copyFileFromUri(context, uri, path);
    }

    /** A new temporary file in dir (the app's cache when null). */
    public static String createTempFile(Context context, String prefix, String dir, String ext) {
        return com.belrozo.cmmlib.AppUtil.createTempFile(prefix, dir == null ? context.getCacheDir().getAbsolutePath() : dir, ext);
    }
}
