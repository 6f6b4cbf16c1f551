/*
 * Floating panel inside a RelativeLayout that shows a remark text and a form entry the user can
 * open or drag. Tapping the open control requests the publish detail for formId. On result 0 it
 * keeps the response, fills and shows the shared form dialog with source "ppt", and publishes an
 * ArousalQuestionnaire message with the form id and the whiteboard's current page and file id.
 * Dragging sets the left and top margins and saves them as ratios of the parent's free space,
 * which onLayout re-applies when the parent's bounds change.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.forms.FormDataUtil;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RemarkView extends LinearLayout {

    /**
     * Sent with the detail request and in the published message. It stays empty until setFormId
     * runs and is read at tap time, so it must be set before the user taps.
     */
    public String formId = "";
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Parent bounds as of the previous onLayout; any difference from the current bounds triggers
     * the margin restore.
     */
    int left, top, right, bottom;
    /**
     * Saved position as a fraction of the parent's free space: margin divided by parent size minus
     * view size. For example, parent width 1000, view width 200 and left margin 400 give ratioW
     * 0.5. Both stay 0 until the first drag, so a restore before any drag sets both margins to 0.
     */
    float ratioW, ratioH;
    private ViewGroup parentView;
    private int tempRawX = 0;
    private int tempRawY = 0;
    /**
     * Smallest gap kept from each parent edge while dragging, scaled by ScreenScale from 5 on
     * tablets and 4 otherwise.
     */
    private int margin;
    int width, height;
    private View view;
    public TextView tv_remark;
    public TextView tv_formdata_name;
    public TextView  tv_formdata_open;
    public LinearLayout llyt_formdata;
    private Context mContext;
    public JSONObject responseFormdata;
    public RemarkView(Context context) {
        super(context);
        this.mContext = context;
        margin = ScreenScale.getScaleValueByWidth(Tools.isPad(context)?5:4);
        initView();
    }

    public RemarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        margin = ScreenScale.getScaleValueByWidth(Tools.isPad(context)?5:4);
        initView();
    }

    public RemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        margin = ScreenScale.getScaleValueByWidth(Tools.isPad(context)?5:4);
        initView();
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        margin = ScreenScale.getScaleValueByWidth(Tools.isPad(context)?5:4);
        initView();
    }

    private void initView() {
        // With this as the root, inflate attaches tk_remark_layout as children and returns this
        // view, so the lookups and the visibility listener below act on this panel.
        view = inflate(this.mContext, R.layout.tk_remark_layout, this);
        tv_remark = view.findViewById(R.id.tv_remark);
        tv_formdata_name = view.findViewById(R.id.tv_formdata_name);
        tv_formdata_open = view.findViewById(R.id.tv_formdata_open);
        llyt_formdata = view.findViewById(R.id.llyt_formdata);
        tv_formdata_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the success callback is handled here; results other than 0 and 5901 change
                // nothing.
                TKLiveApi.getInstance().getFormPublishDetail(new ResponseCallBack() {
                    @Override
                    public void success(int requestCode, JSONObject response) {
                        int result = response.optInt("result");
                        if (result == 0) {
                            responseFormdata = response;
                            FormDataUtil.getInstance(mContext);
                            // 设置表单信息
                            FormDataUtil.tkLiveWjDialog.showRemarkFormata(response);
                            // 设置来源
                            FormDataUtil.getInstance(mContext);
                            FormDataUtil.tkLiveWjDialog.setSource("ppt");
                            FormDataUtil.getInstance(mContext);
                            FormDataUtil.tkLiveWjDialog.show();

                            try {
                                // The payload carries formid, isFromPpt true and the whiteboard's
                                // current page and file id, and goes out as ArousalQuestionnaire
                                // to __allSuperUsers.
                                JSONObject arousalmessage = new JSONObject();
                                arousalmessage.put("formid", formId);
                                arousalmessage.put("isFromPpt", true);
                                arousalmessage.put("currpage",  WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage());
                                arousalmessage.put("fileId", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
                                TKRoomManager.getInstance().pubMsg("ArousalQuestionnaire", "ArousalQuestionnaire", "__allSuperUsers", arousalmessage.toString(), true, "ClassBegin", null);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (result == 5901) {
                            TKToast.customToast(mContext, mContext.getString(R.string.tk_associate_error));
                        }

                    }

                }, formId);

            }
        });

        view.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Dismisses the form dialog only while it is showing. When the stored response has
                // data.status "1" or "3", modifyFormStatus("2", "end") runs first.
                if (visibility == 8) {
                    FormDataUtil.getInstance(mContext);
                    if (FormDataUtil.tkLiveWjDialog != null) {
                        FormDataUtil.getInstance(mContext);
                        if (FormDataUtil.tkLiveWjDialog.isShowing()) {
                            if (responseFormdata != null && (responseFormdata.optJSONObject("data").optString("status").equals("1") || responseFormdata.optJSONObject("data").optString("status").equals("3"))) {
                                FormDataUtil.getInstance(mContext);
                                if (FormDataUtil.tkLiveWjDialog.isShowing()) {
                                    FormDataUtil.getInstance(mContext);
                                    FormDataUtil.tkLiveWjDialog.modifyFormStatus("2", "end");
                                }
                            }
                            FormDataUtil.getInstance(mContext);
                            FormDataUtil.tkLiveWjDialog.dismiss();
                        }
                    }
                }
            }
        });

    }

    /**
     * Places the view at left margin x and top margin y and records them as ratios for onLayout.
     * For example, parent height 800, view height 100 and y 350 give ratioH 0.5. It relies on
     * parentView, which onTouchEvent assigns before calling it.
     */
    private void setLayoutParams(int x, int y) {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ratioW = x / (float) (parentView.getRight() - parentView.getLeft() - width);
        ratioH = y / (float) (parentView.getBottom() - parentView.getTop() - height);

        layoutParams = (RelativeLayout.LayoutParams) RemarkView.this.getLayoutParams();
        // The bottom and centering rules are removed so the margins alone decide the position.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(x, y, 0, 0);
        setLayoutParams(layoutParams);
    }

    /**
     * Runs on every layout pass but restores margins only when the parent's bounds differ from the
     * previous pass. For example, if the parent width grows from 1000 to 1400 with view width 200
     * and ratioW 0.5, leftMargin becomes 600.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final ViewGroup viewGroup = (ViewGroup) this.getParent();
        if ((this.left != viewGroup.getLeft() || this.top != viewGroup.getTop() || this.right != viewGroup.getRight() || this.bottom != viewGroup.getBottom())) {
            // Posting defers the layout params change until after the current layout pass instead
            // of changing params inside it.
            this.post(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) RemarkView.this.getLayoutParams();
                    layoutParams.leftMargin = (int) (ratioW * ((viewGroup.getRight() - viewGroup.getLeft()) - width));
                    layoutParams.topMargin = (int) (ratioH * ((viewGroup.getBottom() - viewGroup.getTop()) - height));
                    setLayoutParams(layoutParams);
                }
            });
        }
        this.left = viewGroup.getLeft();
        this.top = viewGroup.getTop();
        this.right = viewGroup.getRight();
        this.bottom = viewGroup.getBottom();
    }

    /**
     * Raw screen coordinates are used because the view moves under the finger, so view-relative
     * coordinates would shift with each move. DOWN stores the anchor, and each MOVE adds the raw
     * delta since the previous event. It always returns true, so the view consumes the whole
     * gesture, including UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        parentView = (ViewGroup) this.getParent();
        int w = parentView.getWidth();
        int h = parentView.getHeight();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                tempRawX = (int) event.getRawX();
                tempRawY = (int) event.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int dx = rawX - tempRawX;
                int dy = rawY - tempRawY;
                int l = this.getLeft() + dx;
                int t = this.getTop() + dy;

                // The anchor advances on every event so each delta is incremental, not measured
                // from the DOWN point.
                tempRawX = rawX;
                tempRawY = rawY;

                // Keeps margin from every edge. For example, parent width 1000, view width 200,
                // margin 4 and l 900 give 900+200 ≥ 996, so l becomes 796.
                if (l <= margin)
                    l = margin;
                if (t <= margin)
                    t = margin;
                if (this.getWidth() + l >= w - margin)
                    l = w - this.getWidth() - margin;
                if (this.getHeight() + t >= h - margin)
                    t = h - this.getHeight() - margin;

                // When the view is larger than the parent minus both margins, the far-edge clamp
                // goes negative, and these lines pin it to 0.
                if (l < 0) l = 0;
                if (t < 0) t = 0;
                setLayoutParams(l, t);
                break;
            }
        }
        return true;
    }

    /**
     * Returns the panel to the bottom center with a bottom margin scaled from 40. ratioW and
     * ratioH are kept, so a later parent bounds change still writes margins from the last drag.
     */
    public void setDefaultLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = com.zalnotra.tools.ScreenScale.getScaleValueByWidth(40);
        setLayoutParams(layoutParams);
    }


    public void setFormId(String stringExtra) {
        formId = stringExtra;
    }
}
