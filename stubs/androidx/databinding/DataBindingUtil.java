// Stand-in for androidx.databinding:databinding-runtime (DataBindingUtil), which is not on Maven Central.
// The app's generated mapper is <package>.DataBinderMapperImpl, as the data-binding plugin names it.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent;
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindAdded(component, parent, start, layoutId) : bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(sDefaultComponent, content, 0, layoutId);
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        @SuppressWarnings("unchecked") T binding = (T) ViewDataBinding.getBinding(view);
        return binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        // Layouts here are not run through the data-binding compiler, which would tag the root; tag it as it would.
        if (root.getTag() == null) {
            root.setTag("layout/" + root.getResources().getResourceEntryName(layoutId) + "_0");
        }
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component, ViewGroup parent,
                                                           int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) return bind(component, parent.getChildAt(start), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
        for (DataBinderMapper mapper : mappers(parent.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (sMappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                // The library builds its mapper from the generated
                // androidx.databinding.DataBinderMapperImpl. Here the class name comes from the
                // first caller's package, and a missing class throws IllegalStateException.
                Class<?> app = Class.forName(context.getPackageName() + ".DataBinderMapperImpl");
                add(list, (DataBinderMapper) app.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data-binding mapper for " + context.getPackageName(), e);
            }
            sMappers = list;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper m : list) if (m.getClass() == mapper.getClass()) return;
        list.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) add(list, dep);
    }
}
