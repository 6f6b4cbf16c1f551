// Stand-in for the UMeng share SDK's media base (title and thumbnail of a shared item).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    String title;
    UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
