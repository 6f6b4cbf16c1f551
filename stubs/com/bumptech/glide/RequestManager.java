// Stand-in for com.github.bumptech.glide:glide (RequestManager): load(model), model being a String, a drawable
// resource id or any other model that RequestBuilder reads.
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
}
