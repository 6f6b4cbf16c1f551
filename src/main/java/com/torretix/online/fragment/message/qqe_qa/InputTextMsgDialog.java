/*
 * Builds a full-width input dialog in code and docks it at the bottom: an EditText that takes the
 * spare width beside an OK button. The button trims the text and passes it to the listener set
 * through setmOnTextSendListener; setMessageText pre-fills the box.
 */
package com.torretix.online.fragment.message.qqe_qa;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部的回复输入框：输入文字后点发送，非空内容交给 OnTextSendListener
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private final EditText messageText;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        messageText = new EditText(context);
        Button send = new Button(context);
        send.setText(android.R.string.ok);
        // Blank or whitespace-only input does nothing, and so does a send with no listener set;
        // the dialog stays open after a send, so closing it is left to the caller.
        send.setOnClickListener(v -> {
            String msg = messageText.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) return;
            if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
        });
        // Width 0 with weight 1 makes the EditText fill whatever the row leaves after the button.
        root.addView(messageText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(send);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard to show when the window appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void setMessageText(String text) {
        messageText.setText(text);
        // Puts the cursor after the given text.
        messageText.setSelection(messageText.getText().length());
    }
}
