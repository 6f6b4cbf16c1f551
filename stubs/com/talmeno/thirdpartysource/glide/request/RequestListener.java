// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide.request;

import com.talmeno.thirdpartysource.glide.load.DataSource;
import com.talmeno.thirdpartysource.glide.load.engine.GlideException;
import com.talmeno.thirdpartysource.glide.request.target.Target;

/** Returning true means the listener has dealt with the result and the view is left alone. */
public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
