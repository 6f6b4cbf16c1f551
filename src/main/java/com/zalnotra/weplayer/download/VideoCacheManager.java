/*
 * Sets up a local HTTP proxy cache server that stores downloaded video in an app cache folder, and
 * deletes the cached files of one video. Only one instance exists: getInstance builds it, and its
 * constructor stores a server limited to 20 files in the static mCacheServer. That server's folder
 * is the external "mp4Cache" folder when storage is mounted, else the internal cache dir, else a
 * path built from the package name. getProxy can also fill mCacheServer with a size-limited
 * server, and whichever of the two runs later replaces the other. getProxyUrl, shutdown and the
 * listener methods all act on that shared field.
 */
package com.zalnotra.weplayer.download;

import android.content.Context;
import android.os.Environment;

import com.talmeno.thirdpartysource.videocache.CacheListener;
import com.talmeno.thirdpartysource.videocache.HttpProxyCacheServer;
import com.talmeno.thirdpartysource.videocache.file.Md5FileNameGenerator;
import com.zalnotra.weplayer.util.LogUtils;
import com.zalnotra.weplayer.util.StorageUtil;
import com.zalnotra.weplayer.util.StorageUtils;

import java.io.File;

public class VideoCacheManager implements CacheListener {

    private static final String TAG = "VCM";
    /**
     * Shared by the instance methods and getProxy.
     */
    private static HttpProxyCacheServer mCacheServer;
    private static VideoCacheManager mInstance;

    /**
     * Private, so it is reached only through getInstance, which passes the application context.
     */
    private VideoCacheManager(Context context) {
        LogUtils.d("VideoCacheManager");
        File file = getCacheDirectory(context);
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        // Limits the cache by number of files rather than by size, and uses the folder resolved
        // above.
        mCacheServer = new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(20)
                .cacheDirectory(file)
                .fileNameGenerator(fileNameGenerator)
                .build();
    }


    /**
     * Attempts all three deletions, since each result is stored before they are combined. It
     * returns true if any one succeeded, for example (false, true, false) gives true, and false
     * only when none of the three files was removed.
     */
    public static boolean clearDefaultCache(Context context, String md5) {
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String fullName = fileNameGenerator.generate(md5);
        // These paths are built under the same "mp4Cache" folder as getExternalCacheDir, so they
        // match only files the server wrote there rather than to the internal fallback folder.
        String cachingPath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/" + fullName + ".download";
        String cachedPath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/" + fullName;
        String downedPath = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/" + "downed" + fullName;
        LogUtils.d("cachingPath: " + cachingPath + " cachedPath: " + cachedPath + " downedPath: " + downedPath);
        boolean cachingDelete = StorageUtil.deleteFile(cachingPath);
        boolean cachedDelete = StorageUtil.deleteFile(cachedPath);
        boolean downedDelete = StorageUtil.deleteFile(downedPath);
        LogUtils.d("cachingDelete: " + cachingDelete + " cachedDelete: " + cachedDelete + " downedDelete: " + downedDelete);
        return cachingDelete || cachedDelete || downedDelete;
    }


    /**
     * Creates the resolved folder if it is missing, ignoring the result of mkdirs.
     */
    private File getCacheDirectory(Context context) {
        LogUtils.d("getCacheDirectory");
        File appCacheDir = getCacheParentDirectory(context);
        File individualCacheDir = new File(appCacheDir, "");
        if (!individualCacheDir.exists()) {
            individualCacheDir.mkdirs();
        }
        return individualCacheDir;
    }

    /**
     * Tries external storage first, then the context's cache dir, then a fixed path under the
     * package's data folder, each only if the step before gave null.
     */
    private File getCacheParentDirectory(Context context) {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {
            // An empty state fails the "mounted" check below, so the external folder is skipped.
            externalStorageState = "";
        }
        LogUtils.d("getCacheDirectory externalStorageState:" + externalStorageState);
        File appCacheDir = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(externalStorageState)) {
            LogUtils.d("getCacheDirectory externalStorageState:" + externalStorageState);
            appCacheDir = getExternalCacheDir(context);
        }

        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }

        if (appCacheDir == null) {
            String e = "/data/data/" + context.getPackageName() + "/cache/";
            String.format("---xb--- Can't define system cache directory! '%s' " +
                    "will be used.", new Object[]{e});
            appCacheDir = new File(e);
        }
        LogUtils.d("appCacheDir: " + appCacheDir.getAbsolutePath() + " appCacheDir.getName(): " + appCacheDir.getName());
        return appCacheDir;
    }

    /**
     * 返回外部存储设备的可用缓存目录。
     */
    private static File getExternalCacheDir(Context context) {
        // Also the folder clearDefaultCache deletes from; created here on first use.
        String cacheDir = StorageUtils.getCacheDirectory(context).getPath() + File.separator + "mp4Cache/";
        File individualCacheDir = new File(cacheDir);
        if (!individualCacheDir.exists()) {
            individualCacheDir.mkdirs();
        }
        return individualCacheDir;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both passed the first one from each building a server.
     */
    public static VideoCacheManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        VideoCacheManager local = mInstance;
        if (mInstance == null) {
            synchronized (VideoCacheManager.class) {
                local = mInstance;
                if (mInstance == null) {
                    mInstance = local = new VideoCacheManager(applicationContext);
                }
            }
        }
        return local;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        LogUtils.d("VideoCacheManager");
        HttpProxyCacheServer cacheServer = mCacheServer;
        if (cacheServer == null) {
            cacheServer = newProxy(context);
            mCacheServer = cacheServer;
        }
        return cacheServer;
    }

    private static HttpProxyCacheServer newProxy(Context context) {
        LogUtils.d("VideoCacheManager");
        // 1073741824 bytes is 1024³ (1 GiB); no folder or file-name generator is set, so the
        // builder's own defaults apply.
        HttpProxyCacheServer httpProxyCacheServer = new HttpProxyCacheServer.Builder(context).maxCacheSize(1073741824L).build();
        return httpProxyCacheServer;
    }

    /**
     * The returned URL comes from the proxy rather than being the original path.
     */
    public String getProxyUrl(String videoPath) {
        LogUtils.d("getProxyUrl");
        String proxyUrl = mCacheServer.getProxyUrl(videoPath);
        String.format("getProxyUrl:isCached=%b,url=%s,proxyUrl=%s",
                mCacheServer.isCached(videoPath), videoPath, proxyUrl);
        return proxyUrl;
    }

    /**
     * Logs the detail message only when the file is non-null and the reported percentage is
     * exactly 100; every other call only logs the percentage.
     */
    @Override
    public void onCacheAvailable(File f, String s, int i) {
        LogUtils.d("percentsAvailable: " + i);
        if (f == null || i != 100) {
            return;
        }
        LogUtils.d("percentsAvailable msg: " + String.format("onCacheAvailable:cacheFile=%s,url=%s,percentsAvailable=%d",
                f.getAbsolutePath(), s, i));
    }

    /**
     * Pair with unregisterCacheListener so the server stops calling back into this object.
     */
    public void registerCacheListener(String url) {
        LogUtils.d("registerCacheListener startPrepare");
        mCacheServer.registerCacheListener(this, url);
    }

    public void shutdown() {
        mCacheServer.shutdown();
    }

    public void stopCacheAndShutdown(String url) {


    }

    public void unregisterCacheListener() {
        mCacheServer.unregisterCacheListener(this);
    }

}
