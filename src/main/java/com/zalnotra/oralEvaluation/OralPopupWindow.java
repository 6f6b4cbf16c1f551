/*
 * Runs the oral evaluation dialog, held as one shared instance. It shows the text to read, a ready
 * animation, a seconds countdown and an audio permission panel, and reports user actions through
 * OralCallback. Callers set the activity and callback, call showPopupWindow, which inflates the
 * layout only when none exists, then feed it with setContent and startCountTime. The isShow flag
 * records whether the caller wants the dialog up. It lets setVisibility(GONE) hide the window
 * without stopping the countdown, and lets setVisibility(VISIBLE) re-show it at the last position
 * given to movePopupWindow. dismiss clears isShow, cancels the timer and drops the views, so the
 * next show re-inflates everything.
 */
package com.zalnotra.oralEvaluation;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.thirdpartysource.lottie.LottieAnimationView;
import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.BaseClassRoomActivity;
import com.zalnotra.utils.TKUserUtil;

public class OralPopupWindow implements View.OnClickListener {

    private static volatile OralPopupWindow instance = null;


    private PopupWindow popupWindow;
    private View contentView;
    private Activity mActivity;
    /**
     * moveX, movieY and isHaiping keep the last arguments of movePopupWindow, so
     * setVisibility(VISIBLE) can put the window back where it was.
     */
    private double moveX;
    private double movieY;
    private int offsetX;
    private int offsetY;
    private boolean isHaiping;
    /**
     * The anchor that setVisibility(VISIBLE) uses to show the window again. It is set by
     * showPopupWindow, movePopupWindow and setRootView.
     */
    private View mRootView;

    private TextView time;
    private TextView content;

    private LinearLayout permissionLl;

    private OralCallback callback;

    private LottieAnimationView readyGO;
    private LinearLayout readyLl;
    /**
     * The main content container. On pads its measured size is copied onto the ready and
     * permission overlays so they cover it exactly.
     */
    LinearLayout tk_ll_content;
    private TextView gotoPermit;

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    private OralPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static OralPopupWindow getInstance() {
        if (instance == null) {
            synchronized (OralPopupWindow.class) {
                if (instance == null) {
                    instance = new OralPopupWindow();
                }
            }
        }
        return instance;
    }

    public void resetInstance() {
        instance = null;
    }


    /**
     * The running countdown. startCountTime replaces it, and both dismiss and the dismiss listener
     * cancel it.
     */
    CountDownTimer cdTimer;

    /**
     * clickSubmit comes from the commit button just before dismissing, and clickRedo from the redo
     * button. timeout fires when the countdown reaches 0 s, readygoEnd when the ready animation
     * ends, and clickPermission from the permit button.
     */
    public interface OralCallback {
        void clickSubmit();

        void clickRedo();

        void timeout();

        void readygoEnd();

        void clickPermission();
    }

    public void setCallback(OralCallback cb) {
        this.callback = cb;
    }

