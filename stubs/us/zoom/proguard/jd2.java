// Stand-in for the meeting SDK router's route request (us.zoom.proguard.jd2, not available): the context,
// the fragment that asks, the route path, the fragment arguments, the animation type and the request code.
package us.zoom.proguard;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class jd2 {
    public final Context context;
    public final Fragment fragment;
    public final String path;
    public final Bundle args;
    public final int animType;
    public final int requestCode;

    public jd2(Context context, Fragment fragment, String path, Bundle args, int animType, int requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.path = path;
        this.args = args;
        this.animType = animType;
        this.requestCode = requestCode;
    }
}
