/*
 * Shows a result popup with five stars and a message chosen by a score level, held as one shared
 * instance. Callers set the activity and level, then call showPopupWindow. That call throws away
 * any existing window and rebuilds the content from the current level, so setLevel must come
 * before the show to take effect. The close button calls dismiss, which hides the window, drops
 * the views and removes the answer entry from the minimized tools popup.
 */
package com.zalnotra.oralEvaluation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.utils.TKUserUtil;

import java.util.ArrayList;
import java.util.List;

public class OralResultPopupWindow implements View.OnClickListener {

    private static volatile OralResultPopupWindow instance = null;


    private PopupWindow popupWindow;
    private View contentView;
    private Activity mActivity;


    /**
     * The number of yellow stars. Values 1–5 also pick the message, and other values leave the
     * layout's default text.
     */
    private int level;
    private boolean isSuccess;

    public void setActicity(Activity activity) {
        this.mActivity = activity;
    }

    private OralResultPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static OralResultPopupWindow getInstance() {
        if (instance == null) {
            synchronized (OralResultPopupWindow.class) {
                if (instance == null) {
                    instance = new OralResultPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * The minimized answer tool is removed on every call, even when no window was showing.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        contentView = null;
        popupWindow = null;

        MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.answer);


    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_oral_result_pop, null);

        TextView text = contentView.findViewById(R.id.result_txt);

        // The messages are indexed by level − 1, so level 1 uses oral_1 and level 5 uses oral_5.
        int[] texts = new int[]{
                R.string.oral_1, R.string.oral_2, R.string.oral_3, R.string.oral_4, R.string.oral_5
        };

        List<ImageView> stars = new ArrayList<>();
        stars.add(contentView.findViewById(R.id.tk_iv_result1));
        stars.add(contentView.findViewById(R.id.tk_iv_result2));
        stars.add(contentView.findViewById(R.id.tk_iv_result3));
        stars.add(contentView.findViewById(R.id.tk_iv_result4));
        stars.add(contentView.findViewById(R.id.tk_iv_result5));

        View closeBtn = contentView.findViewById(R.id.result_close);


        // For level 3, stars 0–2 become yellow and stars 3–4 gray. Level 0 or below gives all
        // gray, and anything above 5 gives all yellow.
        for (int i = 0; i < stars.size(); i++) {
            ImageView img = stars.get(i);
            if (i < level) {
                img.setImageResource(R.drawable.tk_oral_star_yellow);
            } else {
                img.setImageResource(R.drawable.tk_oral_star_gray);
            }
        }

        // The guard keeps level 0 or 6 from indexing outside the five-entry array.
        if (level >= 1 && level <= 5) {
            text.setText(texts[level - 1]);
        }

        closeBtn.setOnClickListener(v -> {
            dismiss();
        });

        // measure(0, 0) gives the content its natural size, since no width or height is set on the
        // window.
        contentView.measure(0, 0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
        }

        popupWindow.setContentView(contentView);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();

        return false;

    }

    @Override
    public void onClick(View view) {
        if (TKUserUtil.mySelf_isPlayback()) return;


    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setReSult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * The old window is closed directly rather than through dismiss, so the minimized answer tool
     * entry is not removed. Nulling popupWindow makes initPopupWindow create a new window for the
     * fresh content.
     */
    public void showPopupWindow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        initPopupWindow();
        // When the anchor's context is not a live Activity with a window, the popup is built but
        // not shown.
        if (view.getRootView() != null && view.getContext() != null && view.getContext() instanceof Activity) {
            Activity context = (Activity) view.getContext();
            if (context != null && !context.isFinishing() && !context.isDestroyed() && context.getWindow() != null) {
                popupWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            }

        }
    }


}
