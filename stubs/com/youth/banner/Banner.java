// Stand-in for youth Banner's Banner view (com.youth.banner:banner 1.4, not on Maven Central), with the members the
// older app calls: a picture carousel that shows one image and its title at a time, through the given image
// loader, and moves on to the next every delay while auto-play is on.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView image;
    private final TextView title;
    private ImageLoaderInterface loader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean autoPlay = true;
    private int delay = 2000, current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Ignored: no indicator or title bar is built, while youth Banner picks its indicator and
     * title layout from this style.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    /**
     * Ignored, as there is no indicator to place.
     */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    /**
     * Ignored: images are swapped in one ImageView with no paging, so no transformer applies.
     */
    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        this.loader = loader;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delay) {
        this.delay = delay;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner start() {
        removeCallbacks(next);
        if (images.isEmpty()) return this;
        show(0);
        if (autoPlay && images.size() > 1) postDelayed(next, delay);
        return this;
    }

    private void show(int index) {
        current = index;
        loader.displayImage(getContext(), images.get(index), image);
        title.setText(index < titles.size() ? titles.get(index) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
