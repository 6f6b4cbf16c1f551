// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talmeno.thirdpartysource.glide.load.DataSource;
import com.talmeno.thirdpartysource.glide.load.engine.DiskCacheStrategy;
import com.talmeno.thirdpartysource.glide.load.engine.GlideException;
import com.talmeno.thirdpartysource.glide.load.resource.bitmap.BitmapTransformation;
import com.talmeno.thirdpartysource.glide.load.resource.gif.GifDrawable;
import com.talmeno.thirdpartysource.glide.request.target.Target;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final boolean gif;
    private final RequestOptions options;
    private Object model;
    private RequestListener<T> listener;
    private RequestBuilder<T> fallback;

    public RequestBuilder(Context context, boolean gif, RequestOptions defaults) {
        this.context = context;
        this.gif = gif;
        this.options = defaults.copy();
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions o) {
        options.merge(o);
        return this;
    }

    /** Loaded into the same view when this load fails. */
    public RequestBuilder<T> error(RequestBuilder<T> fallback) {
        this.fallback = fallback;
        return this;
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        return listener(listener);
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The strategy is only recorded, since nothing is cached on disk or in memory here, unlike
     * Glide.
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        options.diskCacheStrategy(strategy);
        return this;
    }

    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        options.skipMemoryCache(skip);
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        options.override(width, height);
        return this;
    }

    public RequestBuilder<T> error(int resId) {
        options.error(resId);
        return this;
    }

    public RequestBuilder<T> placeholder(int resId) {
        options.placeholder(resId);
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        options.fitCenter();
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        options.centerCrop();
        return this;
    }

    /**
     * Unlike Glide, this does not clear an earlier load into the same view, does not wait for the
     * view to be laid out, and does not stop with the screen's lifecycle. With no override and an
     * unmeasured view, the transforms get the bitmap's own size.
     */
    public Target<T> into(ImageView view) {
        Target<T> target = new Target<T>() {
        };
        if (options.placeholder != 0) view.setImageResource(options.placeholder);
        // This sets the view's scale type for fitCenter or centerCrop, where Glide leaves the view
        // alone and transforms the bitmap instead.
        if (options.scaleType != null) view.setScaleType(options.scaleType);
        Object m = model;
        int outW = options.width > 0 ? options.width : view.getWidth();
        int outH = options.height > 0 ? options.height : view.getHeight();
        BitmapTransformation[] transforms = options.transforms;
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            Exception cause = null;
            try {
                bitmap = decode(m);
                if (bitmap != null && transforms != null) {
                    int w = outW > 0 ? outW : bitmap.getWidth(), h = outH > 0 ? outH : bitmap.getHeight();
                    for (BitmapTransformation t : transforms) bitmap = t.transform(bitmap, w, h);
                }
            } catch (Exception e) {
                cause = e;
            }
            Bitmap result = bitmap;
            Exception failure = cause;
            MAIN.post(() -> deliver(view, target, m, result, failure));
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private void deliver(ImageView view, Target<T> target, Object m, Bitmap bitmap, Exception cause) {
        if (bitmap == null) {
            GlideException e = new GlideException("Failed to load " + m, cause);
            if ((listener == null || !listener.onLoadFailed(e, m, target, true)) && options.error != 0) {
                view.setImageResource(options.error);
            }
            if (fallback != null) fallback.into(view);
            return;
        }
        // A GIF shows only its decoded first frame, where Glide animates it.
        Drawable d = gif ? new GifDrawable(context.getResources(), bitmap) : new BitmapDrawable(context.getResources(), bitmap);
        DataSource source = m instanceof String && ((String) m).startsWith("http") ? DataSource.REMOTE : DataSource.LOCAL;
        if (listener == null || !listener.onResourceReady((T) d, m, target, source, true)) {
            view.setImageDrawable(d);
        }
    }

    /**
     * Images are decoded at full size with no sampling down, where Glide downsamples to the target
     * size.
     */
    private Bitmap decode(Object m) throws Exception {
        if (m instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) m);
        }
        if (m instanceof Uri && !"http".equals(((Uri) m).getScheme()) && !"https".equals(((Uri) m).getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) m)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (m == null || m.toString().isEmpty()) {
            throw new IllegalArgumentException("nothing to load");
        }
        String s = m.toString();
        // The setting that points the classroom's https addresses at plain-http servers here applies to images too.
        if (com.velmeren.utils.AsyncHttpUrlConnection.plainHttp && s.startsWith("https://")) s = "http://" + s.substring(8);
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(s).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        }
        return BitmapFactory.decodeFile(s.startsWith("file://") ? s.substring(7) : s);
    }
}
