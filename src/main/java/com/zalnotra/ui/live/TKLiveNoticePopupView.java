/*
 * A non-dismissable dropdown popup shows a scrollable notice text under an anchor view and closes
 * only through its button. The constructor inflates and scales the layout before installing it as
 * the window content, so `setNoticeContent` and `show` work on ready views. `show` defers
 * positioning until the anchor has been laid out. The patrol role moves both the arrow and the
 * horizontal offset.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.TKUserUtil;

import org.jetbrains.annotations.NotNull;

public class TKLiveNoticePopupView extends PopupWindow {

    TextView mContentTv, mNoticeBtn;

    private Context mContext;
    private View mView;
    private String mContent;

    public TKLiveNoticePopupView(Context context) {
        super(context);
        this.mContext = context;

        initView();
        initWindowView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_notice, null);
        ScreenScale.scaleView(mView);
        mContentTv = (TextView) mView.findViewById(R.id.tv_live_notice_content);
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mNoticeBtn = (TextView) mView.findViewById(R.id.tv_live_notice_btn);
        // Outside touches are disabled in `initWindowView`, so tapping this button is the way the
        // content offers to close the window.
        mNoticeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView arrowIv = (ImageView) mView.findViewById(R.id.iv_arrow_live_notice_content);
        // For the patrol role the arrow's left margin becomes half of the scaled 380 width.
        // Example: if 380 scales to 380 px, the margin is 190 px.
        if (TKUserUtil.mySelf_isPatrol()) {
            ((ConstraintLayout.LayoutParams) arrowIv.getLayoutParams()).leftMargin = ScreenScale.getScaleValueByWidth(380) / 2;
        }
    }

    private void initWindowView() {
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touches off, a tap outside the popup leaves it open.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }

    public void setNoticeContent(@NotNull String content) {
        mContent = content;
        mContentTv.setText(content);

        // Short texts of fewer than 8 lines are scrolled back to the top, so an offset left over
        // from earlier, longer content is cleared.
        if (mContentTv.getLineCount() < 8) {
            mContentTv.scrollTo(0, 0);
        }
    }


    public void show(View parent) {
        // Posting waits until the anchor is laid out, so `getWidth()` returns its real width
        // rather than 0.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Example: scaled 380 is 380 and the anchor is 100 px wide, so xOff = 190 - 50 =
                // 140. It is negated below, which shifts the popup 140 px left. For patrol, 95 is
                // added, giving 235.
                int xOff = (ScreenScale.getScaleValueByWidth(380) / 2) - (parent.getWidth() / 2);
                if (TKUserUtil.mySelf_isPatrol()) {
                    xOff += ScreenScale.getScaleValueByWidth(380) / 4;
                }
                if (!isShowing()) { //没有显示的时候才显示出来
                    // The negative 8 dp y offset pulls the popup up so it overlaps the anchor's
                    // bottom edge.
                    showAsDropDown(parent, -xOff, -KeyBoardUtil.dp2px(mContext, 8.0F), Gravity.CENTER);
                }
            }
        });
    }
}
