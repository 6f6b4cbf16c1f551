/*
 * Plays a full-screen coin-burst celebration in a transparent dialog. showAnim inflates the
 * layout, shows the dialog held in the shared static field, and only then calls startAnimation,
 * which looks up views inside that dialog, so the order matters. Twenty small coins fly outward in
 * random directions while they fade, and a central coin scales up. One AnimatorSet runs all of
 * them together and dismisses the dialog when it ends.
 */
package com.torretix.online.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.torretix.online.R;
import com.xuexiang.xutil.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CoinDialog {
    public static String REVIEW_OK = "review_ok";
    public static String REVIEW_FAIL = "review_fail";

    /**
     * Last dialog created by showAnim; startAnimation finds its views through it, and the end
     * listener dismisses it.
     */
    public static AlertDialog dialog;

    public static void showAnim(Fragment ctx) {
        View layout = LayoutInflater.from(ctx.getContext()).inflate(R.layout.review_ok_coin_dialog, null, false);
        dialog = new AlertDialog.Builder(ctx.getContext(), R.style.Dialog).setView(layout).create();
        // findViewById in startAnimation relies on the content that show() installs, so show()
        // must come before it.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //透明
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            //去除背景变暗效果
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Stretches the window to the full screen size so the coins can travel anywhere on screen.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

        startAnimation();
    }

    //开始动画
    private static void startAnimation() {
        // Only the width is used below, for both axes, so the burst spreads evenly in a circle
        // rather than following the screen's proportions.
        int screenWidth = Utils.getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = Utils.getContext().getResources().getDisplayMetrics().heightPixels;
        AnimatorSet animatorSet = new AnimatorSet();
        final RelativeLayout view = (RelativeLayout) dialog.findViewById(R.id.container);
        // Resizes the container to the full screen before any coins are added.
        view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        List<Animator> animatorList = new ArrayList<>();

        //创建硬币
        int size = 50;
        // Each of the twenty coins is a 50-pixel ImageView with its own random angle, distance and
        // duration.
        for (int i = 0; i < 20; i++) {
            ImageView img = new ImageView(dialog.getContext());
            img.setImageResource(R.drawable.coin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            img.setLayoutParams(params);
            //随机角位移
            double degree = new Random().nextInt(360);
            //位移
            double xDegree = Math.cos(Math.toRadians(degree));
            // cos and sin of the angle give a unit direction; at 90 degrees x is 0 and y is 1, so
            // that coin moves straight down (positive translationY).
            double yDegree = Math.sin(Math.toRadians(degree));
            //随机移动距离
            Random random = new Random();
            double max = 0.5;
            double min = 0.5;
            // random.nextDouble() * 0.5 + 0.5 yields a factor from 0.5 up to just under 1, applied
            // to half the screen width; on a 1080-pixel-wide screen a coin travels from 270 to
            // just under 540 pixels.
            int xTranslation = (int) (xDegree * (screenWidth / 2) * (random.nextDouble() * max + min));
            int yTranslation = (int) (yDegree * (screenWidth / 2) * (random.nextDouble() * max + min));
            //位移动画
            ObjectAnimator translationX = ObjectAnimator.ofFloat(img, "translationX", 0, xTranslation);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(img, "translationY", 0, yTranslation);
            //淡出动画
            ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", 1f, 0f);
            //随机持续时间
            long duration = (int) (800 * (random.nextDouble() * max + min));
            // Duration uses the same 0.5-to-1 factor on 800 ms, so each coin lasts from 400 to
            // just under 800 ms, and its move and fade end together.
            translationX.setDuration(duration);
            translationY.setDuration(duration);
            alpha.setDuration(duration);
            //设置差值器
            translationX.setInterpolator(new AccelerateInterpolator());
            translationY.setInterpolator(new AccelerateInterpolator());
            alpha.setInterpolator(new AccelerateInterpolator());
            //加入动画集合
            animatorSet.playTogether(translationX, translationY, alpha);
            animatorList.add(translationX);
            animatorList.add(translationY);
            animatorList.add(alpha);

            //把硬币img加入父布局
            view.addView(img);
        }

        //中间大硬币动画
        LinearLayout coin = (LinearLayout) dialog.findViewById(R.id.coin5);
        // The big coin grows from 0.8 to 1.5 times its size and fades to alpha 0.8 over 1500 ms,
        // longer than any small coin, so the whole set ends when it does.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(coin, "scaleX", 0.8f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(coin, "scaleY", 0.8f, 1.5f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(coin, "alpha", 1f, 0.8f);
        scaleX.setDuration(1500);
        scaleY.setDuration(1500);
        alpha.setDuration(1500);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        animatorList.add(alpha);

        //合并两个动画
        animatorSet.playTogether(animatorList);
        //监听动画状态
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the 1500 ms centre animation completes, the container is hidden and the
                // overlay dialog is dismissed.
                view.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
