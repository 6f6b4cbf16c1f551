// Stand-in for CustomPopWindow (com.github.pinguo-zhouwei:CustomPopWindow, JitPack only), a builder over the
// platform PopupWindow, under the shrunk names the app calls: builder d = setView, e = size, b = setFocusable,
// c = setOutsideTouchable, a = create; n = showAsDropDown, m = dissmiss.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow window;

    private CustomPopWindow(PopupWindowBuilder b) {
        window = new PopupWindow(b.view, b.width, b.height, b.focusable);
        window.setOutsideTouchable(b.outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CustomPopWindow n(View anchor, int xOff, int yOff) {
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void m() {
        if (window.isShowing()) window.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = -2;
        private int height = -2;
        private boolean focusable;
        private boolean outsideTouchable;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder d(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder e(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder b(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder c(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow a() {
            if (view == null) view = new View(context);
            return new CustomPopWindow(this);
        }
    }
}
