// Stand-in for XUI's ImageLoader (com.github.xuexiangjys:XUI): get() and loadImage under their real names, and a(),
// a(..) and c(..) under the one-letter names the project calls;
// shows a placeholder, loads the image (http(s) URL, file path, Uri, File or resource id) off the main thread,
// decodes it and sets it on the view; kept in a memory cache unless the strategy is NONE.
package com.xuexiang.xui.widget.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Only this memory cache of 32 bitmaps is kept, and nothing is written to disk whatever
     * strategy is passed, whereas XUI's default loader hands the strategy to Glide's disk cache.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<>(32);
    private final Map<ImageView, String> mPending = Collections.synchronizedMap(new WeakHashMap<>());

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader a() {
        return INSTANCE;
    }

    /** Reports how a load ended. */
    public interface ILoadListener {
        void onLoadSuccess();

        void onLoadFailed(Throwable error);
    }

    public void a(ImageView view, Object path) {
        load(view, path, null, DiskCacheStrategyEnum.AUTOMATIC, null);
    }

    public void a(ImageView view, Object path, Drawable placeholder, DiskCacheStrategyEnum strategy, ILoadListener listener) {
        load(view, path, placeholder, strategy, listener);
    }

    public void loadImage(ImageView view, Object path, Drawable placeholder, DiskCacheStrategyEnum strategy) {
        load(view, path, placeholder, strategy, null);
    }

    public void c(ImageView view, Object path, Drawable placeholder, DiskCacheStrategyEnum strategy, ILoadListener listener) {
        load(view, path, placeholder, strategy, listener);
    }

    public void loadImage(ImageView view, Object path, LoadOption option) {
        // The option's width and height are ignored, so the image is decoded at full size; XUI
        // passes them to Glide as the target size.
        load(view, path, option.placeholder, option.strategy, null);
    }

    private void load(ImageView view, Object path, Drawable placeholder, DiskCacheStrategyEnum strategy, ILoadListener listener) {
        if (view == null) {
            return;
        }
        // A resource id is set at once, with no placeholder and no listener callback, so a
        // listener given with one never hears how the load ended.
        if (path instanceof Integer) {
            view.setImageResource((Integer) path);
            return;
        }
        String key = path == null ? "" : path.toString();
        mPending.put(view, key);
        Bitmap cached = key.isEmpty() ? null : mCache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(placeholder);
        if (key.isEmpty()) {
            return;
        }
        mExecutor.execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = decode(path);
            } catch (Throwable t) {
                error = t;
            }
            Bitmap result = bitmap;
            Throwable failure = error != null ? error : (bitmap == null ? new IllegalStateException("cannot decode " + key) : null);
            if (result != null && strategy != DiskCacheStrategyEnum.NONE) {
                mCache.put(key, result);
            }
            mMain.post(() -> {
                if (result != null && key.equals(mPending.get(view))) {
                    view.setImageBitmap(result);
                }
                if (listener != null) {
                    if (failure == null) {
                        listener.onLoadSuccess();
                    } else {
                        listener.onLoadFailed(failure);
                    }
                }
            });
        });
    }

    private static Bitmap decode(Object path) throws Exception {
        if (path instanceof File) {
            return BitmapFactory.decodeFile(((File) path).getPath());
        }
        String s = path instanceof Uri ? path.toString() : String.valueOf(path);
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(s).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        }
        return BitmapFactory.decodeFile(s.startsWith("file://") ? Uri.parse(s).getPath() : s);
    }
}
