/*
 * Spins a view three full turns around its vertical axis over two seconds, speeding up as it goes
 * and pivoting on the view's center. initialize records the center and timing, and
 * applyTransformation rebuilds the matrix from a Camera on every frame.
 */
package com.zalnotra.viewutils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class XRotateAnimation extends Animation {

    /**
     * Half the view's width and height, set in initialize; they are the pivot for the rotation.
     */
    int center_X,center_Y;
    Camera camera = new Camera();

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the previous one.
        camera.save();
        // Reaches 1080 degrees at the end; interpolatedTime 0.5 gives 540 degrees, but with the
        // accelerate interpolator that point comes later than halfway through the 2000 ms.
        camera.rotateY(1080*interpolatedTime);
        camera.getMatrix(matrix);
        matrix.preTranslate( -center_X, -center_Y);// 相当于x坐标轴平移到中心位置
        matrix.postTranslate(center_X,  center_Y);  // 再将它移动回来
        camera.restore();

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        center_X = width/2;
        center_Y = height/2;
        setDuration(2000);
        setInterpolator(new AccelerateInterpolator());
    }
}
