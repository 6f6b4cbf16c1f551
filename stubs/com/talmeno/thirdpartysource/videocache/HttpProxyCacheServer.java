// Stands in for the renamed copy of the AndroidVideoCache library (com.talmeno.thirdpartysource.videocache). The
// library plays a source through a local proxy that fills a cache file; this stand-in runs no proxy: a source whose
// cache file is complete plays from that file, any other plays from its own URL, and listeners hear of complete
// cache files.
package com.talmeno.thirdpartysource.videocache;

import android.content.Context;
import android.net.Uri;

import com.talmeno.thirdpartysource.videocache.file.FileNameGenerator;
import com.talmeno.thirdpartysource.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /** The cached file's address when the source is cached, else the source itself. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            notify(url, file);
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    private void notify(String url, File file) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) for (CacheListener l : list) l.onCacheAvailable(file, url, 100);
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
        if (isCached(url)) notify(url, cacheFile(url));
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) list.remove(listener);
    }

    public void shutdown() {
        listeners.clear();
    }

    public static class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        /** Limits of the cache's size; with no proxy filling the cache, nothing is removed for them. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
