/*
 * Draws a grey right-triangle track that rises from left to right, then overlays a red filled
 * shape whose width follows a 0–100 percentage, and lets touches set that percentage. onTouchEvent
 * turns the x of each down or move event into a percentage, stores it in the shared field, asks
 * for a redraw through postInvalidate and reports the value to the registered listener. onDraw
 * reads the same percentage and padding fields. setPercentage and setPadding only store values and
 * do not trigger a redraw.
 */
package com.pritalio.libclass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音量调节控件
 */
public class SoundSeekBar extends View {
    /**
     * Treated as a fraction of 100 by onDraw. Touch only accepts values from 0 to 100, but
     * setPercentage stores any int.
     */
    private int percentage = 0;   //进度
    /**
     * Pixels left empty at each horizontal end of the track; both drawing and the
     * touch-to-percentage mapping subtract it twice from the width.
     */
    private int padding =10;   //填充
    Paint myPaint = new Paint();//新建画笔

    //音量改变监听
    public interface OnPercentageChangeListener {
        void onPercentagerChange(int percentage);
    }

    private OnPercentageChangeListener myOnPercentageChangeListener;//定义一个监听滑动事件改变的监听器引用

    public void setOnPercentageChangeListener(OnPercentageChangeListener l) {
        myOnPercentageChangeListener = l;   //保存监听器引用
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public SoundSeekBar(Context context) {
        super(context);
    }

    public SoundSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //先绘制灰色三角形为底色
        myPaint.setColor(0xffdcdcdc);//画笔为灰色
        myPaint.setStyle(Paint.Style.FILL);//填充
        Path path = new Path();//定义一个路径
        myPaint.setAntiAlias(true);//抗锯齿

        //绘制底色
        path.moveTo(padding, getHeight());
        // Grey triangle: bottom-left corner at x = padding, apex at the top right, so its height
        // grows linearly toward the right edge.
        path.lineTo(getWidth() - padding, 0);
        path.lineTo(getWidth() - padding,getHeight());
        path.close();
        canvas.drawPath(path, myPaint);

        //再绘制红色进度部分
        Path path1 = new Path();
        path1.moveTo(0, getHeight());
        // Right edge of the red shape. For width 220, padding 10 and percentage 50: 10 +
        // 200*50/100 = 110. Multiplying before dividing keeps integer precision.
        path1.lineTo(padding+(getWidth()-2*padding)*percentage/100, getHeight());
        // The top of the red edge sits at height*(1-p/100). At 50% with height 40 it is y = 20,
        // which is the grey slope's height at x = 110, so the red shape follows the track's slope.
        path1.lineTo(padding+(getWidth()-2*padding)*percentage/100, (float) getHeight() * (float) (1 - percentage / 100.0));
        path1.close();
        myPaint.setColor(0xffff0000);//进度条为红色
        canvas.drawPath(path1, myPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            /*在开始触摸和触摸移动的时候获取触点的x坐标，减去左右填充后换算为0到100之间的进度值
             */
            //p_x为进度点
            int p_x = (int) (( event.getX()- padding) / (getWidth() - 2*padding) * 100);
            // Out-of-range touch values are ignored. The else branch only clamps a stored
            // percentage that is already outside 0..100.
            if (percentage != p_x && p_x >= 0 && p_x <= 100) {//当前进度点与移动点不一致，且移动点在0到100之间
                percentage = p_x;//确定新的进度点
                postInvalidate();
            } else {
                if (percentage > 100) {//当前进度点大于100时，将进度点设定为100
                    percentage = 100;
                    postInvalidate();
                } else if (percentage < 0) {//当前进度点小于0时，将进度点设定为0
                    percentage = 0;
                    postInvalidate();
                }
            }
            //每次改变固定值之后我们都需要接口回调中实现方法的调用
            if(myOnPercentageChangeListener!=null){
                myOnPercentageChangeListener.onPercentagerChange(percentage);
            }
        }
        // Consuming every event keeps move events arriving for the rest of the gesture.
        return true;
    }
}
