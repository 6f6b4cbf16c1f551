// Stand-in for XHttp2's CacheMode (com.github.xuexiangjys:XHttp2): how a request uses its cache entry.
package com.xuexiang.xhttp2.cache.model;

public enum CacheMode {
    /** Network only; nothing is cached. */
    NO_CACHE,
    /** Network only; the answer is cached. */
    ONLY_REMOTE,
    /** Network first; the cache when the network fails. */
    FIRST_REMOTE,
    /** The cache when it is fresh, else the network. */
    FIRST_CACHE,
    /** The cache (if any), then the network. */
    CACHE_REMOTE,
    /** The cache (if any), then the network when its answer differs. */
    CACHE_REMOTE_DISTINCT
}
