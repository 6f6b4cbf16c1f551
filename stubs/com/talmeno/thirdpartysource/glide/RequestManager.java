// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talmeno.thirdpartysource.glide.load.resource.gif.GifDrawable;
import com.talmeno.thirdpartysource.glide.request.RequestBuilder;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;

public class RequestManager {
    private final Context context;
    private RequestOptions defaults = new RequestOptions();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager setDefaultRequestOptions(RequestOptions options) {
        defaults = options;
        return this;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, false, defaults);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(context, true, defaults);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }
}
