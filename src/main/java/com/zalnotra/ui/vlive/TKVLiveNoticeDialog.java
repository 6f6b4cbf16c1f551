/*
 * Shows notice text in a plain dialog: the constructor inflates the layout once, and
 * setNoticeContent can be called again to swap the text.
 */
package com.zalnotra.ui.vlive;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnotra.R;

/** The portrait live class's notice: the teacher's notice text in a dialog, closed by its button. */
public class TKVLiveNoticeDialog extends Dialog {
    private final TextView contentView;

    public TKVLiveNoticeDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_live_notice, null);
        contentView = view.findViewById(R.id.tv_live_notice_content);
        // Lets text longer than the view scroll inside it.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.tv_live_notice_btn).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public void setNoticeContent(String content) {
        contentView.setText(content);
        // Resets the scroll so new text starts at its top, not at the old offset.
        contentView.scrollTo(0, 0);
    }
}
