// Stand-in for youth Banner's image loader type (com.youth.banner:banner 1.4, not on Maven Central): shows one
// banner image in a view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, ImageView imageView);
}
