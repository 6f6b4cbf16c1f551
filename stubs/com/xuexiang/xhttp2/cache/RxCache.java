// Stand-in for XHttp2's RxCache (com.github.xuexiangjys:XHttp2): answers kept as text files under the app's cache
// folder, each with its save time; load(..) loads one, and the cache modes are applied to a request's answers.
package com.xuexiang.xhttp2.cache;

import com.xuexiang.xhttp2.cache.converter.GsonDiskConverter;
import com.xuexiang.xhttp2.cache.model.CacheMode;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import io.reactivex.Observable;

public class RxCache {
    private final File dir;

    public RxCache(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return new File(dir, sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cached text of a key, or null when missing or older than timeSeconds (negative: never too old). */
    public synchronized String get(String key, long timeSeconds) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try {
            String all = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            int nl = all.indexOf('\n');
            long saved = Long.parseLong(all.substring(0, nl));
            if (timeSeconds >= 0 && System.currentTimeMillis() - saved > timeSeconds * 1000) {
                return null;
            }
            return all.substring(nl + 1);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void save(String key, String text) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            Files.write(file(key).toPath(), (System.currentTimeMillis() + "\n" + text).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** The cached value of a key; empty when there is none or it is too old. */
    public <T> Observable<T> load(Type type, String key, int timeSeconds) {
        return Observable.defer(() -> {
            String text = key == null ? null : get(key, timeSeconds);
            return text == null ? Observable.<T>empty() : Observable.just(new GsonDiskConverter().<T>read(text, type));
        });
    }

    private Observable<String> cached(String key, long time) {
        return Observable.defer(() -> {
            String text = get(key, time);
            return text == null ? Observable.<String>empty() : Observable.just(text);
        });
    }

    /** Applies a cache mode to the answer texts of a request. */
    public Observable<String> apply(CacheMode mode, String key, long time, Observable<String> remote) {
        if (mode == null || mode == CacheMode.NO_CACHE || key == null || key.isEmpty()) {
            return remote;
        }
        Observable<String> remoteSaved = remote.doOnNext(text -> save(key, text));
        switch (mode) {
            case FIRST_REMOTE:
                return remoteSaved.onErrorResumeNext((io.reactivex.functions.Function<Throwable, Observable<String>>) e -> cached(key, -1).switchIfEmpty(Observable.error(e)));
            case FIRST_CACHE:
                return cached(key, time).switchIfEmpty(remoteSaved);
            case CACHE_REMOTE:
                return Observable.concatDelayError(java.util.Arrays.asList(cached(key, time), remoteSaved));
            case CACHE_REMOTE_DISTINCT:
                return Observable.concatDelayError(java.util.Arrays.asList(cached(key, time), remoteSaved)).distinct();
            default:
                return remoteSaved;
        }
    }
}
