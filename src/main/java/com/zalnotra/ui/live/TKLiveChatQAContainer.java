/*
 * Panel that switches between a chat tab and a question-and-answer tab and can collapse to a
 * single message icon. initView reads RoomControler flags to decide which tabs exist. Clicks on
 * the tab titles call setBtnStyle, which records mCurrentType and swaps the visible pane. The QA
 * pane holds a TKLiveQAView created on first setup, whose counts feed a lazily built
 * TKLiveQaPopupView filter menu. While attached on API 26 and up, a broadcast receiver shows or
 * hides the QA dot, which changes only when the other tab is current. onHideView toggles between
 * full panel and icon.
 */
package com.zalnotra.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalnotra.R;
import com.zalnotra.interfaces.OnMultiDismissListener;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.view.ChlistView;
import com.zalnotra.utils.TKUserUtil;

public class TKLiveChatQAContainer extends LinearLayout {
    private Context mContext;
    private TextView tv_no_read_message_number;
    private ChlistView lv_chat_list;
    private RelativeLayout ll_content;

    /**
     * Starts false, so onHideView(false) is ignored until the panel has been collapsed once.
     */
    private boolean isHide;

    private ImageView iv_message;
    private RelativeLayout mChatRl;
    private TextView mChatTitleTv;
    private RelativeLayout mChatTitleRl;
    private View chatViewLine;
    private View qaViewLine;
    private RelativeLayout mQARl;
    private TextView mQATitleTv;
    private RelativeLayout mQaTitleRl;
    private ImageView mQaTitleArrowIv;
    private TKLiveQAView qaView;
    private TKLiveQaPopupView qaPopupView;
    private static final int STYLE_CHAT = 0;
    private static final int STYLE_QA = 1;

    private int mCurrentType = STYLE_CHAT;
    /**
     * True after the QA tab has been tapped once; a further tap while true opens the filter popup.
     */
    private boolean isQaSelected = false;
    private LiveChatQaReceiver mReceiver;
    private ImageView mQaDotIv;
    public static final String TYPE_LIVE_DOT_SHOW = "com.velmeren.plus.live.dot.show";
    public static final String TYPE_LIVE_DOT_HIDE = "com.velmeren.plus.live.dot.hide";

    public TKLiveChatQAContainer(Context context) {
        this(context, null);
    }

