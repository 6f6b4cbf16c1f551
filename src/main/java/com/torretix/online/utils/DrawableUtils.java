/*
 * Static factories for GradientDrawable shapes: ovals and rounded rectangles filled with one color
 * or with a color array. It also builds Broccoli shimmer placeholder parameters bound to a view.
 * Each call returns a new drawable or parameter object, so callers can change one without touching
 * another. The one-argument placeholder overload delegates to the two-argument one with a zero
 * corner radius.
 */
package com.torretix.online.utils;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class DrawableUtils {

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private DrawableUtils(){
        throw new UnsupportedOperationException("Can not be instantiated.");
    }


    /**
     * 创建一个椭圆(圆形)代替bitmap获取
     *
     * @param color 填充颜色
     */
    public static GradientDrawable createOvalDrawable(int color) {
        // The shape is an ellipse that fills the drawable's bounds, so it is a circle only when
        // the view it is drawn in is square.
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.OVAL);
        mDrawable.setColor(color);
        return mDrawable;
    }


    /**
     * 创建一个圆角矩形代替bitmap获取
     *
     * @param color        填充颜色
     * @param cornerRadius 圆角的半径
     */
    public static GradientDrawable createRectangleDrawable(int color, float cornerRadius) {
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setCornerRadius(cornerRadius);
        mDrawable.setColor(color);
        return mDrawable;
    }

    /**
     * 获取一个流光骨架屏参数
     * @param view 要添加骨架屏的控件类
     * @param cornerRadius 圆角宽度
     * @return 返回骨架屏参数
     */
    public static PlaceholderParameter getBroccoliGradientDrawable(View view, int cornerRadius){

        // The placeholder sweeps between two light grays with a linear interpolator. A
        // cornerRadius of 0 gives it square corners.
        return new PlaceholderParameter.Builder()
                .setView(view)
                .setDrawable(new BroccoliGradientDrawable(Color.parseColor("#DDDDDD"),Color.parseColor("#CCCCCC"),cornerRadius,1000,new LinearInterpolator()))
                .build();

    }


    public static GradientDrawable setShapeColor(int shapeColor,float radius){

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // The array holds an x and a y radius for each of the four corners. Eight equal values
        // therefore round every corner alike, giving the same result as setCornerRadius(radius).
        gd.setCornerRadii(new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        });
        gd.setColor(shapeColor); // 设立背景颜色
        return gd;

    }

    /**
     * setColors needs API 16, and the annotation marks that for lint. An array of two or more
     * colors draws a gradient across the oval in the default top-to-bottom orientation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createOvalDrawable(int[] colors){
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.OVAL);
        mDrawable.setColors(colors);
        return mDrawable;
    }

    /**
     * This has the same API 16 requirement as the oval variant. The colors form a gradient under
     * the rounded corners, applied after the radius is set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createRectangleDrawable(int[] colors, float cornerRadius) {
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setCornerRadius(cornerRadius);
        mDrawable.setColors(colors);
        return mDrawable;
    }



    /**
     * 获取一个流光骨架屏参数
     * @param view 要添加骨架屏的控件类
     * @return 返回骨架屏参数
     */
    public static PlaceholderParameter getBroccoliGradientDrawable(View view){

        // A zero radius makes the shimmer placeholder rectangular with square corners.
        return getBroccoliGradientDrawable(view,0);

    }

}
