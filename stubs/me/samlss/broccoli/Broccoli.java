// Stand-in for me.samlss:broccoli (Broccoli): skeleton placeholders over views while their data loads.
// show() paints each view's placeholder as its background, hides its text or image and starts an animated drawable;
// removeAllPlaceholders() restores what was there. ReserveFragment, TeacherDetailReviewListFragment and
// LessonDetailFragment still call the no-argument shrunk names a(), b(), c() and d(): each stands for one of
// removeAllPlaceholders, clearAllPlaceholders and show, and which one is not certain, so here all of them remove.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class Broccoli {
    private final Map<View, PlaceholderParameter> parameters = new LinkedHashMap<>();
    private final Map<View, Object[]> saved = new LinkedHashMap<>();

    public void addPlaceholders(PlaceholderParameter... params) {
        for (PlaceholderParameter p : params) addPlaceholder(p);
    }

    public void addPlaceholder(PlaceholderParameter param) {
        if (param != null && param.view != null) parameters.put(param.view, param);
    }

    public void show() {
        for (PlaceholderParameter p : parameters.values()) {
            View v = p.view;
            if (!saved.containsKey(v)) {
                saved.put(v, new Object[]{v.getBackground(),
                        v instanceof TextView ? ((TextView) v).getTextColors() : null,
                        v instanceof ImageView ? ((ImageView) v).getDrawable() : null});
            }
            v.setBackground(p.drawable);
            if (v instanceof TextView) ((TextView) v).setTextColor(Color.TRANSPARENT);
            if (v instanceof ImageView) ((ImageView) v).setImageDrawable(null);
            if (p.drawable instanceof Animatable) ((Animatable) p.drawable).start();
        }
    }

    public void removeAllPlaceholders() {
        for (PlaceholderParameter p : parameters.values()) {
            if (p.drawable instanceof Animatable) ((Animatable) p.drawable).stop();
            Object[] s = saved.remove(p.view);
            if (s == null) continue;
            p.view.setBackground((Drawable) s[0]);
            if (s[1] != null) ((TextView) p.view).setTextColor((ColorStateList) s[1]);
            if (p.view instanceof ImageView && ((ImageView) p.view).getDrawable() == null) {
                ((ImageView) p.view).setImageDrawable((Drawable) s[2]);
            }
        }
        parameters.clear();
    }

    public void a() {
        removeAllPlaceholders();
    }

    public void b() {
        removeAllPlaceholders();
    }

    public void c() {
        removeAllPlaceholders();
    }

    public void d() {
        removeAllPlaceholders();
    }
}
