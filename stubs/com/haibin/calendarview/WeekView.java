// Stand-in for CalendarView's (com.haibin:calendarview) WeekView: one row of seven days. A subclass draws the
// selected mark, the scheme mark and the text of each day; a tap on a day goes to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {
    protected final Paint mCurMonthTextPaint = paint(0xff333333);
    protected final Paint mOtherMonthTextPaint = paint(0xffe1e1e1);
    protected final Paint mCurMonthLunarTextPaint = paint(0xffcfcfcf);
    protected final Paint mOtherMonthLunarTextPaint = paint(0xffe1e1e1);
    protected final Paint mSchemeTextPaint = paint(0xff333333);
    protected final Paint mSchemeLunarTextPaint = paint(0xffcfcfcf);
    protected final Paint mSelectTextPaint = paint(Color.WHITE);
    protected final Paint mCurDayTextPaint = paint(0xffff0000);
    protected final Paint mSelectedPaint = paint(0xff489dff);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    final List<Calendar> mItems = new ArrayList<>();
    CalendarView parent;

    public WeekView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint}) p.setTextSize(15 * sp);
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mSchemeLunarTextPaint}) {
            p.setTextSize(10 * sp);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    protected boolean isSelected(Calendar calendar) {
        return parent != null && calendar.equals(parent.getSelectedCalendar());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row height is fixed at 52 dp here; the library's WeekView takes the item height from
        // the CalendarView's calendar height setting.
        int h = (int) (52 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = i * mItemWidth;
            boolean selected = isSelected(c);
            boolean scheme = c.hasScheme();
            if (selected) {
                if (onDrawSelected(canvas, c, x, scheme) && scheme) onDrawScheme(canvas, c, x);
            } else if (scheme) {
                onDrawScheme(canvas, c, x);
            }
            onDrawText(canvas, c, x, scheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemWidth = getWidth() / 7;
        if (event.getAction() == MotionEvent.ACTION_UP && itemWidth > 0 && parent != null) {
            int i = (int) (event.getX() / itemWidth);
            if (i >= 0 && i < mItems.size()) parent.onDayClick(mItems.get(i));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
