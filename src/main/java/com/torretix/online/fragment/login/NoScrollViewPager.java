/*
 * Stops the user from swiping between pages while a flag is set, but still lets code change pages
 * through ViewPager. setNoScroll toggles the flag. Both touch handlers check it on every event, so
 * a change applies from the next touch. When set, both report the touch as unhandled and never
 * intercept it.
 */
package com.torretix.online.fragment.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!noScroll)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }


    @Override
    public void setCurrentItem(int currentItem, boolean smoothScroll) {
        super.setCurrentItem(currentItem, smoothScroll);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        super.setCurrentItem(currentItem);
    }
}
