/*
 * Builds and shows a single shared settings drop-down under an anchor view, whose rows open the
 * network-status, translation-language and location popups. showPopupWindow stores the context and
 * root view, inflates the layout through initWindow when no window exists, then places the arrow
 * and the window relative to the anchor. initWindow decides from the local user's role, the class
 * state and room flags which rows stay visible, and sizes the window by that count. Choosing a row
 * hands the stored root view and activity to the matching popup, shows it, and closes this one
 * through dissmis, which nulls the window so the next show rebuilds it.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.BasePopupWindow;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

public class SettingPopupWindow implements View.OnClickListener {

    /**
     * Created by getInstance with double-checked locking; volatile so other threads see the fully
     * built object.
     */
    public volatile static SettingPopupWindow instance;
    /**
     * Layout params of the arrow view, kept so showPopupWindow can re-align the arrow on every
     * show.
     */
    public RelativeLayout.LayoutParams arr;
    public OnDisMissListener onDisMissListener;
    public Context mContext;
    /**
     * Root view forwarded to the popups opened from onClick.
     */
    public View mView;
    public ImageView upArr;
    /**
     * Null until initWindow runs and again after dissmis; showPopupWindow treats null as the
     * signal to inflate and configure a fresh window.
     */
    public BasePopupWindow settingPop;
    public TextView tvSettingWifi, tvSettingAnim, tvSettingBeauty, tvSettingFanYi, tv_setting_location;
    public ImageView tv_setting_location_icon, tv_setting_location_right;//属地
    public ImageView iv_setting_wifi_right, iv_setting_wifi, setting_fanyi_right, iv_setting_fanyi;
    public View contentView;


    public static SettingPopupWindow getInstance() {
        if (instance == null) {
            synchronized (SettingPopupWindow.class) {
                if (instance == null) {
                    instance = new SettingPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Throws once the shared instance exists, so direct construction only succeeds before
     * getInstance has created one.
     */
    public SettingPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Returns without building anything when no context is set; showPopupWindow stores mContext
     * before calling it, so the context from the latest show is used.
     */
    private void initWindow() {
        if (mContext == null) {
            return;
        }
        contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_setting_pop, null);
        ScreenScale.scaleView(contentView, "SettingPopupWindow");
        upArr = contentView.findViewById(R.id.up_arr);
        ConstraintLayout toolsLinRoot = contentView.findViewById(R.id.tools_lin_root);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolsLinRoot.getLayoutParams();
        // Shifts the row container 10 dp upward, for example -30 px at a density of 3.0.
        params.topMargin = -(int) (10.0f * ScreenScale.getAndroiodDensity());
        toolsLinRoot.setLayoutParams(params);
        toolsLinRoot.setPadding(ScreenScale.getScaleValueByWidth(30), 0, ScreenScale.getScaleValueByWidth(30), 0);
        arr = (RelativeLayout.LayoutParams) upArr.getLayoutParams();
        tvSettingBeauty = contentView.findViewById(R.id.tv_setting_beauty);
        tvSettingAnim = contentView.findViewById(R.id.tv_setting_anim);
        tvSettingWifi = contentView.findViewById(R.id.tv_setting_wifi);
        iv_setting_wifi_right = contentView.findViewById(R.id.iv_setting_wifi_right);
        iv_setting_wifi = contentView.findViewById(R.id.iv_setting_wifi);
        tvSettingFanYi = contentView.findViewById(R.id.tv_setting_fanyi);
        setting_fanyi_right = contentView.findViewById(R.id.setting_fanyi_right);
        iv_setting_fanyi = contentView.findViewById(R.id.iv_setting_fanyi);
        tv_setting_location = contentView.findViewById(R.id.tv_setting_location);
        tv_setting_location_icon = contentView.findViewById(R.id.tv_setting_location_icon);
        tv_setting_location_right = contentView.findViewById(R.id.tv_setting_location_right);
        tvSettingWifi.setOnClickListener(this);
        tvSettingFanYi.setOnClickListener(this);
        tv_setting_location.setOnClickListener(this);
        tvSettingAnim.setOnClickListener(this);
        tvSettingBeauty.setOnClickListener(this);
        settingPop = new BasePopupWindow(mContext);
        // Wifi row rule: role 2 hides it when the student wifi-status flag is set and otherwise
        // follows the class-begin rule, roles 4, 98 and 6 always hide it, and every other role
        // follows the class-begin rule alone.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {
            if (RoomControler.isHideStudentWifiStatus()) {
                iv_setting_wifi_right.setVisibility(View.GONE);
                iv_setting_wifi.setVisibility(View.GONE);
                tvSettingWifi.setVisibility(View.GONE);
            } else {
                // Class-begin rule: the row is hidden only while the class has not begun and
                // release before class is off; if either is true it is shown.
                if (!RoomSession.isClassBegin && !RoomControler.isReleasedBeforeClass()) {
                    iv_setting_wifi_right.setVisibility(View.GONE);
                    iv_setting_wifi.setVisibility(View.GONE);
                    tvSettingWifi.setVisibility(View.GONE);
                } else {
                    iv_setting_wifi_right.setVisibility(View.VISIBLE);
                    iv_setting_wifi.setVisibility(View.VISIBLE);
                    tvSettingWifi.setVisibility(View.VISIBLE);
                }
            }
        } else if (TKRoomManager.getInstance().getMySelf().getRole() == 4 || TKRoomManager.getInstance().getMySelf().getRole() == 98
                || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
            iv_setting_wifi_right.setVisibility(View.GONE);
            iv_setting_wifi.setVisibility(View.GONE);
            tvSettingWifi.setVisibility(View.GONE);
        } else {
            if (!RoomSession.isClassBegin && !RoomControler.isReleasedBeforeClass()) {
                iv_setting_wifi_right.setVisibility(View.GONE);
                iv_setting_wifi.setVisibility(View.GONE);
                tvSettingWifi.setVisibility(View.GONE);
            } else {
                iv_setting_wifi_right.setVisibility(View.VISIBLE);
                iv_setting_wifi.setVisibility(View.VISIBLE);
                tvSettingWifi.setVisibility(View.VISIBLE);
            }
        }

        if (com.talmeno.common.RoomControler.isHideChatButton()) {
            tvSettingFanYi.setVisibility(View.GONE);
            setting_fanyi_right.setVisibility(View.GONE);
            iv_setting_fanyi.setVisibility(View.GONE);
        } else {
            tvSettingFanYi.setVisibility(View.VISIBLE);
            setting_fanyi_right.setVisibility(View.VISIBLE);
            iv_setting_fanyi.setVisibility(View.VISIBLE);
        }

        // An IP type of 1 hides the location row and its two icons; any other value shows them.
        if (TKRoomManager.getInstance().getRoomEntity().getIpType() == 1) {
            tv_setting_location.setVisibility(View.GONE);
            tv_setting_location_icon.setVisibility(View.GONE);
            tv_setting_location_right.setVisibility(View.GONE);
        } else {
            tv_setting_location.setVisibility(View.VISIBLE);
            tv_setting_location_icon.setVisibility(View.VISIBLE);
            tv_setting_location_right.setVisibility(View.VISIBLE);
        }

        // Counts the visible rows among wifi, location and translation to choose the window
        // height; the anim and beauty rows are not counted.
        List<Boolean> checkedList = new ArrayList<>();
        checkedList.add(tvSettingWifi.getVisibility()==View.VISIBLE);
        checkedList.add(tv_setting_location.getVisibility()==View.VISIBLE);
        checkedList.add(tvSettingFanYi.getVisibility()==View.VISIBLE);
        int num = 0;
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i)){
                num++;
            }
        }

        // Each extra row adds 50 scaled units: one row gives 60, two give 110, three give 160.
        // With no visible row no height is set here.
        if (num==1){
            settingPop.setHeight(ScreenScale.getScaleValueByWidth(60));
        }else if (num==2){
            settingPop.setHeight(ScreenScale.getScaleValueByWidth(110));
        }else if (num==3){
            settingPop.setHeight(ScreenScale.getScaleValueByWidth(160));
        }

        settingPop.setWidth(ScreenScale.getScaleValueByWidth(266));
        settingPop.setContentView(contentView);
        // A background plus outside-touchable lets a tap outside close the window, while
        // setFocusable(false) leaves focus with the activity.
        settingPop.setBackgroundDrawable(new BitmapDrawable());
        settingPop.setFocusable(false);
        settingPop.setOutsideTouchable(true);
    }

    /**
     * Dismisses the window if it is showing and then drops it, so the next showPopupWindow
     * re-inflates the layout and re-evaluates which rows are visible.
     */
    public void dissmis() {
        if (settingPop != null) {
            if (settingPop.isShowing()) {
                settingPop.dismiss();
            }
        }
        settingPop = null;
    }

    @Override
    public void onClick(View view) {
        // Only the wifi, translation and location ids have branches; each passes mView and the
        // context, cast to Activity, to the target popup, shows it and closes this menu, so the
        // context must be an Activity.
        if (view.getId() == R.id.tv_setting_wifi) {
            NetworkStatusPopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            NetworkStatusPopupWindow.getInstance().showPopupWindow();
            dissmis();
        } else if (view.getId() == R.id.tv_setting_fanyi) {
            TranslationLanguagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            TranslationLanguagePopupWindow.getInstance().showPopupWindow();
            dissmis();
        } else if (view.getId() == R.id.tv_setting_location) {
            LocationMessagePopupWindow.getInstance().setViewAndActivity(mView, (Activity) mContext);
            LocationMessagePopupWindow.getInstance().showPopupWindow();
            dissmis();
        }
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    /**
     * mContext and mView are stored first because initWindow and onClick read them; anchorView
     * must already be laid out, since its measured width, right edge and parent width drive the
     * placement.
     */
    public void showPopupWindow(Context mContext, View mView, View anchorView, View settingParentView, boolean isHighlight) {
        this.mContext = mContext;
        this.mView = mView;
        if (settingPop == null) {
            initWindow();
        }
        int anchorViewFullWidth = anchorView.getMeasuredWidth();
        contentView.measure(0, 0);
        // Both rules are cleared because the params object is reused across shows and only one
        // alignment should apply at a time.
        arr.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        arr.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        View parentView = (View) anchorView.getParent();
        int parentWidth = parentView.getWidth() - anchorView.getRight();
        // If the space right of the anchor exceeds half the popup width the arrow is centered,
        // otherwise pinned right. Example: parent width 1000 and anchor right edge 900 leave 100;
        // with popup width 266 half is 133, so the arrow is pinned right.
        if (parentWidth > settingPop.getWidth() / 2) {
            arr.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            arr.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The right margin moves the arrow under the anchor's middle: settingParentView 1000
            // wide, anchor right 900, anchor width 60 and arrow width 20 give 1000 - 900 + 30 - 10
            // + 20 = 140.
            arr.setMargins(0, 0, settingParentView.getMeasuredWidth() - anchorView.getRight() + anchorViewFullWidth / 2 - arr.width / 2 + 20, 0);
        }
        if (settingPop != null) {
            // The x offset centers the window under the anchor: popup width 266 and anchor width
            // 60 give -133 + 30 = -103; the y offset drops it 10 scaled units below.
            settingPop.showAsDropDown(anchorView, -settingPop.getWidth() / 2 + anchorViewFullWidth / 2, ScreenScale.getScaleValueByHeight(10));
        }
        // Set on each show so any dismissal, by outside tap or by dissmis, reaches the listener
        // given to setOnDisMissListener, if one is set.
        settingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDisMissListener != null) {
                    onDisMissListener.onDisMiss();
                }
            }
        });

    }

    /**
     * Callback for callers that need to know when the settings menu closes.
     */
    public interface OnDisMissListener {
        void onDisMiss();
    }
}
