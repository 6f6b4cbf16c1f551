// Stand-in for XUI's LoadingDialog (com.github.xuexiangjys:XUI): a loading dialog around an ARCLoadingView, which
// carries the app's id "arc_loading_view" so that pages can find it; w(float) is under the one-letter name the
// project calls.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.progress.loading.ARCLoadingView;

public class LoadingDialog extends Dialog {
    private final TextView mMessage;

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ARCLoadingView arc = new ARCLoadingView(context);
        int id = context.getResources().getIdentifier("arc_loading_view", "id", context.getPackageName());
        arc.setId(id != 0 ? id : View.generateViewId());
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        root.addView(arc, new LinearLayout.LayoutParams(size, size));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        root.addView(mMessage);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Whether the dialog is showing. */
    public boolean isLoading() {
        return isShowing();
    }

    /** How much the screen behind the dialog is dimmed (0..1). */
    public void w(float dimAmount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(dimAmount);
        }
    }
}
