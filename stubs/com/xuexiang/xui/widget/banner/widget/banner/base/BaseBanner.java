// Stand-in for XUI's BaseBanner (com.github.xuexiangjys:XUI): a ViewPager of item views that turns by itself every
// few seconds and reports item clicks.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    protected final ViewPager mViewPager;
    protected final List<E> mDatas = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mPeriodMillis = 5000;
    private OnItemClickListener<E> mOnItemClickListener;
    private boolean mOnePageLoop = true;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, mPeriodMillis);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only RelativeLayout in this stub. The library's BaseBanner also reads its
     * own banner attributes from them, such as the turn delay, the period and whether auto-scroll
     * is on, and it builds a bottom bar with a title and indicators, which are absent here.
     */
    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }

    /** The view showing one item. */
    public abstract View onCreateItemView(int position);

    public T setSource(List<E> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = onCreateItemView(position);
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return (T) this;
    }

    public void startScroll() {
        pauseScroll();
        if (mDatas.size() < 2 && !mOnePageLoop) {
            return;
        }
        mHandler.postDelayed(mTurn, mPeriodMillis);
    }

    /** Whether the turn timer runs when there is only one item. */
    public T setIsOnePageLoop(boolean loop) {
        mOnePageLoop = loop;
        return (T) this;
    }

    public void pauseScroll() {
        mHandler.removeCallbacks(mTurn);
    }

    public int getItemWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    public T setOnItemClickListener(OnItemClickListener<E> listener) {
        mOnItemClickListener = listener;
        return (T) this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseScroll();
    }
}
