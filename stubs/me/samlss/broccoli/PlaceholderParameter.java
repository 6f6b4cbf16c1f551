// Stand-in for me.samlss:broccoli (PlaceholderParameter): which view gets which placeholder drawable.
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

    /**
     * The library's Builder also sets colour, shape and animation; this one takes only view and
     * drawable.
     */
    public static class Builder {
        private View view;
        private Drawable drawable;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(view, drawable);
        }
    }
}
