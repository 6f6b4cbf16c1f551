// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide.request.target;

public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;
}
