/*
 * Builds and shows a bottom-anchored popup with one text field for typing a question, and passes
 * the trimmed text to an OnSendClickListener when send is tapped. The constructor lists the images
 * under the assets folder "face" once. showBoardPopupWindow inflates a fresh view on each call and
 * restores the saved draft, with face tags drawn as images by getFaceMixed. It also wires the
 * send, keyboard-button and text-change listeners. The dismiss listener copies the field's text
 * into edt_input_content, so a draft survives between showings until it is sent.
 */
package com.zalnotra.ui.live;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.custom.SoftKeyBoardListenerWb;
import com.talmeno.interfaces.OnSendClickListener;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.KeyBoardUtil;
import com.zalnotra.R;
import com.zalnotra.tools.TKToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TKInputQuestionPopupView {

    /**
     * Replaced by a new PopupWindow on every showBoardPopupWindow call, so outside references to
     * it go stale after each show.
     */
    public PopupWindow chat_input_popup;
    /**
     * Names of the files in assets "face", filled once in the constructor; stays an empty list if
     * listing the folder throws.
     */
    private List<String> staticFacesList;
    private Activity activity;
    private View smallContentView;
    private EditText edt_input_small_window;
    /**
     * Draft text kept between showings: written in onDismiss, cleared on a successful send, and
     * restored into the field on the next show.
     */
    private String edt_input_content = "";
    /**
     * When true, the send click returns at once without reading or clearing the field; it is only
     * ever false in the code here.
     */
    private boolean is_forbid_chat = false;
    public OnSendClickListener onSendClickListener;


    public TKInputQuestionPopupView(Activity activity){
        this.activity = activity;
        initStaticFaces();

    }

    // Replaces [em_N] tags with the matching face image from assets
    private SpannableStringBuilder getFaceMixed(String content) {

        // The builder keeps the original characters, so each image span covers its tag text rather
        // than replacing it.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                content);
        // Exactly one digit is allowed: "[em_3]" matches, while "[em_12]" does not match at all.
        Pattern phonePat = Pattern.compile("(\\[em_)\\d{1}(\\])");
        Matcher m = phonePat.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            try {
                // Strips the brackets and adds the extension: "[em_3]" becomes "em_3" and then
                // "em_3.png", opened as "face/em_3.png".
                tempText = tempText.substring(1, tempText.length() - 1);
                tempText = tempText + ".png";
                AssetManager mngr = activity.getAssets();
                InputStream in = mngr.open("face/" + tempText);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                Drawable drawable = new BitmapDrawable(bitmap);
                // Every face is drawn at fixed 50x50 bounds whatever the bitmap size; an ImageSpan
                // needs bounds set to draw.
                drawable.setBounds(0, 0, 50, 50);
                ImageSpan span1 = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(span1, m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // A missing or unreadable asset only logs; that tag stays plain text and the loop
                // goes on to the next match.
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    private void initStaticFaces() {
        try {
            // Allocated before the assets are listed, so a failure in list() leaves an empty list,
            // not null.
            staticFacesList = new ArrayList<>();
            staticFacesList.clear();
            String[] faces = activity.getAssets().list("face");
            for (int i = 0; i < faces.length; i++) {
                staticFacesList.add(faces[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissInputPopupWindow(){
        if (chat_input_popup != null){
            chat_input_popup.dismiss();

        }
    }


    public void showBoardPopupWindow(View editBottomView, boolean is_soft_init,OnSendClickListener onSendClickListener) {
        // Dismissing a showing popup runs its onDismiss first, which saves the draft from the old
        // field before edt_input_small_window is reassigned below.
        if (chat_input_popup != null && chat_input_popup.isShowing()) {
            chat_input_popup.dismiss();
            chat_input_popup = null;
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        // A new layout is inflated on each show, so the field, buttons and listeners below all
        // belong to this popup instance.
        smallContentView = mLayoutInflater.inflate(R.layout.tk_layout_edit_input_question, null);
        ScreenScale.scaleView(smallContentView,"showBoardPopupWindow");
        chat_input_popup = new PopupWindow(activity);
        chat_input_popup.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        chat_input_popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        chat_input_popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView send = smallContentView.findViewById(R.id.txt_send);
        final ImageView iv_broad = smallContentView.findViewById(R.id.iv_broad);
        edt_input_small_window = smallContentView.findViewById(R.id.edt_input_chat);

        edt_input_small_window.setFocusable(true);
        edt_input_small_window.setFocusableInTouchMode(true);
        edt_input_small_window.setCursorVisible(true);
        edt_input_small_window.requestFocus();

        // Keyboard button: puts the field back into touch-focus mode, hides itself and raises the
        // soft keyboard.
        iv_broad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_input_small_window.setFocusableInTouchMode(true);
                iv_broad.setVisibility(View.GONE);
                KeyBoardUtil.showKeyBoard(activity, edt_input_small_window);
            }
        });


        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (is_forbid_chat) {
                    return;
                }
                // Trimmed, so whitespace-only input counts as empty, shows a toast and leaves the
                // popup open.
                String text = edt_input_small_window.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    TKToast.showToast(activity.getApplicationContext(), activity.getString(R.string.enter_your_question));
                } else {
                    // Field and draft are cleared before dismiss, so onDismiss then saves an empty
                    // draft. The listener passed to this call, not the public field, receives the
                    // text.
                    edt_input_small_window.setText("");
                    edt_input_content = "";
                    if (onSendClickListener != null){
                        onSendClickListener.ShowText(text);
                    }
                    chat_input_popup.dismiss();
                }
            }
        });
        // Restores the draft with face images and puts the cursor at its end.
        edt_input_small_window.setText(getFaceMixed(edt_input_content));
        edt_input_small_window.setSelection(edt_input_small_window.getText().length());
        chat_input_popup.setContentView(smallContentView);

        chat_input_popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );

        chat_input_popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        chat_input_popup.setFocusable(true);
        chat_input_popup.setOutsideTouchable(false);
        chat_input_popup.setTouchable(true);
        // No popup is shown once the activity is finishing, though the listeners below are still
        // attached.
        if (!activity.isFinishing())
            chat_input_popup.showAtLocation(editBottomView, Gravity.BOTTOM, 0, 0);
        chat_input_popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Saves whatever is in the field as the draft for the next show.
                edt_input_content = edt_input_small_window.getText().toString();
                if (SoftKeyBoardListenerWb.isSoftShowing(activity)) {
                    KeyBoardUtil.hideKeyBoard(activity, edt_input_small_window);
                }
            }


        });
        // When is_soft_init is false the field is made non-focusable and the keyboard button
        // appears; tapping it is the only way back to typing.
        if (!is_soft_init) {
            edt_input_small_window.setFocusable(false);
            iv_broad.setVisibility(View.VISIBLE);
            KeyBoardUtil.hideKeyBoard(activity, edt_input_small_window);
        } else {
            KeyBoardUtil.showKeyBoard(activity, edt_input_small_window);
        }
        // On every edit the whole trimmed field text, not the changed part, goes to the listener
        // passed to this call.
        edt_input_small_window.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onSendClickListener != null) {
                    String msg = edt_input_small_window.getText().toString().trim();
                    onSendClickListener.textChange(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
