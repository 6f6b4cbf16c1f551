// Stands in for the renamed copy of the AndroidVideoCache library: names the cache file of a source.
package com.talmeno.thirdpartysource.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