    /**
     * isShow is cleared before the window is dismissed, so the dismiss listener sees false and
     * cancels the timer, and later setVisibility(VISIBLE) calls will not re-show the dialog.
     */
    public void dismiss() {
        isShow = false;
        if (null != cdTimer) {
            cdTimer.onFinish();
            cdTimer.cancel();
        }


        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // With contentView null, the next showPopupWindow inflates and wires a new layout.
        contentView = null;
        popupWindow = null;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow() {
        // Pads and phones get different layouts. Every later pad branch assumes the pad layout,
        // where the overlays sit in a RelativeLayout.
        if (Tools.isPad(mActivity)) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_oral_pop, null);
        } else {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_oral_pop_phone, null);
        }

        contentView.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) callback.clickRedo();
            }
        });

        tk_ll_content = contentView.findViewById(R.id.tk_ll_content);

        readyGO = contentView.findViewById(R.id.ready_animation_view);
        readyLl = contentView.findViewById(R.id.ready_ll);

        permissionLl = contentView.findViewById(R.id.permisson_ll);

        gotoPermit = contentView.findViewById(R.id.gotopermit);
        gotoPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) callback.clickPermission();
            }
        });
        time = contentView.findViewById(R.id.time);

        // When the ready animation ends, the ready layer is hidden, readygoEnd is reported and, if
        // audio cannot be used, the permission panel is shown.
        readyGO.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                readyLl.setVisibility(View.GONE);
                if (callback != null) callback.readygoEnd();

                if (!BaseClassRoomActivity.oralAudioCanUse(mActivity)) {
                    permissionLl.setVisibility(View.VISIBLE);

                    // The resize is posted so it runs after layout, when tk_ll_content has real
                    // dimensions. The cast throws if permissionLl's parent is not a
                    // RelativeLayout.
                    if (Tools.isPad(mActivity)) {
                        content.post(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
                                params.width = tk_ll_content.getWidth();
                                params.height = tk_ll_content.getHeight();
                                permissionLl.setLayoutParams(params);
                            }
                        });
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The callback runs before dismiss, so the handler still sees the dialog and its timer in
        // their live state.
        contentView.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) callback.clickSubmit();
                dismiss();
            }
        });


        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }
        // ScrollingMovementMethod lets a long reading text scroll inside its TextView.
        content = contentView.findViewById(R.id.oral_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        popupWindow.setContentView(contentView);
        // The window width is 530 dp on pads and 390 dp on phones.
        if (Tools.isPad(mActivity)) {
            popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 530));
        } else {
            popupWindow.setWidth(KeyBoardUtil.dp2px(mActivity, 390));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // setVisibility(GONE) also dismisses the window, but isShow stays true then, so the
        // countdown keeps running while the dialog is hidden. Only a dismiss with isShow false
        // stops the timer here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isShow && null != cdTimer) {
                    cdTimer.onFinish();
                    cdTimer.cancel();
                }
            }
        });
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();

        return false;

    }

    /**
     * The coordinates are stored before being passed on, so a later setVisibility(VISIBLE) can
     * apply them again.
     */
    public void movePopupWindow(View rootView, double x, double y, boolean iShaiping) {
        mRootView = rootView;
        moveX = x;
        movieY = y;
        isHaiping = iShaiping;
        PopupWindowTools.movePopupWindow(popupWindow, rootView, x, y, iShaiping);
    }

    @Override
    public void onClick(View view) {
        if (TKUserUtil.mySelf_isPlayback()) return;


    }

    /**
     * True from showPopupWindow until dismiss, including while setVisibility(GONE) has the window
     * hidden.
     */
    private boolean isShow = false;

    public void showPopupWindow(View view) {
        mRootView = view;
        isShow = true;
        // An existing layout is reused, so text, timer label and overlay states survive a hide and
        // re-show.
        if (contentView == null) {
            initPopupWindow();
        }
        // An already showing window keeps its current position rather than being re-centred.
        if (popupWindow.isShowing()) {
            return;
        }
        if (view.getRootView() != null && view.getContext() != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) view.getContext();
            if (context != null && !context.isFinishing() && !context.isDestroyed() && context.getWindow() != null) {
                popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            }
        }

    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void setOrigTime(String tel) {
        if (null != time) {
            time.setText(tel);
        }
    }

    /**
     * time is in milliseconds and ticks arrive every 1000 ms. For example, 5000 shows 5s and then
     * counts down; each label is the remaining milliseconds divided by 1000, truncated.
     */
    public void startCountTime(long time) {

        // Cancelling the old timer keeps two countdowns from writing to the same label.
        if (cdTimer != null) {
            cdTimer.cancel();
        }

        cdTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // The qualified field is needed because the parameter time shadows the time
                // TextView.
                if (OralPopupWindow.this.time != null) {
                    OralPopupWindow.this.time.setText(millisUntilFinished / 1000 + "s");
                }
                // The timeout is raised only from a tick whose remaining time truncates to 0 s,
                // for example 800 ms → 800 / 1000 = 0.
                if (millisUntilFinished / 1000 == 0) {
                    cdTimer.onFinish();
                    // Without a callback, the countdown does not dismiss the dialog.
                    if (callback != null) {
                        callback.timeout();
                        dismiss();
                    }

                }
            }

            @Override
            public void onFinish() {


            }
        };
        cdTimer.start();
    }

    public void setContent(String content) {
        if (this.content != null) {
            this.content.setText(content);
        }
        // On pads the ready layer is resized after layout to match tk_ll_content, because the new
        // text can change the container's height.
        if (this.content != null && Tools.isPad(mActivity)) {
            this.content.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) readyLl.getLayoutParams();
                    params.width = tk_ll_content.getWidth();
                    params.height = tk_ll_content.getHeight();
                    readyLl.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * GONE dismisses the window and disables touch but keeps the content, isShow and the timer.
     * VISIBLE re-shows the window only if isShow is still true and a root view is known.
     */
    public void setVisibility(int visibility) {
        if (null != popupWindow) {
            if (visibility == View.GONE) {
                popupWindow.dismiss();
                popupWindow.setTouchable(false);
            } else if (visibility == View.VISIBLE) {
                if (null != mRootView) {
                    if (isShow) {
                        showPopupWindow(mRootView);
                        if (moveX != 0 || movieY != 0) {
                            // showPopupWindow centres the window, so each stored coordinate is
                            // reduced by the centred edge. For example, moveX 600 on a 1920-wide
                            // screen with 1000-wide content gives 600 − (1920 − 1000) / 2 = 140.
                            PopupWindowTools.movePopupWindow(popupWindow, mRootView, moveX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, movieY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2, isHaiping);
                        }
                        if (offsetX != 0 || offsetY != 0) {
                            PopupWindowTools.movePopupWindow(popupWindow, offsetX - (ScreenScale.getScreenWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2, offsetY - (ScreenScale.getScreenHeight() - popupWindow.getContentView().getMeasuredHeight()) / 2);
                        }
                    }
                }


                popupWindow.setTouchable(true);
            }
            // update() applies the changed touchable flag to a window that is already showing.
            popupWindow.update();
        }

    }

    public void showOrHidePermission(boolean show) {
        if (permissionLl != null) {
            permissionLl.setVisibility(show ? View.VISIBLE : View.GONE);

            if (Tools.isPad(mActivity)) {
                // content is always set whenever permissionLl is, since initPopupWindow assigns
                // both, so posting through it is safe from null here.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
                        params.width = tk_ll_content.getWidth();
                        params.height = tk_ll_content.getHeight();
                        permissionLl.setLayoutParams(params);
                    }
                });
            }
        }

    }

    /**
     * Only the animation view is cancelled and hidden. readyLl keeps its visibility and readygoEnd
     * is not called from here.
     */
    public void skipReadyGo() {
        if (readyGO != null) {
            readyGO.cancelAnimation();
            readyGO.setVisibility(View.GONE);
        }
        // permissionLl and content are used without null checks, so initPopupWindow must already
        // have run.
        if (!BaseClassRoomActivity.oralAudioCanUse(mActivity)) {
            permissionLl.setVisibility(View.VISIBLE);
            if (Tools.isPad(mActivity)) {
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) permissionLl.getLayoutParams();
                        params.width = tk_ll_content.getWidth();
                        params.height = tk_ll_content.getHeight();
                        permissionLl.setLayoutParams(params);
                    }
                });
            }
        }
    }
}
