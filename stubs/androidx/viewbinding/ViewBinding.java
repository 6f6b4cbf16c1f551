// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which is not on Maven Central.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
