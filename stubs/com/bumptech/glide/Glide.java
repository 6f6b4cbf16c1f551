// Stand-in for com.github.bumptech.glide:glide (Glide). The app calls it by real and shrunk names:
// with/a/t/v/w(x) = with(x). Requests load off the main thread and deliver on it (see RequestBuilder).
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager a(Fragment fragment) {
        return with(fragment);
    }

    public static RequestManager a(FragmentActivity activity) {
        return with(activity);
    }

    public static RequestManager t(Context context) {
        return with(context);
    }

    public static RequestManager v(Fragment fragment) {
        return with(fragment);
    }

    public static RequestManager w(FragmentActivity activity) {
        return with(activity);
    }
}