    public TKLiveChatQAContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKLiveChatQAContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        ScreenScale.scaleView(this);
    }

    /**
     * Created on first use. The menu's choices pass filter keys to qaView and dismissing it turns
     * the arrow back down. It is only reached from QA clicks or QA count callbacks, both of which
     * exist only after setQAView.
     */
    private TKLiveQaPopupView getQaPopupView() {
        if (qaPopupView == null) {
            qaPopupView = new TKLiveQaPopupView(mContext);
            qaPopupView.setOnSelectItemListener(new TKLiveQaPopupView.OnSelectItemListener() {
                @Override
                public void selectMyItem() {
                    qaView.setSelectData("type_my_question");
                }

                @Override
                public void selectPublishItem() {
                    qaView.setSelectData("type_published_question");
                }
            });
            qaPopupView.setOnDismissListener(new OnMultiDismissListener() {
                @Override
                public void OnMultiDismiss() {
                    mQaTitleArrowIv.setImageResource(R.drawable.icon_qa_arrow_down);
                }
            });
        }
        return qaPopupView;
    }

    private void initView() {
        View.inflate(mContext, R.layout.tk_layout_live_chat_qa_container, this);
        mChatTitleRl = findViewById(R.id.rl_live_chat_title);
        chatViewLine = findViewById(R.id.view_line_live_chat);
        qaViewLine = findViewById(R.id.view_line_live_qa);
        mQaTitleArrowIv = findViewById(R.id.iv_live_qa_title);
        iv_message = findViewById(R.id.iv_message);
        tv_no_read_message_number = findViewById(R.id.tv_no_read_message_number);
        ll_content = findViewById(R.id.ll_content);
        mChatTitleTv = findViewById(R.id.tv_live_chat_title);
        mChatRl = findViewById(R.id.rl_live_chat_container);
        mQATitleTv = findViewById(R.id.tv_live_qa_title);
        mQARl = findViewById(R.id.rl_live_qa_container);
        mQaTitleRl = findViewById(R.id.rl_live_qa_title);
        mQaDotIv = findViewById(R.id.iv_live_qa_dot);
        // Tapping the collapsed icon expands the panel again.
        findViewById(R.id.iv_message).setOnClickListener(v -> onHideView(false));

        // For a patrol user this hides the QA arrow before any tab logic runs.
        setPatrolStyle();
        // With chat enabled the chat tab is selected by default; otherwise its title and pane are
        // removed from layout.
        if (RoomControler.isShowChatList()) {
            mChatTitleRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBtnStyle(STYLE_CHAT);
                    isQaSelected = false;
                    mQaTitleArrowIv.setVisibility(INVISIBLE);
                    setPatrolStyle();
                }
            });
            setBtnStyle(STYLE_CHAT);
        } else {
            mChatTitleRl.setVisibility(GONE);
            mChatRl.setVisibility(GONE);
        }
        // QA becomes the initial tab only when chat is disabled.
        if (RoomControler.isShowQA()) {
            if (!RoomControler.isShowChatList()) {
                setBtnStyle(STYLE_QA);
            }
            mQaTitleRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First tap selects the tab with a down arrow and sets the flag; a later tap
                    // turns the arrow up and shows the popup under the title. For patrol users
                    // setPatrolStyle clears the flag again, so the popup never opens.
                    setBtnStyle(STYLE_QA);
                    mQaTitleArrowIv.setVisibility(VISIBLE);
                    mQaTitleArrowIv.setImageResource(R.drawable.icon_qa_arrow_down);
                    if (isQaSelected) {
                        mQaTitleArrowIv.setImageResource(R.drawable.icon_qa_arrow_up);
                        getQaPopupView().show(mQaTitleRl);
                    }
                    isQaSelected = true;
                    setPatrolStyle();
                }
            });
            setQAView();
        } else {
            mQARl.setVisibility(GONE);
            mQaTitleRl.setVisibility(GONE);
            mQaDotIv.setVisibility(GONE);
        }
    }

    /**
     * Each case touches the other tab's colours, underline and pane only when that tab is enabled,
     * since otherwise those views are already gone. A colour of -1 is opaque white.
     */
    private void setBtnStyle(int type) {
        mCurrentType = type;
        switch (type) {
            case STYLE_CHAT:
                mChatTitleRl.setBackgroundColor(Color.TRANSPARENT);
                mChatRl.setVisibility(VISIBLE);
                if (RoomControler.isShowQA()) {
                    mChatTitleTv.setTextColor(-1);
                    mQATitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_99ffffff));
                    chatViewLine.setVisibility(VISIBLE);
                    qaViewLine.setVisibility(GONE);
                    mQARl.setVisibility(GONE);
                }
                break;
            case STYLE_QA:
                mQaTitleRl.setBackgroundColor(Color.TRANSPARENT);
                mQARl.setVisibility(VISIBLE);
                if (RoomControler.isShowChatList()) {
                    mChatTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_99ffffff));
                    mQATitleTv.setTextColor(-1);
                    qaViewLine.setVisibility(VISIBLE);
                    chatViewLine.setVisibility(GONE);
                    mChatRl.setVisibility(GONE);
                }
                // Selecting QA clears its dot.
                hideLiveQaDot();
                break;
        }
    }

    private void setPatrolStyle() {
        if (TKUserUtil.mySelf_isPatrol()) {
            mQaTitleArrowIv.setVisibility(GONE);
            isQaSelected = false;
        }
    }

    private void setQAView() {
        if (qaView == null) {
            qaView = new TKLiveQAView(mContext);
            qaView.setShowQaCountListener(new TKLiveQAView.OnShowCountListener() {
                @Override
                public void showMyCount(String content) {
                    getQaPopupView().setMyCountData(content);
                }

                @Override
                public void showPublishedCount(String content) {
                    getQaPopupView().setPublishedCountData(content);
                }
            });
        }
        // Set on every call, so the QA view can ask this panel to collapse.
        qaView.setOnHideViewLisitener(() -> onHideView(true));
        // The QA view is added only into an empty pane, so repeated setup never adds it twice.
        if (mQARl != null && mQARl.getChildCount() == 0) {
            mQARl.addView(qaView);
        }
    }


    public void clearNoReadChatMessage() {
        tv_no_read_message_number.setVisibility(GONE);
        tv_no_read_message_number.setText("");
    }

    public ImageView getIv_message() {
        return iv_message;
    }

    /**
     * Sets the dot INVISIBLE, not GONE, because showLiveQaDot only re-shows it from INVISIBLE. A
     * dot made GONE when QA is disabled therefore never returns.
     */
    public void hideLiveQaDot() {
        if (mCurrentType == STYLE_QA) {
            if (mQaDotIv.getVisibility() == VISIBLE) {
                mQaDotIv.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TYPE_LIVE_DOT_SHOW);
        filter.addAction(TYPE_LIVE_DOT_HIDE);
        // Registered only on API 26 and up and not exported to other apps; below that mReceiver
        // stays null and detaching skips unregistering.
        if (Build.VERSION.SDK_INT >= 26) {
            mReceiver = new LiveChatQaReceiver();
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public void onHideView(boolean isHide) {
        // A repeat of the current state changes nothing, so chatDataCache is cleared only on a
        // real toggle.
        if (this.isHide == isHide) {
            return;
        }
        this.isHide = isHide;
        // Collapsing hides every child of ll_content and shows the icon; expanding does the
        // reverse and also hides the unread badge.
        for (int i = 0, length = ll_content.getChildCount(); i < length; i++) {
            ll_content.getChildAt(i).setVisibility(isHide ? GONE : VISIBLE);
        }
        iv_message.setVisibility(isHide ? VISIBLE : GONE);
        if (!isHide) {
            tv_no_read_message_number.setVisibility(View.GONE);
        }
        setBackgroundResource(isHide ? R.color.color_00000000 : R.color.color_CC202020);
        RoomSession.chatDataCache.clear();
    }

    public void setChatView(ViewGroup rl) {
        // Only the first chat view is kept; later calls are ignored while the pane has a child.
        if (mChatRl != null && mChatRl.getChildCount() == 0) {
            mChatRl.addView(rl);
        }
    }

    public void setImView(ChlistView lv_chat_list) {
        this.lv_chat_list = lv_chat_list;
    }

    /**
     * Always shows the badge: 100 shows "99+", 99 shows "99", and 0 shows "0".
     */
    public void setNoReadChatMessage(int noReadChatMessage) {
        tv_no_read_message_number.setVisibility(View.VISIBLE);
        if (noReadChatMessage > 99) {
            tv_no_read_message_number.setText("99+");
        } else {
            tv_no_read_message_number.setText(noReadChatMessage + "");
        }
    }

    public void showLiveQaDot() {
        if (mCurrentType == STYLE_CHAT) {
            if (mQaDotIv.getVisibility() == INVISIBLE) {
                mQaDotIv.setVisibility(VISIBLE);
            }
        }
    }

    public class LiveChatQaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the two dot actions are ignored.
            switch (intent.getAction()) {
                case TYPE_LIVE_DOT_SHOW:
                    showLiveQaDot();
                    break;
                case TYPE_LIVE_DOT_HIDE:
                    hideLiveQaDot();
                    break;
            }
        }
    }
}
