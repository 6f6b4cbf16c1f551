// Stand-in for com.github.bumptech.glide:glide (DiskCacheStrategy), referred to by its shrunk constants a, b, d.
// The stand-in keeps no disk cache, so every strategy reads the source again.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy a = new DiskCacheStrategy();
    public static final DiskCacheStrategy b = new DiskCacheStrategy();
    public static final DiskCacheStrategy d = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
