// Stand-in for LoadingDialog (com.xiasuhuei321:loadingdialog, not on Maven Central), called by its shrunk names:
// b(text) = setLoadingText, a(boolean) = setInterceptBack, a(Speed) = setLoadSpeed, c(n) = setRepeatCount,
// g() = show, a() = close. Shows a spinner with the text; back closes it unless intercepted.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    public enum Speed {
        SPEED_ONE, SPEED_TWO
    }

    private final Dialog dialog;
    private final TextView text;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        box.addView(text);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog b(String loadingText) {
        text.setText(loadingText);
        return this;
    }

    public LoadingDialog a(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    public LoadingDialog a(Speed speed) {
        return this;
    }

    public LoadingDialog c(int repeatCount) {
        return this;
    }

    public void g() {
        dialog.show();
    }

    public void a() {
        dialog.dismiss();
    }
}
