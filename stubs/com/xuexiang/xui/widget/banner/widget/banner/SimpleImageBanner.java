// Stand-in for XUI's SimpleImageBanner (com.github.xuexiangjys:XUI): a banner of images loaded through ImageLoader.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

public class SimpleImageBanner extends BaseBanner<BannerItem, SimpleImageBanner> {
    /** Height/width ratio of an item (0: fill the banner). */
    protected double mScale;
    protected boolean mEnableCache = true;
    protected Drawable mPlaceHolder = new ColorDrawable(0xFFDDDDDD);

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleImageBanner enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public SimpleImageBanner setPlaceHolderDrawable(Drawable placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    @Override
    public View onCreateItemView(int position) {
        // mScale plays no part in this stub, so each item simply fills the banner. The library's
        // SimpleImageBanner sets each item's height to the item width times this ratio.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadingImageView(imageView, mDatas.get(position));
        return imageView;
    }

    public void loadingImageView(ImageView imageView, BannerItem item) {
        ImageLoader.get().loadImage(imageView, item.imgUrl, mPlaceHolder, mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);
    }
}
