// Stand-in for XUtil's ResourceUtils (com.github.xuexiangjys:XUtil): reads a text file from the app's assets.
package com.xuexiang.xutil.resource;

import com.xuexiang.xutil.XUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResourceUtils {
    /** The asset's text, or "" when it cannot be read. */
    public static String getFileFromAssets(String fileName) {
        try (InputStream is = XUtil.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
