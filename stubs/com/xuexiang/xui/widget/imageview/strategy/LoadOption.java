// Stand-in for XUI's LoadOption (com.github.xuexiangjys:XUI), under XUI's names except f, the one-letter name
// the project calls for a drawable setter:
// placeholder, target size and cache strategy of an image load.
package com.xuexiang.xui.widget.imageview.strategy;

import android.graphics.drawable.Drawable;

public class LoadOption {
    public Drawable placeholder;
    public int width, height;
    public DiskCacheStrategyEnum strategy = DiskCacheStrategyEnum.AUTOMATIC;

    public static LoadOption of(Drawable placeholder) {
        return new LoadOption().f(placeholder);
    }

    public LoadOption f(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public LoadOption setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public LoadOption setCacheStrategy(DiskCacheStrategyEnum strategy) {
        this.strategy = strategy;
        return this;
    }
}
