/*
 * Draws a row of 20 rounded vertical bars as a volume meter: bars numbered up to mPrecess use the
 * first color and the rest use the second. onMeasure derives every size from the measured width,
 * and onDraw places bar i at (i - 1) times bar width plus gap. setIndex changes how many bars are
 * lit and asks for a redraw.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音量检测view
 *
 */

public class DeviceTestingVolumeView extends View {

    /**
     * 总个数
     */
    private int mTotal = 20;

    /**
     * 当前进度
     */
    private int mPrecess = 1;

    /**
     * 矩形的宽带
     */
    private int mRectWidth = 4;

    /**
     * 矩形的高度
     */
    private int mRectHeight = 200;

    /**
     * 矩形之间的间隔
     */
    private int space = 6;

    /**
     * 画笔
     */
    private Paint mPaint;
    private RectF rectF;
    private int color;
    /**
     * Vertical bounds shared by all bars, set in onMeasure so the bars are centered in the view's
     * height.
     */
    private int mTop = 0;
    private int mBottom;

    public DeviceTestingVolumeView(Context context) {
        super(context);
        init();
    }

    public DeviceTestingVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceTestingVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 绘制柱状的长方形
     *
     * @param schedule 当前矩形是第几个
     * @param canvas   画布
     */
    private void drawRect(int schedule, Canvas canvas) {
        // Bars numbered up to the current index are lit; index 0 lights none and 20 or more lights
        // all.
        color = schedule <= mPrecess ? Color.parseColor("#2Ac27E") : Color.parseColor("#FFE0E4E8");
        mPaint.setColor(color);
        //设置抗锯齿
        mPaint.setAntiAlias(true);

        rectF.left = getLeft(schedule);
        rectF.top = mTop;
        rectF.right = rectF.left + mRectWidth;
        rectF.bottom = mBottom;
        // The corner radius equals the bar width.
        canvas.drawRoundRect(rectF, mRectWidth, mRectWidth, mPaint);
    }

    /**
     * 计算Left值
     *
     * @param schedule 第几个矩形
     */
    private int getLeft(int schedule) {
        // With a bar width of 10 and a gap of 10, bar 1 starts at 0 and bar 20 at 190, so the row
        // spans 200 pixels.
        return (schedule - 1) * (mRectWidth + space);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //循环遍历绘制Rect
        for (int i = 1; i <= mTotal; i++) {
            drawRect(i, canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bar width is 1/40 of the view's width, the gap equals it, and the height is five times
        // it. A 400 x 100 view gives bars 10 wide and 50 tall, from 25 to 75, and the 20 bars fill
        // half the width.
        mRectWidth = getMeasuredWidth() / 40;
        space = mRectWidth;
        mRectHeight = mRectWidth * 5;
        mTop = (getMeasuredHeight() - mRectHeight) / 2;
        mBottom = mTop + mRectHeight;
    }

    /**
     * 设置当前进度
     *
     * @param index 当前进度
     */
    public void setIndex(int index) {
        // Skips the redraw when the index has not changed.
        if (mPrecess == index) {
            return;
        }
        mPrecess = index;
        invalidate();
    }
}
