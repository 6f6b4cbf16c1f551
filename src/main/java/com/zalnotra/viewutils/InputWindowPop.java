package com.zalnotra.viewutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.entity.ChatData;
import com.zalnotra.utils.ChatManager;

import java.util.List;

/**
 * The input bar that pops up over the screen when the user taps the chat (or question) field: an edit box, a picture
 * button and a send button. Type 0 sends the text as a chat message through ChatManager; type 1 (the live class's
 * questions) hands it to the OnRoleOrTextListener.
 */
public class InputWindowPop {
    /** The screen that picks a picture to send when the picture button is tapped (type 101: a chat picture). */
    public interface InputSelectImageListener {
        void photoClickListener(int which);
    }

    /** Receives the text written when the pop is used for something other than the chat. */
    public interface OnRoleOrTextListener {
        void text(String text);
    }

    private final Activity activity;
    private final List<ChatData> chatList;
    private final int type;
    private boolean vLiveType;
    private OnRoleOrTextListener onRoleOrTextListener;
    private PopupWindow inputPopupWindow;
    private EditText editText;

    public InputWindowPop(Activity activity, List<ChatData> chatList, int type) {
        this.activity = activity;
        this.chatList = chatList;
        this.type = type;
    }

    /** The portrait live class shows the bar across the whole width at the bottom. */
    public void setVLiveType(boolean vLiveType) {
        this.vLiveType = vLiveType;
    }

    public void setOnRoleOrTextListener(OnRoleOrTextListener onRoleOrTextListener) {
        this.onRoleOrTextListener = onRoleOrTextListener;
    }

    /**
     * Shows the bar at the bottom of parent, width wide (height 0: as high as its content), offset up by offsetY;
     * the field tapped (anchor) shows the draft while the bar is closed. The picture button is there for the chat
     * when the screen can pick pictures (an InputSelectImageListener) and noImage is false.
     */
    public void showInputPopupWindow(int width, int height, View parent, final TextView anchor, int offsetY, boolean noImage,
                                     Activity screen) {
        if (activity == null || activity.isFinishing()) return;
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(activity);
        editText.setTextColor(Color.BLACK);
        editText.setSingleLine(true);
        if (anchor != null && anchor.getHint() != null) editText.setHint(anchor.getHint());
        bar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!noImage && screen instanceof InputSelectImageListener && type == 0) {
            final InputSelectImageListener selectImageListener = (InputSelectImageListener) screen;
            Button image = new Button(activity);
            image.setText(R.string.image);
            image.setOnClickListener(v -> selectImageListener.photoClickListener(101));
            bar.addView(image);
        }
        Button send = new Button(activity);
        send.setText(R.string.tk_room_send);
        send.setOnClickListener(v -> send());
        bar.addView(send);

        dismissInputPopupWindow();
        inputPopupWindow = new PopupWindow(bar, vLiveType ? LinearLayout.LayoutParams.MATCH_PARENT : width,
                height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT, true);
        inputPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopupWindow.setOnDismissListener(() -> {
            hideSoftInput();
            if (anchor != null && editText != null && type == 0) {
                String draft = editText.getText().toString();
                if (!TextUtils.isEmpty(draft)) anchor.setText(draft);
            }
        });
        inputPopupWindow.showAtLocation(parent, Gravity.BOTTOM | (vLiveType ? Gravity.CENTER_HORIZONTAL : Gravity.END), 0, offsetY);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void send() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        if (onRoleOrTextListener != null) {
            onRoleOrTextListener.text(text);
        } else {
            ChatManager.getInstance().sendTextMessage(text);
        }
        editText.setText("");
        dismissInputPopupWindow();
    }

    private void hideSoftInput() {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Closes the keyboard the bar opened. */
    public void dismissPopupWindow() {
        hideSoftInput();
    }

    /** Closes the bar. */
    public void dismissInputPopupWindow() {
        if (inputPopupWindow != null && inputPopupWindow.isShowing()) {
            inputPopupWindow.dismiss();
        }
    }
}
