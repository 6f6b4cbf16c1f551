/*
 * Resolves a file: or content: uri to a filesystem path, reading the media DATA column for content
 * uris.
 */
package com.pritalio.libclass.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class XDYFileUtils {
    /**
     * The file path behind a file: or media content: uri, or null when it has none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            String[] columns = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
                // The column check covers providers without DATA; a null or empty cursor falls
                // through to null.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(columns[0]) >= 0) {
                    return cursor.getString(cursor.getColumnIndex(columns[0]));
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
