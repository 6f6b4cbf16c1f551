/*
 * A small dropdown menu of two items, "my" and "published", marks the chosen item in bold with an
 * indicator and reports the choice through `OnSelectItemListener`. The constructor inflates and
 * binds the views and applies the default "my" style. It then sizes the window and wires the
 * clicks, each of which restyles the items, notifies the listener and dismisses. Callers set the
 * item labels through the two count setters and open the menu with `show`, which centres it under
 * an anchor view.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;

public class TKLiveQaPopupView extends PopupWindow {

    private static final int STYLE_MY = 0;
    private static final int STYLE_PUBLISHED = 1;

    LinearLayout ll_qa_my_title;
    LinearLayout ll_qa_published_title;

    TextView tv_qa_my_title;
    TextView tv_qa_published_title;

    ImageView iv_qa_my_title;
    ImageView iv_qa_published_title;

    private View mView;
    private OnSelectItemListener listener;

    public TKLiveQaPopupView(Context context) {
        super(context);
        // `mContext` must be assigned before `initView`, which inflates from it.
        this.mContext = context;
        initView();
        initWindowView();
        initListener();
    }

    private Context mContext;

    private void initListener() {
        ll_qa_my_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is applied before the listener runs and before dismissal, so the popup
                // keeps showing the last choice the next time it opens.
                setSelectStyle(STYLE_MY);
                if (listener != null) {
                    listener.selectMyItem();
                }
                dismiss();
            }
        });

        ll_qa_published_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(STYLE_PUBLISHED);
                if (listener != null) {
                    listener.selectPublishItem();
                }
                dismiss();
            }
        });
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_qa_popupview, null);
        ScreenScale.scaleView(mView);
        ll_qa_my_title = mView.findViewById(R.id.ll_qa_my_title);
        ll_qa_published_title = mView.findViewById(R.id.ll_qa_published_title);
        tv_qa_my_title = mView.findViewById(R.id.tv_qa_my_title);
        tv_qa_published_title = mView.findViewById(R.id.tv_qa_published_title);
        iv_qa_my_title = mView.findViewById(R.id.iv_qa_my_title);
        iv_qa_published_title = mView.findViewById(R.id.iv_qa_published_title);
        // "My" is marked as selected from the start, before any click.
        setSelectStyle(STYLE_MY);
    }

    private void initWindowView() {
        setContentView(mView);
        // The fixed width of scaled 106 must match the 106 used in `show`, or the centring is off.
        setWidth(ScreenScale.getScaleValueByWidth(106));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches dismiss the popup. A background drawable is set here, which
        // `PopupWindow` needs for that to happen.
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    public void show(View parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                // This centres the popup under the anchor. Example: a 200 px anchor and a 106 px
                // popup give xOff = 100 - 53 = 47.
                int xOff = (parent.getWidth() / 2) - (ScreenScale.getScaleValueByWidth(106) / 2);
                if (!isShowing()) { //没有显示的时候才显示出来
                    showAsDropDown(parent, xOff, ScreenScale.getScaleValueByWidth(6), Gravity.CENTER);
                }
            }
        });
    }

    public void setMyCountData(String myCountStr) {
        tv_qa_my_title.setText(myCountStr);
    }

    public void setPublishedCountData(String publishedCountStr) {
        tv_qa_published_title.setText(publishedCountStr);
    }

    private void setSelectStyle(int style) {
        // Unknown style values change nothing.
        switch (style) {
            case STYLE_MY:
                tv_qa_my_title.setTypeface(Typeface.DEFAULT_BOLD);
                tv_qa_published_title.setTypeface(Typeface.DEFAULT);
                iv_qa_my_title.setVisibility(View.VISIBLE);
                iv_qa_published_title.setVisibility(View.GONE);
                break;
            case STYLE_PUBLISHED:
                tv_qa_my_title.setTypeface(Typeface.DEFAULT);
                tv_qa_published_title.setTypeface(Typeface.DEFAULT_BOLD);
                iv_qa_my_title.setVisibility(View.GONE);
                iv_qa_published_title.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    public interface OnSelectItemListener {
        void selectMyItem();

        void selectPublishItem();
    }
}
