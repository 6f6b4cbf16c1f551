// Stand-in for XUI's TabSegment (com.github.xuexiangjys:XUI): a row of text tabs (fixed width share or scrollable)
// with a selected colour, click and selection listeners, and optional sync with a ViewPager.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;
    private int mMode = MODE_FIXED;
    private int mDefaultNormalColor = Color.GRAY;
    private int mDefaultSelectedColor = 0xFF299EE3;
    private int mSelected = -1;
    private ViewPager mViewPager;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class Tab {
        private CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }

        /** Sets the tab's text (shown after notifyDataChanged). */
        public void setText(CharSequence text) {
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This is never called in this stub, where a tap only goes through selectTab. XUI's
         * TabSegment calls it when a tab is tapped twice.
         */
        void onDoubleTap(int index);
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    public void reset() {
        mTabs.clear();
        mSelected = -1;
        mContainer.removeAllViews();
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public int getDefaultNormalColor() {
        return mDefaultNormalColor;
    }

    public void setDefaultNormalColor(int color) {
        mDefaultNormalColor = color;
        refreshColors();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    /** No sign counts are shown, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    /** Rebuilds the tab views from the tabs. */
    public void notifyDataChanged() {
        // Each tab is a plain TextView with no icon and no sign-count view, so hideSignCountView
        // has nothing to act on. XUI's tabs can show a sign count, and that method hides it.
        mContainer.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).getText());
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(v -> {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(index);
                }
                selectTab(index);
            });
            mContainer.addView(view, mMode == MODE_FIXED ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        refreshColors();
    }

    /**
     * The selected tab is marked only by its text colour and selected state, and no indicator line
     * is drawn. XUI's TabSegment can draw an indicator under the selected tab.
     */
    private void refreshColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView view = (TextView) mContainer.getChildAt(i);
            view.setTextColor(i == mSelected ? mDefaultSelectedColor : mDefaultNormalColor);
            view.setSelected(i == mSelected);
        }
    }

    public void selectTab(int index) {
        if (mContainer.getChildCount() != mTabs.size()) {
            notifyDataChanged();
        }
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        refreshColors();
        for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
            if (old == index) {
                l.onTabReselected(index);
            } else {
                if (old >= 0) {
                    l.onTabUnselected(old);
                }
                l.onTabSelected(index);
            }
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    /** Keeps the selected tab and the pager's page in step; useAdapterTitle takes the titles from the adapter. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        if (useAdapterTitle && viewPager.getAdapter() != null) {
            mTabs.clear();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                mTabs.add(new Tab(viewPager.getAdapter().getPageTitle(i)));
            }
        }
        notifyDataChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected) {
                    selectTab(position);
                }
            }
        });
        selectTab(viewPager.getCurrentItem());
    }
}
