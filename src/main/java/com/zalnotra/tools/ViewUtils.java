package com.zalnotra.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.TKBaseRootHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Pictures of the classroom's views: a view as a bitmap, a screenshot of the classroom saved as a PNG (handed to
 * the listener while a problem report waits for it), and the whiteboard's pages saved as one picture.
 */
public class ViewUtils {
    private static OnLoadListener loadListener;
    private static boolean isFromReport;

    public interface OnLoadListener {
        void onLoad(File file);
    }

    public static void setLoadLister(OnLoadListener listener) {
        loadListener = listener;
    }

    /** Whether the next screenshot is for a problem report (it goes to the listener). */
    public static void setIsFromReport(boolean fromReport) {
        isFromReport = fromReport;
    }

    public static Bitmap viewConversionBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A one-to-one classroom's screenshot; the video tiles are children of the view and drawn with it. */
    public static void saveScreenShotViewOneToOne(Activity activity, View view, String path, BaseVideoItem teacherItem,
                                                  BaseVideoItem studentItem, TKBaseRootHolder rootHolder) {
        saveScreenShot(view, path);
    }

    /** A one-to-many classroom's screenshot; the video tiles are children of the view and drawn with it. */
    public static void saveScreenShotView(Activity activity, View view, String path, List<? extends BaseVideoItem> videoItems,
                                          TKBaseRootHolder rootHolder) {
        saveScreenShot(view, path);
    }

    private static void saveScreenShot(View view, String path) {
        File file = save(viewConversionBitmap(view), path);
        if (file != null && isFromReport && loadListener != null) {
            loadListener.onLoad(file);
        }
    }

    /** The whiteboard's pages, one under the other, saved as one picture in the screenshot folder. */
    public static void saveWhiteBordFile(Activity activity, List<Bitmap> bitmaps, int width, int height) {
        Bitmap all = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height * bitmaps.size()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(all);
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), 0, (float) height * i, null);
        }
        save(all, FileUtils.getScreenShotFilePath(activity) + "wb-" + System.currentTimeMillis() + ".png");
    }

    private static File save(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
