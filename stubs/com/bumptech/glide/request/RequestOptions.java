// Stand-in for com.github.bumptech.glide:glide (RequestOptions): the static bitmapTransform(t).
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public static RequestOptions bitmapTransform(CircleCrop transformation) {
        return new RequestOptions().transform(transformation);
    }
}
