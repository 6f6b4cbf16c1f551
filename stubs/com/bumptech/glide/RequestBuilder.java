// Stand-in for com.github.bumptech.glide:glide (RequestBuilder): apply(options), into(imageView), into(target). The
// model (http(s) URL, file path, file/content/android.resource Uri, File, or a drawable resource id) is read and decoded off the main thread; the target gets the placeholder at once and the
// result (or the placeholder/error drawable on failure) on the main thread. A newer load into the same view or
// target supersedes an older one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();
    private static OkHttpClient client;

    private final Context context;
    private final Object model;
    private BaseRequestOptions<?> options;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> apply(BaseRequestOptions<?> options) {
        this.options = options;
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        ViewTarget<ImageView, T> target = new ViewTarget<>(view);
        start(view, target);
        return target;
    }

    public <Y extends Target<T>> Y into(Y target) {
        start(target, target);
        return target;
    }

    @SuppressWarnings("unchecked")
    private void start(Object key, Target<T> target) {
        Object token = new Object();
        synchronized (CURRENT) {
            CURRENT.put(key, token);
        }
        Drawable placeholder = options == null ? null : options.placeholderDrawable(context);
        target.onLoadStarted(placeholder);
        EXECUTOR.execute(() -> {
            Drawable result = null;
            try {
                result = decode();
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("Glide", "Load failed for " + model + ": " + e);
            }
            Drawable done = result;
            MAIN.post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(key) != token) return;
                    CURRENT.remove(key);
                }
                if (done != null) target.onResourceReady((T) done, null);
                else target.onLoadFailed(placeholder);
            });
        });
    }

    private Drawable decode() throws IOException {
        if (model == null) return null;
        if (model instanceof Integer) return context.getDrawable((Integer) model);
        Bitmap bitmap;
        try (InputStream in = open()) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) return null;
        if (options != null) bitmap = options.transform(bitmap);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private InputStream open() throws IOException {
        if (model instanceof File) return new FileInputStream((File) model);
        String s = model.toString();
        if (s.isEmpty()) return null;
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(s);
        String scheme = uri.getScheme();
        if (scheme == null) return new FileInputStream(s);
        if (scheme.equals("http") || scheme.equals("https")) {
            Response response = http().newCall(new Request.Builder().url(s).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + s);
            }
            return body.byteStream();
        }
        if (scheme.equals("file")) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    private static synchronized OkHttpClient http() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
