/*
 * Builds and shows Android toasts in several styles: black rounded text bubbles, an icon bubble,
 * inflated icon or problem layouts, and system-styled text toasts, each with its own gravity,
 * padding and duration. Most entry points first return without showing anything when the Activity
 * is finishing, destroyed or has no window. Two entry points throttle repeats through the static
 * timestamps oneTime and twoTime, each with its own two-second window. On API level 25 every toast
 * goes through hook before show. hook uses fields found once by reflection in the static block to
 * wrap the toast's internal Handler, so exceptions it throws are caught and printed instead of
 * propagating.
 */
package com.zalnotra.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.talmeno.Constant;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;

import java.lang.reflect.Field;

public class TKToast {
    /**
     * Times in ms of the last toast shown by customToastOnce (oneTime) and by showToast(Context,
     * String) (twoTime); both start at 0, so the first call always passes its throttle check.
     */
    private static long oneTime, twoTime;
    private static String oldMsg;

    /**
     * Reflective handles to Toast's private mTN field and to the mHandler field of mTN's type; set
     * only on API 25, and left null if the lookup throws.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // The lookup runs once at class load and only on API 25, the one level where hook is
        // called; failures are ignored, so hook may later see null fields.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    // 在 API 25 上替换 Toast 内部的 Handler，吞掉其抛出的异常
    private static void hook(Toast toast) {
        try {
            // If the static lookup failed, sField_TN is null and this line throws; the catch
            // swallows that and the toast keeps its original handler.
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The original handler is kept inside the wrapper, so the toast's messages are still
            // processed by it, only within a try/catch.
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * 设备检测异常消息提示
     */
    public static void showDeviceProblemToastAudio(Context context, String tag) {
        // A null context or an empty tag shows nothing.
        if (context == null || StringUtils.isEmpty(tag)) {
            return;
        }

        String toastMessage = "";

        // Maps the four known tags to string resources; any other tag falls through with an empty
        // message, and an empty-text toast is still shown.
        switch (tag) {
            case "abnormal":
                toastMessage = context.getString(R.string.tk_device_abnormal);
                break;

            case "occupied":
                toastMessage = context.getString(R.string.tk_device_occupied);
                break;

            case "interrupt":
                toastMessage = context.getString(R.string.tk_device_interrupt);
                break;

            case "undetect":
                toastMessage = context.getString(R.string.tk_device_have_no_permissions);
                break;
        }

        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);
        int dp30 = KeyBoardUtil.dp2px(context, 30);

        // Offset is the toolbar height plus 30 dp in px; e.g. if dp2px returns 90 and
        // toolBarHeight is 56, the offset is 146 px, and with CENTER gravity the toast moves that
        // far below the centre.
        int topMargin = Constant.toolBarHeight + dp30;

        // Padding values are raw pixels, not dp.
        toastView.setPadding(50, 20, 50, 20);

