// Stand-in for XUI's MaterialSimpleListItem (com.github.xuexiangjys:XUI): one row (text and optional icon) of a
// simple dialog list; the builder is called by XUI's names.
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class MaterialSimpleListItem {
    final CharSequence content;
    final Drawable icon;
    final int iconPadding;

    MaterialSimpleListItem(Builder b) {
        content = b.content;
        icon = b.icon;
        iconPadding = b.iconPadding;
    }

    public CharSequence getContent() {
        return content;
    }

    public static class Builder {
        private final Context context;
        CharSequence content;
        Drawable icon;
        int iconPadding;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder icon(int iconRes) {
            icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        /** Padding around the icon, in dp. */
        public Builder iconPaddingDp(int paddingDp) {
            iconPadding = (int) (paddingDp * context.getResources().getDisplayMetrics().density + 0.5f);
            return this;
        }

        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}
