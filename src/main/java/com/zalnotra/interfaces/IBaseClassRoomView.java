package com.zalnotra.interfaces;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;

/**
 * What a classroom screen does for the shared classroom base (BaseClassRoomActivity): the base sets up the title
 * bar, page bar and tools and handles their clicks, and hands the parts that depend on the room's kind (one to one,
 * one to many, large class) to the screen through these calls.
 */
public interface IBaseClassRoomView {
    void initPagesView(PagesViewTemp pagesViewTemp);

    void initToolsView(ToolsView toolsView);

    void initTitleBarView(ClassRoomTitleBarView titleBarView);

    void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener tkAllActionItemClickListener);

    /** The title bar's buttons, after the base has done its part. */
    void onClickMemberList(boolean isChecked);

    void onClickFileList();

    void onClickToolCase(boolean isChecked);

    void onClickSpeedMode(boolean isChecked);

    void onClickUploadFile(boolean isChecked);

    void onClickSetting(CompoundButton buttonView, boolean isChecked);

    void onClickNotice();

    void onClickStartClass();

    void onClickExitActivity();

    void setSettingBtnUi(CheckBox cbSetting);

    /** The class-end reminder, the class-dismissed dialog and the loading shown while the room reconnects. */
    void showRemindClassEndDialog();

    void showClassDissMissDialog();

    void showRefreshRoomLoading();

    /** The device checks after a permission answer, and the device error that the user's property reports. */
    void checkCamera();

    void checkMicrophone();

    void setChangeUerPropertyAudio(String deviceErrMsg);

    void setChangeUerPropertyVideo(String deviceErrMsg);

    /** The screen share: hide or show the screen's pop-ups, tell the others to close theirs, close all. */
    void setPopupWindowVisibilityWithShareScreen(int visibility);

    void sendDismissPopRemoteMsgWithShareScreen();

    void hidePopupWindow(boolean isAll);
}
