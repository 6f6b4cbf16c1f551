// Stand-in for me.samlss:broccoli (PlaceholderParameter): which view gets which placeholder drawable.
// Builder().c(view) = setView, b(drawable) = setDrawable, a() = build.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

public class PlaceholderParameter {
    final View view;
    final Drawable drawable;

    PlaceholderParameter(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public static class Builder {
        private View view;
        private Drawable drawable;

        public Builder c(View view) {
            this.view = view;
            return this;
        }

        public Builder b(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter a() {
            return new PlaceholderParameter(view, drawable);
        }
    }
}