        // 若ToastView已有父布局，先将其移除
        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, topMargin);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Runs before show, so the wrapper is already in place when the toast's show and hide
        // messages are handled.
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void customToast(Context context, String toastMessage) {

        // The context must be an Activity for this cast; a null, finishing or destroyed Activity,
        // or one without a window, returns early.
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);

        // Padding is uneven on purpose in px: 30 left, 50 right, 20 top and bottom.
        toastView.setPadding(30, 20, 50, 20);

        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }

        toast.setView(toastView);
        // Exactly centred with no offset, unlike showDeviceProblemToastAudio.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    /**
     * Same centred text bubble as customToast, but shown for Toast.LENGTH_LONG.
     */
    @SuppressLint("WrongConstant")
    public static void customToastFiveSecond(Context context, String toastMessage, int Time) {

        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);

        toastView.setPadding(30, 20, 50, 20);

        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }

        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    /**
     * Same bubble as customToast, with the caller's time passed straight to setDuration; the lint
     * suppression permits a value other than the two LENGTH constants.
     */
    @SuppressLint("WrongConstant")
    public static void customTimeToast(Context context, String toastMessage,
                                       int time) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }


        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);

        toastView.setPadding(30, 20, 50, 20);

        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }

        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void customImageToast(Context context, String toastMessage) {

        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);
        // Uniform 32 px padding around a background drawable resource, instead of the
        // GradientDrawable the other bubbles use.
        int padding = 32;
        toastView.setBackgroundResource(R.drawable.tk_round_toast_black);
        toastView.setTextSize(15);
        toastView.setPadding(padding, padding, padding, padding);

        Drawable drawable = context.getResources().getDrawable(R.drawable.tk_ic_message);
        // setCompoundDrawables draws only within bounds already set on the drawable, so it is
        // sized to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toastView.setCompoundDrawables(drawable, null, null, null);
        // The icon sits to the left of the text with 24 px between them.
        toastView.setCompoundDrawablePadding(24);

        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }

        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void customToastOnce(Context context, String toastMessage) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        // Throttle: a call within 2000 ms of this method's last shown toast returns; e.g. shown at
        // t=0, a call at t=1500 is dropped and one at t=2100 shows.
        if (System.currentTimeMillis() - oneTime < 2000) {
            return;
        }

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);

        toastView.setPadding(30, 20, 50, 20);
        Toast toast = new Toast(context);

        // 若ToastView已有父布局，先将其移除
        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
        // Stamped only after show, so dropped calls do not restart the window.
        oneTime = System.currentTimeMillis();
    }

    /**
     * Accepts any non-null Context, not only an Activity.
     */
    public static void customToastTop(Context context, String toastMessage) {
        if (context == null) {
            return;
        }

        Toast toast = new Toast(context);

        TextView toastView = new TextView(context);
        toastView.setText(toastMessage);
        toastView.setTextColor(Color.WHITE);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(6f);

        toastView.setBackground(gradientDrawable);
        toastView.setTextSize(15);
        int dp30 = KeyBoardUtil.dp2px(context, 30);

        int topMargin = Constant.toolBarHeight + dp30;

        toastView.setPadding(50, 20, 50, 20);

        // 若ToastView已有父布局，先将其移除
        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }
        toast.setView(toastView);
        // TOP gravity makes topMargin count from the top edge, so the bubble sits below a toolbar
        // of Constant.toolBarHeight plus 30 dp.
        toast.setGravity(Gravity.TOP, 0, topMargin);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void showImageToast(Context context, String message, int imgId) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        Toast toast = new Toast(context);

        // Inflated with no root; imgId is the drawable resource placed in the layout's icon view.
        View toastView = LayoutInflater.from(context).inflate(R.layout.tk_layout_toast_view, null);
        ImageView icToast = toastView.findViewById(R.id.iv_icon_tk_toast);
        TextView tvMessage = toastView.findViewById(R.id.tv_msg_tk_toast);

        icToast.setImageResource(imgId);
        tvMessage.setText(message);

        // 若ToastView已有父布局，先将其移除
        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    @SuppressLint("WrongConstant")
    public static void showProblemToast(Context context, String message) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
            return;
        }

        Toast toast = new Toast(context);

        View toastView = LayoutInflater.from(context).inflate(R.layout.tk_layout_problem_toast_view, null);
        ImageView mClose = toastView.findViewById(R.id.tk_iv_close);
        TextView tvMessage = toastView.findViewById(R.id.tk_tv_content);

        // An empty message keeps whatever text the layout defines.
        if (!message.isEmpty()) {
            tvMessage.setText(message);
        }

        // The close button lets the user cancel this toast before its duration ends.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast.cancel();
            }
        });

        // 若ToastView已有父布局，先将其移除
        if (toastView.getParent() != null) {
            TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(toastView);
        }

        toast.setView(toastView);
        // Anchored to the top, offset by ScreenScale's scaled value for 44.
        toast.setGravity(Gravity.TOP, 0, ScreenScale.getScaleValueByWidth(44));
        // 3000 is passed straight to setDuration rather than a LENGTH constant, which is why the
        // lint check is suppressed.
        toast.setDuration(3000);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void showToast(Context context, CharSequence sequence, int duration) {
        if (context == null) {
            return;
        }

        // Non-Activity contexts, such as the application context, skip the lifecycle check and
        // always show.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }
        }

        Toast toast = Toast.makeText(context, sequence, duration);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void showToast(Context context, @StringRes int resId, int duration) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                return;
            }
        }

        // The resource is resolved with getText rather than getString, so any styling in the
        // string is kept.
        Toast toast = Toast.makeText(context, context.getResources().getText(resId), duration);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        // Delegates with Toast.LENGTH_SHORT.
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        // Throttled like customToastOnce but on its own timestamp twoTime, so the two methods
        // never block each other; no context or Activity check is made here.
        if (System.currentTimeMillis() - twoTime < 2000) {
            return;
        }

        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT == 25) {
            hook(toast);
        }
        toast.show();

        twoTime = System.currentTimeMillis();
    }

    /**
     * Handler whose handleMessage forwards to the wrapped handler inside a try/catch, printing any
     * Exception rather than rethrowing it. Because it uses the no-argument Handler constructor, it
     * binds to the Looper of the thread that calls hook.
     */
    public static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
