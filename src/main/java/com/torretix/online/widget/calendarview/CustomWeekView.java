/*
 * Draws each day cell of a WeekView from com.haibin.calendarview: a centred day number, a
 * top-right scheme badge, a bottom dot for scheme days and a filled circle behind the selected
 * day. The constructor sets up the paints and pixel sizes. onPreviewHook fills in the values that
 * depend on item size. The library's draw callbacks read these values for every cell. The paints
 * are shared across cells, so colours are set again on each draw call.
 */
package com.torretix.online.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 示例
 */

public class CustomWeekView extends WeekView {


    /**
     * 文字画笔
     */
    private final Paint mTextPaint = new Paint();

    /**
     * 节假日画笔
     */
    private final Paint mSolarTermTextPaint = new Paint();

    /**
     * 点的画笔
     */
    private final Paint mPointPaint = new Paint();


    private final Paint mCurrentDayPaint = new Paint();

    /**
     * 标记背景画笔
     */
    private final Paint mSchemeBasicPaint = new Paint();
    /**
     * 选择圆圈半径
     */
    private int mRadius;

    /**
     * 圆形半径,标记
     */
    private final float mCircleRadius;
    /**
     * 点的半径
     */
    private final float mPointRadius;

    /**
     * 简单两个字填充
     */
    private final int mPadding;
    /**
     * 底部标记中的文本基线
     */
    private final float mSchemeBaseLine;

    /**
     * Sizes are converted from dp with dipToPx. mSchemeBaseLine uses the font metrics of
     * mSchemeBasicPaint as configured here, and no text size is set on that paint.
     */
    public CustomWeekView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffeaeaea);
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // The badge circle's centre is at mPadding + mCircleRadius. This baseline adds half the
        // full line height (bottom − top) minus the descent, plus 1dp, so text drawn at mPadding +
        // mSchemeBaseLine sits inside that circle.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density 2.75
     * gives 8.25 + 0.5 = 8.75, which becomes 8.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // mPointPaint is shared by every cell, so its colour is chosen on each call. It is white
        // when the cell is selected, so the dot stays visible on the selected circle, and gray
        // otherwise.
        if (isSelected(calendar)) {
            mPointPaint.setColor(Color.WHITE);
        } else {
            mPointPaint.setColor(Color.GRAY);
        }
        // The dot is centred horizontally and placed 3 × mPadding above the cell bottom. For
        // example, an item height of 120 with mPadding 9 gives y = 93.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - 3 * mPadding, mPointRadius, mPointPaint);


    }


    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // mRadius is set in onPreviewHook, so it must run before a selected cell is drawn.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = -mItemHeight / 6;
        if (hasScheme) {
            // The badge centre is inset by mPadding from the cell's top and right edges, and
            // shifted left by half its radius.
            canvas.drawCircle(x + mItemWidth - mPadding - mCircleRadius / 2, mPadding + mCircleRadius, mCircleRadius, mSchemeBasicPaint);
            mTextPaint.setColor(calendar.getSchemeColor());
            // mTextPaint keeps its default left alignment, so the scheme text starts one circle
            // radius left of the cell's right edge minus the padding.
            canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mCircleRadius, mPadding + mSchemeBaseLine, mTextPaint);
        }
        // Weekend days of the current month turn every day-text paint blue, and the else branch
        // restores the default greys. Both branches set all six paints because they are shared, so
        // otherwise one cell's colour would carry into the next cell.
        if (calendar.isWeekend()&&calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);
        }else{
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffcfcfcf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffcfcfcf);
            mOtherMonthTextPaint.setColor(0xffe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xffe1e1e1);
        }

        // Selected cells take precedence. Scheme cells outside the current month use the
        // other-month paint. Plain cells choose, in order, today, current month, then other month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine  , mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine , calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine , calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                    }


    }

    @Override
    public void onPreviewHook() {
        //预先计算一些值，避免每次都去实时计算
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before multiplying. For example, min(100, 120) = 100 gives 100
        // / 11 = 9, and 9 × 5 = 45, slightly under half the cell.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

}
