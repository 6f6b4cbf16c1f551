// Stands in for the renamed copy of Glide (com.talmeno.thirdpartysource.glide): loads an image (http(s) address, file,
// content Uri or resource id) on a background thread, decodes it with BitmapFactory and puts it into the ImageView.
package com.talmeno.thirdpartysource.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }
}
