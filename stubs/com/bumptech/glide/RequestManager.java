// Stand-in for com.github.bumptech.glide:glide (RequestManager): load(model) and its shrunk names a/p/q (String or
// any model) and o (a drawable resource id).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(context, model);
    }

    public RequestBuilder<Drawable> a(String url) {
        return load(url);
    }

    public RequestBuilder<Drawable> o(Integer resourceId) {
        return load(resourceId);
    }

    public RequestBuilder<Drawable> p(Object model) {
        return load(model);
    }

    public RequestBuilder<Drawable> q(String url) {
        return load(url);
    }
}
