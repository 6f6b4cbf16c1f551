// Stand-in for com.github.bumptech.glide:glide (DiskCacheStrategy): the strategies ALL, NONE and RESOURCE.
// The stand-in keeps no disk cache, so every strategy reads the source again.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
