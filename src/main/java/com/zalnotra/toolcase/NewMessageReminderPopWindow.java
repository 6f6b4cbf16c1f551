/*
 * Shows a short-lived chat-message reminder popup above an anchor view and hides it after three
 * seconds. showPopupWindow builds the window and views once, fills the role badge, nickname and
 * message text, and starts the timer. The window is shown later, once the anchor has been laid
 * out. A tap with under 10 px of finger movement calls popClick.showChatList. A mostly horizontal
 * leftward swipe closes the popup early through dissmis. The single shared instance keeps the
 * window and views across calls, so the layout is inflated with the Context of the call that first
 * builds it, and each dismissal reaches onDisMissListener.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.ui.view.BasePopupWindow;
import com.zalnotra.ui.view.MyIm;
import com.velmeren.room.entity.RoomUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NewMessageReminderPopWindow {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands a thread a
     * half-built object.
     */
    private static volatile NewMessageReminderPopWindow instance = null;

    private BasePopupWindow newMessageReminderPop;
    private View contentView;
    private CountDownTimer countDownTimer;
    private TextView tv_role;
    private HttpTextView txt_ch_msg;
    private TextView txt_msg_nickname;
    private LinearLayout new_msg_ll;
    public OnDisMissListener onDisMissListener;
    private popClick popClick;
    private Context mContext;

    /**
     * Throws if an instance already exists, so getInstance is the only way to obtain one.
     */
    private NewMessageReminderPopWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The unsynchronized null check is the fast path. The second check inside the lock makes sure
     * that two threads racing here still create only one instance.
     */
    public static NewMessageReminderPopWindow getInstance() {
        if (instance == null) {
            synchronized (NewMessageReminderPopWindow.class) {
                if (instance == null) {
                    instance = new NewMessageReminderPopWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Role 0 gets the teacher badge, role 1 gets the assistant badge, and any other role hides the
     * badge. Image and red-packet messages show a bracketed placeholder instead of their content.
     */
    private void initData(RoomUser user, JSONObject msgObj) {
        //角色赋值
        if (user.getRole() == 0) {
            tv_role.setText(R.string.teacher);
            tv_role.setBackgroundResource(R.drawable.bg_ff3997f8_7);
            tv_role.setVisibility(View.VISIBLE);
        } else if (user.getRole() == 1) {
            tv_role.setText(R.string.assistant);
            tv_role.setBackgroundResource(R.drawable.bg_28b819_7);
            tv_role.setVisibility(View.VISIBLE);
        } else {
            tv_role.setVisibility(View.GONE);
        }
        txt_msg_nickname.setText(user.getNickName());
        int type = msgObj.optInt("type");
        String msg = msgObj.optString("msg");
        String msgtype = msgObj.optString("msgtype");
        if ("onlyimg".equals(msgtype)) {
            txt_ch_msg.setText("【" + mContext.getString(R.string.image) + "】");
        } else if ("redenvelope".equals(msgtype)) {
            txt_ch_msg.setText("【" + mContext.getString(R.string.red_packets) + "】");
        } else {
            String suggestion = msgObj.optString("suggestion");
            // A "block" suggestion replaces the text with the sensitive-words notice. Otherwise a
            // non-empty msg is shown as the emoji-spanned original.
            if ("block".equals(suggestion) && mContext != null) {
                txt_ch_msg.setText(mContext.getString(R.string.tk_block_sensitive_words));
            } else {
                txt_ch_msg.setText(msg);
            }
            // Emoji spans are applied only when the message is not blocked and not empty. For
            // roles 2 and 98, links become clickable only if the room allows chat URLs; every
            // other role always gets clickable links. If the suggestion is "block" but mContext is
            // null, the raw msg set above stays as plain text.
            if (!"block".equals(suggestion) && !TextUtils.isEmpty(msg)) {
                SpannableStringBuilder spannableStringBuilder = getFace(msg, txt_ch_msg);
                if (user.getRole() == 2 || user.getRole() == 98) {
                    if (RoomControler.isAllowedSendChatUrl()) {
                        txt_ch_msg.setUrlText(spannableStringBuilder);
                    } else {
                        txt_ch_msg.setText(spannableStringBuilder);
                    }
                } else {
                    txt_ch_msg.setUrlText(spannableStringBuilder);
                }
            }
        }
        // Restarting the timer on every message gives each new message a full three seconds on
        // screen.
        countDown3s();

    }

    /**
     * 使用Span给textview设置表情文本
     */
    private SpannableStringBuilder getFace(String text, TextView txt_content) {
        // Builds a spannable copy of the text in which each emoji token is covered by an image
        // span; all other characters stay as they are.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Matches "[", zero or more "e", "m_", one or two digits and "]", for example "[em_12]" or
        // "[m_3]".
        Pattern pattern = Pattern.compile("(\\[e*m_)\\d{1,2}(\\])");//正则表达式
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String faceText = matcher.group();
            try {
                // Strips the brackets, so "[em_12]" becomes "em_12.png", which is then read from
                // the assets folder "face/".
                String gifText = faceText.substring(1, faceText.length() - 1) + ".png";
                Bitmap mBitmap = BitmapFactory
                        .decodeStream(mContext.getAssets().open("face/" + gifText));
                // The bitmap is scaled to a square twice the text size, for example 28x28 px for
                // 14 px text.
                mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (txt_content.getTextSize() * 2), (int) (txt_content.getTextSize() * 2), true);
                MyIm imageSpan = new MyIm(mContext, mBitmap);
                int start = matcher.start();
                int end = matcher.end();
                spannableStringBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableStringBuilder;

    }

    /**
     * Returns without building anything when there is no Context. The window is not
     * outside-touchable, so only the swipe, the timer or dissmis close it.
     */
    private void initWindow() {
        if (mContext == null)
            return;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.new_message_reminder_pop, null);
        ScreenScale.scaleView(contentView, "NewMessageReminderPopWindow");
        newMessageReminderPop = new BasePopupWindow(mContext);
        newMessageReminderPop.setContentView(contentView);
        newMessageReminderPop.setBackgroundDrawable(new BitmapDrawable());
        newMessageReminderPop.setOutsideTouchable(false);

        // 初始化布局控件
        new_msg_ll = contentView.findViewById(R.id.new_msg_ll);
        tv_role = contentView.findViewById(R.id.tv_role);
        txt_msg_nickname = contentView.findViewById(R.id.txt_msg_nickname);
        txt_ch_msg = contentView.findViewById(R.id.txt_ch_msg);
    }

    /**
     * Touch-down coordinates, kept in fields so the later up or cancel event can compare against
     * them.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    /**
     * Called on every show, which replaces any earlier listener. Returning true consumes
     * ACTION_DOWN, which Android requires before it delivers the later ACTION_UP.
     */
    private void initClick() {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x1 = event.getX();
                        y1 = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // 当手指离开的时候
                    case MotionEvent.ACTION_CANCEL: {
                        x2 = event.getX();
                        y2 = event.getY();
                        Action(x1, x2, y1, y2);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Example: down at (100,50) and up at (40,60) gives dx=-60, dy=10 and length of about 60.8.
     * Since |dx| >= |dy| and dx is negative, the popup is dismissed. Rightward or mostly vertical
     * swipes do nothing.
     */
    private void Action(float x_down, float x_up, float y_down, float y_up) {
        float x_point = x_up - x_down, y_point = y_up - y_down;
        float length = (float) Math.sqrt(x_point * x_point + y_point * y_point);
        if (length < 10) {
            if (popClick != null) {
                popClick.showChatList();
            }
        } else {
            if (Math.abs(x_point) >= Math.abs(y_point)) {
                if (!(x_point > 0)) {
                    //左 收起
                    dissmis();
                }
            }
        }
    }
    /**
     * measure(0,0) gives the content's natural height before the window is shown. The show itself
     * is posted so the anchor's screen position is valid, and it is skipped if the anchor's
     * Activity is finishing or destroyed. initData and the timer run at once, before the posted
     * show.
     */
    public void showPopupWindow(Context mContext, View parentView, RoomUser user, JSONObject msgObj) {
        this.mContext = mContext;
        if (contentView == null) {
            initWindow();
        }
        contentView.measure(0, 0);
        // 获取contentView的高度
        int contentViewHeight = contentView.getMeasuredHeight();
        parentView.post(() -> {
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            if (newMessageReminderPop != null
                    && parentView.getContext() != null && parentView.getContext() instanceof Activity
                    && !((Activity) parentView.getContext()).isFinishing()
                    && !((Activity) parentView.getContext()).isDestroyed()) {
                // The vertical position is the anchor top minus the content height minus half the
                // anchor width. For example, an anchor at y=800 that is 100 px wide, with 60 px of
                // content, gives 800-60-50=690.
                newMessageReminderPop.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0], location[1] - contentViewHeight - parentView.getWidth() / 2);
            }
        });
        newMessageReminderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDisMissListener != null)
                    onDisMissListener.onDisMiss();
            }
        });
        initData(user, msgObj);
        initClick();
    }

    /**
     * Cancels the timer, then calls its onFinish directly so the timer's dismiss path runs at
     * once, and clears the reference so countDown3s starts fresh.
     */
    public void dissmis() {
        if (newMessageReminderPop != null && newMessageReminderPop.isShowing()) {
            newMessageReminderPop.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    /**
     * Any pending timer is cancelled first, so only one countdown is ever live. The tick interval
     * equals the total time, so onTick does no real work and onFinish dismisses after 3000 ms.
     */
    private void countDown3s() {//多长时间没有点击 关闭提示框
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(3000, 3000) {//计时3秒，3秒后消失
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 结束后在操作
                newMessageReminderPop.dismiss();
            }
        }.start();
    }

    /**
     * Called from the window's dismiss listener whenever the popup closes, however it was closed.
     */
    public interface OnDisMissListener {
        void onDisMiss();
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    /**
     * Called on a tap, meaning finger movement under 10 px.
     */
    public interface popClick {
        void showChatList();
    }

    public void setPopClick(popClick popClick) {
        this.popClick = popClick;
    }
}
