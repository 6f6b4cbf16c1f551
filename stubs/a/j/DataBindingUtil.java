// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding, not on Maven Central) under the shrunk
// name a.j that the older app (com.main.online) calls. setContentView sets the layout and makes its binding the way the
// data-binding plugin names it: layout act_login -> ActLoginBinding in the older app's binding package b.m.b.e, built
// from the layout's root view.
package a.j;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder name = new StringBuilder("b.m.b.e.");
        for (String part : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (T) Class.forName(name.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding " + name, e);
        }
    }
}
