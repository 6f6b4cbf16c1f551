/*
 * Shows a small three-choice popup menu (file, album, photo) near the top right of the screen and
 * forwards the tapped choice to a registered CourseDialog.PopupWindowClick callback. One shared
 * instance is created lazily with double-checked locking. Callers set the callback, then call
 * showPopupWindow, which drops any earlier popup, inflates a fresh layout for the given activity
 * and shows it.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.dialog.CourseDialog;

public class CourseChoosePopupWindow implements View.OnClickListener {
    private TextView tkKvCloudFile;
    private TextView tvSelect;
    private TextView tvSelectAll;
    private TextView tvCloudAlbum;
    private TextView tvCloudPhoto;
    private View contentView;
    private PopupWindow popupWindow;
    private Activity mActivity;
    /**
     * Volatile so a thread passing the unlocked null check in getInstance sees a fully constructed
     * object.
     */
    private volatile static CourseChoosePopupWindow instance;
    private CourseDialog.PopupWindowClick popupWindowClick;

    public static CourseChoosePopupWindow getInstance() {
        if (instance == null) {
            synchronized (CourseChoosePopupWindow.class) {
                if (instance == null) {
                    instance = new CourseChoosePopupWindow();
                }
            }
        }
        return instance;
    }

    private CourseChoosePopupWindow() {
        // Rejects any construction after the shared instance has been assigned.
        if (instance != null)
            throw new RuntimeException("instance is exist!");

    }


    /**
     * Needs mActivity set first, since the layout is inflated from it; showPopupWindow sets it
     * before calling here.
     */
    public void initPopupWindow() {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.course_choose_popup, null);

        tvCloudAlbum = contentView.findViewById(R.id.tk_tv_cloud_album);
        tvCloudPhoto = contentView.findViewById(R.id.tk_tv_cloud_photo);
        tkKvCloudFile = contentView.findViewById(R.id.tk_tv_cloud_file);
        tkKvCloudFile.setOnClickListener(this);
        tvCloudAlbum.setOnClickListener(this);
        tvCloudPhoto.setOnClickListener(this);

        // showPopupWindow nulls popupWindow beforehand, so on that path a new window is always
        // built: width 126 scaled to screen width, height wrapping the content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ScreenScale.getScaleValueByWidth(126), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(contentView);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_tv_cloud_file) {
            if (popupWindowClick != null) {
                popupWindowClick.chooseFile();
            }
        } else if (v.getId() == R.id.tk_tv_cloud_album) {
            if (popupWindowClick != null) {
                popupWindowClick.choose_photo();
            }
        } else if (v.getId() == R.id.tk_tv_cloud_photo) {
            if (popupWindowClick != null) {
                popupWindowClick.take_photo();
            }
        }
        // Runs for every click, so the popup closes even when no callback is registered.
        popupWindow.dismiss();
    }

    /**
     * The next getInstance call then builds a new object.
     */
    public void resetInstance() {
        instance = null;
    }

    public void setPopupWindowClick(CourseDialog.PopupWindowClick popupWindowClick)
    {
        this.popupWindowClick = popupWindowClick;
    }

    public void showPopupWindow(Activity mActivity, View parent, ImageView imageView) {
        contentView=null;
        popupWindow=null;

        this.mActivity = mActivity;

        initPopupWindow();

        int[] location = new int[2];
        parent.getLocationOnScreen(location);//获取在当前窗口内的绝对坐标
        int width = parent.getMeasuredWidth();// 获取宽度
        int height = parent.getMeasuredHeight();// 获取高度
        int popupWidth = popupWindow.getWidth();
        int popupHeight = popupWindow.getHeight();
        // Shows only while the activity is alive. NO_GRAVITY makes x and y offsets from the
        // screen's top-left; e.g. a scaled offset of 146 on a 1080-pixel-wide screen gives x =
        // 934.
        if (this.mActivity != null) {
            if (!this.mActivity.isFinishing()) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, ScreenScale.getScreenWidth() - ScreenScale.getScaleValueByWidth(146), ScreenScale.getScaleValueByHeight(80));

            }

        }

    }
}
