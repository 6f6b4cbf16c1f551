// Stand-in for XUI's LoadOption (com.github.xuexiangjys:XUI), under the one-letter names the project calls:
// placeholder, target size and cache strategy of an image load.
package com.xuexiang.xui.widget.imageview.strategy;

import android.graphics.drawable.Drawable;

public class LoadOption {
    public Drawable placeholder;
    public int width, height;
    public DiskCacheStrategyEnum strategy = DiskCacheStrategyEnum.AUTOMATIC;

    public static LoadOption d(Drawable placeholder) {
        return new LoadOption().f(placeholder);
    }

    public LoadOption f(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public LoadOption g(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public LoadOption e(DiskCacheStrategyEnum strategy) {
        this.strategy = strategy;
        return this;
    }
}
