// Stand-in for the UMeng share SDK's UMImage (a picture from a URL or a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    final String url;
    final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
