// Stands in for the renamed copy of the AndroidVideoCache library (com.talmeno.thirdpartysource.videocache): told how
// much of a source is in the cache.
package com.talmeno.thirdpartysource.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
