/*
 * Banner whose items load their image through ImageLoader with a banner placeholder, taking one of
 * three paths. An empty or null URL sizes the view to item width by pager height and shows the
 * placeholder without loading anything. When mScale is positive, the view gets that size before
 * loading, with the width cut to three fifths on tablets. Otherwise the image loads with no size
 * set.
 */
package com.torretix.online.fragment.main.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.torretix.online.R;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;
import com.xuexiang.xutil.display.ScreenUtils;

public class MySimpleImageBanner extends SimpleImageBanner {

    public MySimpleImageBanner(Context context) {
        super(context);
    }

    public MySimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Placeholder drawable created on the first sized load and reused for later items.
     */
    Drawable drawable;
    @Override
    public void loadingImageView(ImageView imageView, BannerItem data) {
        String imageUrl = data.imgUrl;
        // TextUtils.isEmpty is true for both null and "", so neither reaches the loader.
        if (TextUtils.isEmpty(imageUrl)){
            int w = getItemWidth();
            // getHeight returns 0 before the pager is laid out, which gives the item zero height.
            int h = mViewPager.getHeight();
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // setting params
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);    //The width and height can be set as needed.
            imageView.setLayoutParams(params);
            Drawable placeHolderDrawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.home_banner_place);
            LoadOption.of(mPlaceHolder)
                    .f(placeHolderDrawable)
                    .setSize(w, h)
                    .setCacheStrategy(DiskCacheStrategyEnum.NONE);
            imageView.setImageDrawable(placeHolderDrawable);
            return;
        }
        // The placeholder is shown at once so the view does not keep an earlier image while the
        // load runs.
        imageView.setImageResource(R.drawable.home_banner_place);
        if (mScale > 0) {
            int w = getItemWidth();
            int h = mViewPager.getHeight();
            if (ScreenUtils.isTablet()) {
                // Divides before multiplying, so a width of 1000 becomes 600, and 1004 also
                // becomes 600 because 1004 / 5 is 200.
                w = w / 5 * 3;
            }
            // stretch the image to fill the item
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // setting params
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);    //The width and height can be set as needed.
            imageView.setLayoutParams(params);

            if(drawable == null)
                drawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.home_banner_place);

            // The cached placeholder shows while the image loads; disk caching applies only when
            // mEnableCache is set.
            LoadOption loadOption = LoadOption.of(mPlaceHolder)
                    .f(drawable)
                    .setSize(w, h)
                    .setCacheStrategy(mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);

            if("".equals(imageUrl)) {
                ImageLoader.get().loadImage(imageView, R.drawable.home_banner_place, loadOption);
            }else{
                ImageLoader.get().loadImage(imageView,  imageUrl, loadOption);
            }
        } else {
            // On the unsized path the view keeps its current layout params, and the placeholder
            // drawable is fetched fresh for each item.
            Drawable placeHolderDrawable = ContextCompat.getDrawable(imageView.getContext(), R.drawable.home_banner_place);
            LoadOption loadOption = LoadOption.of(mPlaceHolder)
                    .f(placeHolderDrawable)
                    .setCacheStrategy(mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);
            if("".equals(imageUrl)) {
                ImageLoader.get().loadImage(imageView, R.drawable.home_banner_place, loadOption);
            }else{
                ImageLoader.get().loadImage(imageView,  imageUrl, loadOption);
            }

            ImageLoader.get().loadImage(imageView,  imageUrl, mPlaceHolder, mEnableCache ? DiskCacheStrategyEnum.RESOURCE : DiskCacheStrategyEnum.NONE);

        }
    }
}
