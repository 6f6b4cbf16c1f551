/*
 * Serves as the shared base for classroom screens, wiring title bar toggles, page and tool views
 * and a gesture zoom layer to the room session, and reacting to its callbacks. Zoom and scroll
 * travel both ways: the teacher's gestures go out through sendWhiteBoardZoomAndScroll while course
 * sync is on, and received payloads are applied to the same GestureViewBinder. Server lines live
 * in mServices, which getServiceList rebuilds and refreshRoom rotates before a switch. Photo,
 * camera and file picks share permission codes 101 to 103, and mSelectImageType routes their
 * results. setTkBaseRootHolder must run before initData, crateToolsPage and canvas sizing.
 */
package com.zalnotra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talmeno.Constant;
import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.TL_PadAction;
import com.talmeno.fragment.FaceShareFragment;
import com.talmeno.fragment.WBFragment;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.interfaces.IWBStateCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.utils.PPTRemarkUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.entity.OnlineTimeBean;
import com.zalnotra.interfaces.IBaseClassRoomView;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;
import com.zalnotra.message.SendingSignalling;
import com.zalnotra.photoupload.PhotoSettingActivity;
import com.zalnotra.plusfunction.TKPluginsManager;
import com.zalnotra.plusfunction.TkShareApi;
import com.zalnotra.room.RoomCheck;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.toolcase.LayoutPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.PhotoUtils;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.dialog.BaseFragmentDialog;
import com.zalnotra.ui.dialog.CourseDialog;
import com.zalnotra.ui.dialog.TKWebViewDialog;
import com.zalnotra.ui.dialog.TkChangeLayoutToastDialog;
import com.zalnotra.ui.fragment.ScreenFragment;
import com.zalnotra.ui.fragment.VideoFragment;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.Mp3ControlView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.ui.view.changenetline.OptimalNetworkDialog;
import com.zalnotra.ui.view.changenetline.ServiceBean;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.ChatManager;
import com.zalnotra.utils.ClassEndUtil;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.OralUtil;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.utils.ViewScaleUtils;
import com.zalnotra.utils.bgzoom.GestureViewBinder;
import com.zalnotra.viewutils.ClassFinshPop;
import com.zalnotra.viewutils.ClassOverTipsPop;
import com.zalnotra.viewutils.CommonUtil;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.JoinBlackListViewUtils;
import com.zalnotra.viewutils.TimerTypePop;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;
import com.zalnotra.viewutils.WebViewUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Declared abstract. It is the listener for its own title bar, page view, tools view, gesture
 * binder and whiteboard callbacks, so those views call back into the methods below.
 */
public abstract class BaseClassRoomActivity extends TKBaseActivity implements IBaseClassRoomView, View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , UploadPhotoPopupWindowClick, InputWindowPop.InputSelectImageListener, PPTRemarkUtil.ChangePPtRemarkIF, PagesViewTemp.onPageViewClickLisitener,
        ToolsView.OnSelectedToolsListener, GestureViewBinder.OnScaleScrollListener, IWBStateCallBack {
    /**
     * Created by initTitleControlView. The cb_control toggle falls back to a toast when this is
     * still null or when class has not begun.
     */
    public TKAllActionPopupView allActionPopupView;
    public ClassRoomTitleBarView titleBarView;
    public PagesViewTemp pagesViewTemp;
    private ClassFinshPop classFinshPop;
    public ToolsView toolsView;
    public Mp3ControlView mp3ControlView;
    /**
     * Set when cameraClickListener pauses the local camera and cleared when the camera result
     * (request code 1) resumes it, so each capture round trip pauses and resumes only once.
     */
    public boolean isPauseLocalVideo = false;//是否暂停视频
    /**
     * True from cameraClickListener until the camera result arrives. A granted result for
     * permission code 102 reopens the camera only while this is still set.
     */
    public boolean isOpenCamera = false;
    /**
     * Set by cameraClickListener so that the next onResume calls RoomSession.onStart once.
     * onResume clears it on every resume.
     */
    public boolean isBackApp = false;
    protected TKBaseRootHolder tkBaseRootHolder;
    /**
     * Cleared whenever the tool case toggle changes.
     */
    public boolean joinRoom = false;
    private ClassOverTipsPop classOverTipsPop;
    protected OptimalNetworkDialog optimalNetworkDialog;
    protected TKWebViewDialog webViewDialog;
    /**
     * Server lines shown by the network line dialog. They keep the order of the room's course
     * address list and are labeled by position. Wrapped as a synchronized list, and filled or
     * changed only by getServiceList.
     */
    private List<ServiceBean> mServices = Collections.synchronizedList(new ArrayList<ServiceBean>());

    /**
     * Created once by initBinder over the touch layer and the screenshot layer. It serves both
     * local gestures and remote zoom and scroll.
     */
    protected GestureViewBinder gestureViewBinder;
    protected FragmentManager mediafragmentManager;
    protected FragmentTransaction ft;

    /**
     * Set when the network line dialog opens. While it is true, switchServiceName skips resetting
     * a large live class student's publish state and role.
     */
    protected boolean isNeedSaveState;
    /**
     * Captured together with isNeedSaveState when the network line dialog opens.
     */
    protected int saveRole;
    /**
     * Captured together with saveRole when the network line dialog opens.
     */
    protected int savePublishState;
    protected int beforeLeaveRole = -1000;
    /**
     * Reset to true on each room join.
     */
    protected boolean isFirstLost = true;
    /**
     * True when the activity is recreated from saved state. The first onInfo afterwards refreshes
     * the room once and then clears it.
     */
    private boolean isCreateSaveState;

    /**
     * Zoom and scroll payload waiting to be applied. setWhiteBoardCanvasSize replays it on the
     * next layout pass and then sets it to null.
     */
    public Object saveWhiteBoardZoomAndScrollData;
    public String doubleScreenId;

    /**
     * Any value other than 1 or 2 makes setWhiteBoardCanvasSize size the touch layer to zero,
     * unless irregular selects the 4:3 branch.
     */
    public int scale = 2;//屏比例：1为16:9,2为按irregular比例
    /**
     * Width-to-height ratio used by setWhiteBoardCanvasSize. The scale 1 branch resets it to this
     * same value, and a value of about 1.33 or less selects the 4:3 fit.
     */
    public double irregular = 1.7777777910232544;
    public CheckRoomBean.ShareBean shareBean;
    public boolean isRewardShow, isTip;
    public WBFragment wbFragment;
    public FaceShareFragment faceShareFragment;
    /**
     * Copied from the page view by updateTurnPageState. Only 0 allows turning pages.
     */
    public int turnPageState;
    public VideoFragment videofragment;
    public ScreenFragment screenFragment;
    TimerTypePop timerTypePop;
    /**
     * Time of the last click that isEnableClick accepted. Because it starts at 0, the first call
     * always passes.
     */
    private long lastClickTime;
    public boolean isJoinRoomUI;
    public boolean isPhotoClick;

    /**
     * Device error text passed to setChangeUerPropertyVideo and setChangeUerPropertyAudio.
     * onUserPropertyChanged adds the undetect marker to each at most once.
     */
    public String deviceErrMsgVideo = "";
    public String deviceErrMsgAudio = "";
    public boolean isMediaMute = false;
    /**
     * Follows this user's candraw property. It lets a non-teacher draw on the course touch layer.
     */
    protected boolean isCanDraw = false;

    /**
     * Binds the gesture layer once; later calls do nothing. It reads tkBaseRootHolder, so it must
     * run after setTkBaseRootHolder. With this activity as the listener, local scale and scroll
     * changes arrive in onScale and onScroll.
     */
    private void initBinder() {
        if (gestureViewBinder == null) {
            gestureViewBinder = GestureViewBinder.bind(this, tkBaseRootHolder.rl_course_touch, tkBaseRootHolder.rl_course_screenshots);
            gestureViewBinder.setFullGroup(true);
            gestureViewBinder.setListener(this);
        }
    }

    /**
     * 是否已有选择文件所需的存储权限
     *
     * @return 1 有权限，0 没有权限
     */
    public static int fileChooseCanUse(Activity activity) {
        // Below API 33, the single legacy write permission decides. From API 33 on, all three
        // media read permissions must be granted, and any one denial gives 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ? 0 : 1;
        }
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED) ? 0 : 1;
    }

    /**
     * 是否已有录音及存储权限
     */
    public static boolean oralAudioCanUse(Activity activity) {
        // Before API 33 this needs the microphone plus both legacy storage permissions. Later
        // versions need the microphone plus all three media read permissions. Any single denial
        // gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return !(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED);
        }
        return !(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows the layout hint dialog when its conditions hold, then creates the whiteboard view,
     * syncs the turn-page state and binds gestures. crateToolsPage later needs the
     * faceShareFragment created here to hook up the paint view.
     */
    public void initData() {
        // The hint is skipped for customized builds, playback, patrol users, large live classes
        // and room type 8, and also once the tkChangeLayoutToast preference is true. This code
        // only reads that flag.
        if (!Constant.IS_CUSTOMZIED && !TKUserUtil.mySelf_isPlayback() && !SharePreferenceUtil.getBoolean(this, "tkChangeLayoutToast", Boolean.FALSE) && !TKUserUtil.mySelf_isPatrol() && !RoomInfo.getInstance().isLargeLiveClass() && RoomInfo.getInstance().getRoomType() != 8) {
            // Posting to the layout button defers the measurement until the button has been laid
            // out, so getLocationInWindow returns its real position.
            tkBaseRootHolder.rel_tool_bar.cb_layout.post(new Runnable() {
                @Override
                public void run() {
                    BaseFragmentDialog dialogFragment = new TkChangeLayoutToastDialog();
                    Bundle bundle = new Bundle();
                    int location[] = new int[2];
                    if (TKUserUtil.mySelf_isTeacher()) {
                        tkBaseRootHolder.rel_tool_bar.cb_tool_case.getLocationInWindow(location);
                        // key_x is measured from the right edge: screen width minus the button's
                        // left edge, minus half its width, minus 84dp. For a 2000 px screen and a
                        // button at x 1700 that is 80 px wide, with 84dp equal to 168 px, key_x is
                        // 300 - 40 - 168 = 92. Teachers anchor to the tool case button and
                        // everyone else to the layout button.
                        int width = mScreenValueWidth - location[0];
                        bundle.putInt("key_x", width - tkBaseRootHolder.rel_tool_bar.cb_tool_case.getWidth() / 2 - KeyBoardUtil.dp2px(BaseClassRoomActivity.this, 84));
                    } else {
                        tkBaseRootHolder.rel_tool_bar.cb_layout.getLocationInWindow(location);
                        int width = mScreenValueWidth - location[0];
                        bundle.putInt("key_x", width - tkBaseRootHolder.rel_tool_bar.cb_layout.getWidth() / 2 - KeyBoardUtil.dp2px(BaseClassRoomActivity.this, 84));
                    }
                    dialogFragment.showDialog(getSupportFragmentManager(), bundle, TkChangeLayoutToastDialog.class.getName());
                }
            });
        }

        faceShareFragment = WhiteBoradConfig.getsInstance().CreateWhiteBoardView(allMargin);
        updateTurnPageState();
        initBinder();
    }

    @Override
    public void initPagesView(PagesViewTemp pagesViewTemp) {
        // Registers this activity for page clicks and applies the current turn-page state straight
        // away. The remark helper also gets this activity, so remark changes come back through
        // ChangePPtRemarkIF.
        this.pagesViewTemp = pagesViewTemp;
        pagesViewTemp.setOnPageViewClickLisitener(this);
        pagesViewTemp.setDefaultLayout();
        pagesViewTemp.initStudentCanPage(pagesViewTemp.getTurnPageState());
        PPTRemarkUtil.getInstance().setActivity(this);
        PPTRemarkUtil.getInstance().setChangePPtRemarkIF(this);
    }

    @Override
    public void initToolsView(ToolsView toolsView) {
        this.toolsView = toolsView;
        toolsView.setOnSelectedToolsListener(this);
        // Tools stay hidden before class begins and for patrol users. onShareScreenCommon may show
        // them again later.
        if (!RoomSession.isClassBegin || TKUserUtil.mySelf_isPatrol() || TKUserUtil.mySelf_isPatrol()) {
            toolsView.showTools(false);
        }
    }

    @Override
    public void initTitleBarView(ClassRoomTitleBarView titleBarView) {
        this.titleBarView = titleBarView;
        // This activity handles both clicks and checked changes from the title bar, so toggles end
        // up in onCheckedChanged and buttons in onClick.
        titleBarView.initOnClick(this, this);
        this.titleBarView.setRecordStatus(RoomControler.isOpenRecord());
    }

    public void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener tkAllActionItemClickListener,
                                     boolean isOneToOneRoom) {
        // One-to-one rooms get the single-room layout only after the other overload has created
        // the popup.
        initTitleControlView(tkAllActionItemClickListener);
        if (isOneToOneRoom && allActionPopupView != null) {
            allActionPopupView.setOneToOneUI();
        }
    }

    @Override
    public void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener tkAllActionItemClickListener) {
        allActionPopupView = new TKAllActionPopupView(this);
        allActionPopupView.setTKAllActionItemClickListener(tkAllActionItemClickListener);
        // The control toggle is disabled when the popup opens in onCheckedChanged. On dismissal it
        // is unchecked and re-enabled 100 ms later, so it cannot open a second popup while one is
        // showing.
        allActionPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleBarView.cb_control.setChecked(false);
                titleBarView.cb_control.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleBarView.cb_control.setEnabled(true);
                    }
                }, 100);
            }
        });
    }

    /**
     * 接收到上课信令，更新设置按钮及翻页状态
     */
    public void acceptSignalingClassBegin(boolean isBegin) {
        // Refreshes the setting button and the turn-page state in the same way whether class began
        // or ended.
        setSettingBtnUi(titleBarView.cb_setting);
        updateTurnPageState();
    }

    /**
     * 处理接收到的远端缩放或者平移消息
     */
    public void acceptWhiteBoardZoomAndScroll(Object object, boolean fromRemote) {
        // Payload keys are zoom, scrollLeftAndRight and scrollUpAndDown as fractions, plus
        // currpage. The teacher's page is stored first so the page views can compare against it,
        // and the message is dropped when it names a page other than the one shown. For example,
        // currpage 3 while page 2 is shown records 3 and changes nothing else.
        try {
            JSONObject json = new JSONObject(object.toString());
            float scale = (float) json.optDouble("zoom");
            float xPercent = (float) json.optDouble("scrollLeftAndRight");
            float yPercent = (float) json.optDouble("scrollUpAndDown");
            PagesViewTemp.teacherCurrentPage = json.optInt("currpage");
            if (PagesViewTemp.teacherCurrentPage != WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage()) {
                return;
            }
            // Remote data can arrive before initData has run, so the binder is created on demand.
            if (gestureViewBinder == null) {
                initBinder();
            }
            gestureViewBinder.remoteWhiteBoardZoomAndScroll(scale, xPercent, yPercent);
            // Keeps the page bar's zoom indicator in step with the scale just applied.
            if (pagesViewTemp != null)
                pagesViewTemp.setLargeAndSmall(scale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void courseWorkSync(boolean isSync) {
        // Announces the sync switch first. When sync is turned on, the teacher's current zoom and
        // scroll follow, so the others match at once.
        SendingSignalling.getInstance().sendSyncCourse(isSync);
        if (isSync && gestureViewBinder != null) {
            sendWhiteBoardZoomAndScroll(false);
        }
    }

    public View getWhiteBoardView() {
        return tkBaseRootHolder.rl_course_screenshots;
    }

    /**
     * Must be called before any method that reaches views through the holder. It also picks up the
     * shared MP3 control view.
     */
    public void setTkBaseRootHolder(TKBaseRootHolder tkBaseRootHolder) {
        this.tkBaseRootHolder = tkBaseRootHolder;
        mp3ControlView = tkBaseRootHolder.mp3ControlView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the member list closes the tool case and disables its own toggle. Unchecking
        // dismisses the list popup. onClickMemberList runs in both cases.
        if (buttonView.getId() == R.id.cb_member_list) {//人员名单
            if (isChecked) {
                if (ClassRoomTitleBarView.cb_tool_case.isChecked()) {
                    ClassRoomTitleBarView.cb_tool_case.setChecked(false);
                }
                titleBarView.cb_member_list.setEnabled(false);
            } else {
                if (memberListPopupWindowUtils != null) {
                    memberListPopupWindowUtils.dismissPopupWindow();
                }
            }
            onClickMemberList(isChecked);
        } else if (buttonView.getId() == R.id.cb_file_person_media_list) {
            // Opening the file list closes the tool case and shows the singleton CourseDialog.
            // Unchecking dismisses the dialog only when it is showing.
            if (isChecked) {
                titleBarView.cb_file_person_media_list.setEnabled(false);
                if (ClassRoomTitleBarView.cb_tool_case.isChecked()) {
                    ClassRoomTitleBarView.cb_tool_case.setChecked(false);
                }
                onClickFileList();
                CourseDialog.getInstance().show(getSupportFragmentManager(), CourseDialog.class.getName());
            } else {
                if (CourseDialog.getInstance().getDialog() != null && CourseDialog.getInstance().getDialog().isShowing()) {
                    CourseDialog.getInstance().dismiss();
                }
            }
        } else if (buttonView.getId() == R.id.cb_tool_case) {
            // Any change of the tool case toggle clears joinRoom.
            joinRoom = false;
            if (isChecked) {
                ClassRoomTitleBarView.cb_tool_case.setEnabled(false);
                ToolsPopupWindow.getInstance().showPopupWindow(buttonView, titleBarView.re_top_right, mLayoutState);
                // The toggle is disabled while the tools popup opens. Dismissal unchecks it and
                // re-enables it 100 ms later.
                ToolsPopupWindow.getInstance().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ClassRoomTitleBarView.cb_tool_case.setChecked(false);
                        ClassRoomTitleBarView.cb_tool_case.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ClassRoomTitleBarView.cb_tool_case.setEnabled(true);
                            }
                        }, 100);
                    }
                });
            } else {
                ToolsPopupWindow.getInstance().dismiss();
            }
            onClickToolCase(isChecked);
        } else if (buttonView.getId() == R.id.cb_layout) {
            if (isChecked) {
                AliYunBuryingPoint.BuryingPointEvent("android__menu_006");
                KeyBoardUtil.hideInputMethod(this);
                LayoutPopupWindow.getInstance().showPopupWindow(titleBarView.re_top_right);
                // Unchecking on dismissal keeps the toggle in step however the popup closes.
                LayoutPopupWindow.getInstance().getLayoutPopupWindow().setOnDismissListener(() -> titleBarView.cb_layout.setChecked(false));
            } else {
                LayoutPopupWindow.getInstance().dismiss();
            }
        } else if (buttonView.getId() == R.id.cb_speed_mode) {
            onClickSpeedMode(isChecked);
        } else if (buttonView.getId() == R.id.cb_choose_photo) {
            if (isChecked) {
                UploadPhotoPopupWindowUtils.getInstance().showPopupWindow(this, titleBarView.cb_choose_photo, this);
            } else {
                UploadPhotoPopupWindowUtils.getInstance().setDismiss();
            }
            onClickUploadFile(isChecked);
        } else if (buttonView.getId() == R.id.share) {
            // Only checking starts a share, and only when share data came with the room check. The
            // share callback unchecks the toggle, so unchecking does nothing here.
            if (isChecked && shareBean != null) {
                TKPluginsManager.getInstance().getShareApi().onShare(BaseClassRoomActivity.this, shareBean.getShare_link(),
                        shareBean.getShare_title(), shareBean.getShare_pic(), shareBean.getShare_description(), new TkShareApi.CallBack() {
                            @Override
                            public void dismiss() {
                                titleBarView.share.setChecked(false);
                            }
                        });
            }
        } else if (buttonView.getId() == R.id.cb_setting) {
            // onClickSetting receives both states. The shared settings popup is closed only on
            // uncheck.
            onClickSetting(buttonView, isChecked);
            if (!isChecked) {
                SettingPopupWindow.getInstance().dissmis();
            }
        } else if (buttonView.getId() == R.id.cb_control) {
            // The control popup opens only after class begins and after initTitleControlView has
            // run. Otherwise the toggle is restored and a toast says it cannot be used.
            if (isChecked) {
                AliYunBuryingPoint.BuryingPointEvent("android_menu_004");
                ClassRoomTitleBarView.cb_control.setEnabled(false);
                if (allActionPopupView != null && RoomSession.isClassBegin) {
                    allActionPopupView.show(ClassRoomTitleBarView.cb_control);
                } else {
                    ClassRoomTitleBarView.cb_control.setChecked(false);
                    ClassRoomTitleBarView.cb_control.setEnabled(true);
                    TKToast.customToast(this, getResources().getString(R.string.control_can_not_use));
                }
            } else {
                if (allActionPopupView != null) {
                    allActionPopupView.dismiss();
                }
            }
        } else if (buttonView.getId() == R.id.eye_protection) {
            // Eye protection needs overlay permission. Without it, both the title toggle and the
            // settings popup toggle are reset and a dialog is shown. Request code 100 in
            // onActivityResult checks both again on success.
            if (!Settings.canDrawOverlays(this)) {
                titleBarView.eye_protection.setChecked(false);
                if (SettingPopupWindow.getInstance().eyemode_iv != null) {
                    SettingPopupWindow.getInstance().eyemode_iv.setChecked(false);
                }
                EyeProtectionUtil.showDialog(this);
            } else {
                EyeProtectionUtil.openSuspensionWindow(this, isChecked);
            }
        }
        // Hides the soft keyboard after any toggle change.
        KeyBoardUtil.hideInputMethod(this);
    }

    @Override
    public void onClick(View paramView) {
        // The fast-click key includes the view id, so a quick tap on one button does not block a
        // different button.
        int i = paramView.getId();
        if (CommonUtil.isFastClick("View" + paramView.getId())) {
            return;
        }
        if (i == R.id.txt_class_begin) {
            startClass();
        } else if (i == R.id.flip_camera) {
            // Flipping works only while the camera is in use. isFrontCamera tracks the current
            // side and is updated before the engine is told.
            if (TKRoomManager.getInstance().isUsedCamera()) {
                if (isFrontCamera) {
                    isFrontCamera = false;
                    TKRoomManager.getInstance().selectCameraPosition(false);
                } else {
                    isFrontCamera = true;
                    TKRoomManager.getInstance().selectCameraPosition(true);
                }
            } else {
                TKToast.showToast(this, getString(R.string.tips_camera), 0);
            }
        } else if (i == R.id.txt_go_big_class) {
            showGoBigClassDialog();
        } else if (i == R.id.txt_list) {
            showAssembleDialog();
        } else if (i == R.id.txt_disband) {
            showDismissDialog();
        } else if (i == R.id.tk_iv_share_screen) {
            // getUserPublishStateList runs before RoomSession.publishState is counted. Sharing
            // starts only while that count is below the room's maximum video count, so 5
            // publishers against a limit of 6 allows it and 6 does not.
            RoomSession.getInstance().getUserPublishStateList();
            if (RoomSession.publishState.size() < RoomInfo.getInstance().getMaxVideo()) {
                ScreenSharePopupWindow.getInstance().publishShareScreen(this);
            } else {
                TKToast.showToast(this, getString(R.string.tk_share_screen_maximum_number));
            }
        } else if (i == R.id.iv_report_problem) {
            reportProblemDialog.show();
        } else if (i == R.id.playback_list) {
            // During class, the others are told that this user went to watch playback, with the
            // nickname sent to the auditor target. The playback screen opens either way, carrying
            // the share data and the eye protection state.
            if (RoomSession.isClassBegin) {
                JSONObject jsondata = new JSONObject();
                try {
                    jsondata.put("nickname", TKUserUtil.mySelf().getNickName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TKRoomManager.getInstance().pubMsg("studentGotoLookPlayback", "studentGotoLookPlayback", RoomPubMsgToIdUtil.getInstance().getToExauditor(), jsondata.toString(), false, null, null);
            }
            Intent goLivePlayBack = new Intent(BaseClassRoomActivity.this, LivePlayBackActivity.class);
            goLivePlayBack.putExtra("formActivity", "largeClassRoomActivity");
            goLivePlayBack.putExtra("shareBean", shareBean);
            goLivePlayBack.putExtra("isEye", titleBarView.eye_protection.isChecked());
            startActivityForResult(goLivePlayBack, 101);
        } else if (i == R.id.ll_action_bar_item_notice) {
            onClickNotice();
        } else if (i == R.id.llyt_net_line) {
            AliYunBuryingPoint.BuryingPointEvent("android_menu_010");
            // Records publish state and role before the dialog opens. isNeedSaveState makes
            // switchServiceName skip the large live class reset.
            isNeedSaveState = true;
            savePublishState = TKUserUtil.mySelf().getPublishState();
            saveRole = TKUserUtil.mySelf_role();
            // The dialog and its callback are created once. The callback ignores empty choices and
            // does nothing while the server name is unknown. It switches, and updates the title
            // bar label, only when the chosen line differs from the current one.
            if (optimalNetworkDialog == null) {
                optimalNetworkDialog = new OptimalNetworkDialog();
                optimalNetworkDialog.setCallBack(info -> {
                    if (TextUtils.isEmpty(info.serviceName)) {
                        return;
                    }
                    if (TKUserUtil.mySelf().getServerName() != null) {
                        if (!TKUserUtil.mySelf().getServerName().equals(info.serviceName)) {
                            switchServiceName(info.serviceName);
                            titleBarView.tk_line_name.setText(info.stringRes);
                        }
                    }
                });
            }
            // Reconciles the line list with the room before the dialog shows it with the current
            // server marked.
            getServiceList();

            String currServerName = TKUserUtil.mySelf().getServerName();

            optimalNetworkDialog.setData(mServices, currServerName);
            optimalNetworkDialog.showDialog(getSupportFragmentManager(), null, CourseThumbnailDialog.class.getName());
        } else if (i == R.id.tk_img_refresh_room) {
            AliYunBuryingPoint.BuryingPointEvent("android_menu_011");
            // A room refresh is allowed at most once every 5 seconds.
            if (isEnableClick(5)) {
                refreshRoom();
            } else {
                TKToast.showToast(this, getString(R.string.tk_please_try_again_later));
            }
        } else if (i == R.id.ll_time_text || i == R.id.ll_online_time || i == R.id.iv_time_arrow) {
            if (TKUserUtil.mySelf_isTeacher()) {
                showTimePop();
            }
        }

    }

    //防抖动
    public boolean isEnableClick(int time) {
        // Accepts a click when more than time seconds have passed since the last accepted one, and
        // records it. With time 5 and an accepted click at 10 s, a call at 14 s is refused and one
        // at 15.1 s is accepted. Refused calls do not move the window.
        if (System.currentTimeMillis() - lastClickTime > time * 1000L) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 开始上课或结束上课
     */
    private void startClass() {
        // While class is on, the reminder dialog shows if reminders are configured and the end
        // time is still ahead (a positive distance). Otherwise the dismiss dialog shows directly.
        if (RoomSession.isClassBegin) {
            if (RoomControler.isRemindClassEnd()) {
                if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) > 0) {
                    showRemindClassEndDialog();
                } else {
                    showClassDissMissDialog();
                }
            } else {
                showClassDissMissDialog();
            }
        } else {
            // Before starting, tool popups that must close at class begin are closed. With a timed
            // class the server time is fetched first; otherwise the begin signal goes out at once.
            // onClickStartClass runs in both cases.
            ToolCaseMgr.getInstance().closePopupWindowWithClassBegin();
            if (RoomControler.haveTimeQuitClassroomAfterClass()) {
                RoomOperation.getInstance().getSystemTime(this);//获取服务器时间
            } else {
                RoomOperation.getInstance().startClass();//发送上课信令
            }
            onClickStartClass();
        }
    }

    /**
     * 老师端根据距离下课的时间显示提示，延迟时间到后发送下课信令
     */
    public void classEndTimeUpdate(View view) {
        // Acts only for the teacher, during class, with a leave-after-class time configured. Each
        // check is an exact equality on distanceClassEndTime, so a popup changes only on a call
        // that lands on that value. The value is compared with getDelayOverMin() * 60, so both
        // share a unit. JSONObject.put can throw; any failure is printed and the call ends.
        try {
            if (RoomControler.haveTimeQuitClassroomAfterClass() && RoomSession.isClassBegin
                    && TKUserUtil.mySelf_isTeacher()) {
                // With the dialog option, a value of 0 shows the class-over popup. Without it, 0
                // shows a bubble with the delay minutes and -5 hides that bubble.
                if (RoomControler.haveTimeQuitClassroomShowDialog()) {
                    if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0) {
                        if (classOverTipsPop == null) {
                            classOverTipsPop = new ClassOverTipsPop(this);
                        }
                        classOverTipsPop.showDownPopwindow(view, true, "0");
                        TKLog.i("classEndTime",
                                "\u5f39\u7a97 \u8ddd\u79bb\u4e0b\u8bfe0\u5206\u949f\u5c55\u793a\u5f39\u7a97");
                    }
                } else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0) {
                    TKLog.i("classEndTime",
                            "\u4e0d\u5f39\u7a97 \u6c14\u6ce1\u63d0\u793a \u5df2\u5230\u4e0b\u8bfe\u65f6\u95f4\uff0c\u5ef6\u8fdf\u65f6\u95f4\u540e\u81ea\u52a8\u7ed3\u675f");
                    if (classFinshPop == null) {
                        classFinshPop = new ClassFinshPop();
                    }
                    classFinshPop.setData(this, titleBarView.txt_class_begin,
                            getString(R.string.class_5minutes_finsh, RoomInfo.getInstance().getDelayOverMin()));
                    classFinshPop.showDownPopwindow();
                } else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -5) {
                    TKLog.i("classEndTime", "\u6c14\u6ce1\u63d0\u793a5\u79d2\u6d88\u5931");
                    if (classFinshPop != null) {
                        classFinshPop.dismissDownPopwindow();
                    }
                }
                // This chain runs in either mode. 180 shows the end-of-class notice and 175 hides
                // it. With a 5 minute delay, -290 shows the last-seconds bubble (passing 11 to
                // showDownPopwindow) and -300 ends the class.
                if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 180) {
                    TKLog.i("classEndTime", "\u8ddd\u79bb\u4e0b\u8bfe3\u5206\u949f\u63d0\u793a");
                    if (classFinshPop == null) {
                        classFinshPop = new ClassFinshPop();
                    }
                    classFinshPop.setData(this, titleBarView.txt_class_begin, getString(R.string.end_class_time));
                    classFinshPop.showDownPopwindow();
                } else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 175) {
                    TKLog.i("classEndTime", "\u63d0\u793a5\u79d2\u6d88\u5931");
                    if (classFinshPop != null) {
                        classFinshPop.dismissDownPopwindow();
                    }
                } else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime)
                        == -(RoomInfo.getInstance().getDelayOverMin() * 60 - 10)) {
                    if (classFinshPop == null) {
                        classFinshPop = new ClassFinshPop();
                    }
                    classFinshPop.setData(this, titleBarView.txt_class_begin,
                            getString(R.string.class_10seconds_finsh));
                    classFinshPop.showDownPopwindow(11);
                    TKLog.i("classEndTime",
                            "\u63d0\u793a\u5ef6\u8fdf\u65f6\u95f4\u6700\u540e10\u79d2\u5012\u8ba1\u65f6");
                } else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime)
                        == -(RoomInfo.getInstance().getDelayOverMin() * 60)) {
                    // When the delay runs out, all popups close, the add-time timer stops, the
                    // ClassBegin message is deleted for everyone with recordchat true, and the
                    // room client runs its dismiss handling.
                    if (classOverTipsPop != null) {
                        classOverTipsPop.dismissDownPopwindow();
                    }
                    if (classFinshPop != null) {
                        classFinshPop.dismissDownPopwindow();
                    }
                    if (RoomOperation.timerAddTime != null) {
                        RoomOperation.timerAddTime.cancel();
                        RoomOperation.timerAddTime = null;
                    }
                    TKLog.i("classEndTime",
                            "\u5ef6\u8fdf\u4e0b\u8bfe\u65f6\u95f4\u5230\u4e86\u53d1\u9001\u4e0b\u8bfe\u4fe1\u4ee4");
                    TKRoomManager.getInstance().delMsg("ClassBegin", "ClassBegin", "__all",
                            new JSONObject().put("recordchat", true).toString());
                    RoomClient.getInstance().onClassDismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoomJoin() {
        // Oral popups close before the base join handling. Afterwards the line list is rebuilt and
        // the label of the line matching this user's server name is shown. An open line dialog
        // also receives the new selection.
        OralUtil.getInstance().closeAllORalPop();
        super.onRoomJoin();
        isFirstLost = true;

        getServiceList();
        //初始化一个service name
        for (ServiceBean info : mServices) {
            // When the server name is empty, no line can match, so every entry is skipped.
            if (TextUtils.isEmpty(TKUserUtil.mySelf().getServerName())) {
                continue;
            }
            if (StringUtils.isNotEmpty(info.serviceName)) {
                if (info.serviceName.equals(TKUserUtil.mySelf().getServerName())) {
                    titleBarView.tk_line_name.setText(info.stringRes);
                    if (optimalNetworkDialog != null && optimalNetworkDialog.isVisible()) {
                        optimalNetworkDialog.setData(mServices, info.serviceName);
                    }
                    break;
                } else {
                    continue;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger down over the layout button while it is disabled, a toast explains why, with
        // the text chosen by StartGroupingDataUtil.isDiscussioning. The touch still goes on to
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Tools.isInView(ev, titleBarView.cb_layout)) {//点击了布局按钮
                if (!titleBarView.cb_layout.isEnabled()) {
                    TKToast.customToast(this, getString(StartGroupingDataUtil.isDiscussioning ? R.string.tk_layout_toast_enable_3 : R.string.tk_layout_toast_enable_2));
                }
            }
            // Every finger down is also passed to JoinBlackListViewUtils.onTouchHide.
            JoinBlackListViewUtils.getInstance().onTouchHide(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConnectionLost() {
        // After the base handling, the minimized tools save their state for reconnection, the tool
        // case data is cleared, and screen sharing rights are withdrawn.
        super.onConnectionLost();
        MinimizeToolsPopupWindow.getInstance().saveReconnectStatus();
        ToolCaseMgr.getInstance().cleanData(true);
        setCanShareLost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the activity. onInfo uses the flag to
        // refresh the room once.
        if (savedInstanceState != null) {
            isCreateSaveState = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These timers live in shared singletons that outlive this activity, so they are cancelled
        // and cleared here. teacherCurrentPage is static and is reset to -1 for the same reason.
        if (OralUtil.getInstance().cdTimer != null) {
            OralUtil.getInstance().cdTimer.cancel();
            OralUtil.getInstance().cdTimer = null;
        }
        if (webViewDialog != null) {
            webViewDialog.dismiss();
            webViewDialog = null;
        }
        PagesViewTemp.teacherCurrentPage = -1;
        isRequestOnlineTime = false;

        if (RoomOperation.timerOnlineTime != null) {
            RoomOperation.timerOnlineTime.cancel();
            RoomOperation.timerOnlineTime = null;
        }
        stopShareScreen();
    }

    @Override
    public void onInfo(final int infoType, final String infoMsg) {
        super.onInfo(infoType, infoMsg);
        // Only the first onInfo after recreation triggers a refresh.
        if (isCreateSaveState) {
            refreshRoom();
            isCreateSaveState = false;
        }
    }

    /**
     * Re-fetches chat, drops the local totalauthority property, and reconnects to the line after
     * the current one, wrapping around. With lines A, B and C, current B goes to C, current C goes
     * to A, and an unknown current line goes to A. With no lines, the current server is reused if
     * it is not empty.
     */
    public void refreshRoom() {
        TKLog.uploadLog("refreshRoom");
        getServiceList();
        //刷新聊天
        ChatManager.getInstance().getChatList(true);
        String currServerName = TKUserUtil.mySelf().getServerName();
        TKUserUtil.mySelf().getProperties().remove("totalauthority");
        if (mServices != null && mServices.size() > 0) {
            //切换到当前线路的下一条，找不到当前线路时用第一条
            String nextServerName = mServices.get(0).serviceName;
            for (int i = 0; i < mServices.size(); i++) {
                if (mServices.get(i).serviceName.equals(currServerName)) {
                    if (i + 1 < mServices.size()) {
                        nextServerName = mServices.get(i + 1).serviceName;
                    } else {
                        nextServerName = mServices.get(0).serviceName;
                    }
                    break;
                }
            }
            currServerName = nextServerName;
        }
        if (!TextUtils.isEmpty(currServerName)) {
            switchServiceName(currServerName);
        }
    }

    private void switchServiceName(String serverName) {
        // Shows the loading view first. Spectators in an IM-class room do not switch at all; the
        // loading view is simply hidden after 2 seconds.
        showRefreshRoomLoading();
        if (TK_ROOM_TYPE.isIMClass(RoomInfo.getInstance().getRoomType()) && TKUserUtil.mySelf_isSpectator()) {
            tkBaseRootHolder.iv_root_bg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tkBaseRootHolder != null && tkBaseRootHolder.re_loading != null) {
                        tkBaseRootHolder.re_loading.setVisibility(View.GONE);
                    }
                }
            }, 2000);
            return;
        }
        // A large live class student switching without saved state is set to publish state 0 and
        // role 98 for everyone before the switch.
        if (!isNeedSaveState && RoomInfo.getInstance().isLargeLiveClass() && TKUserUtil.mySelf_isStudent()) {
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 0);
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "role", 98);
        }
        // Sharing rights are withdrawn before switching. The course view is refreshed after the
        // switch has been requested.
        setCanShareLost();
        TKRoomManager.getInstance().switchService(serverName);
        if (wbFragment != null) {
            wbFragment.refreshCourse();
        }
    }

    /**
     * 按服务器返回的线路列表同步本地线路，并重新编号
     */
    public void getServiceList() {
        // Duplicate entries in the room's address list are dropped, keeping the first occurrence
        // and its order. On the first fill, each address becomes a line labeled by its 1-based
        // position.
        List courserList = TKRoomManager.getInstance().getCourserList();
        if (courserList != null && courserList.size() > 0) {
            ArrayList list = new ArrayList<>(new LinkedHashSet<>(courserList));
            if (mServices.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ServiceBean info = new ServiceBean();
                    info.serviceName = ((RoomConfig.CourseAddress) list.get(i)).getName();
                    info.stringRes = getString(R.string.tk_line, i + 1);
                    mServices.add(info);
                }
            } else {
                // Later calls match by name. Entries found in the room list stay and their
                // addresses are consumed, missing entries are removed, leftover addresses are
                // appended, and every label is renumbered. With lines [A, B] and room list [A, C],
                // A stays, B is removed and C is appended, giving [A, C] labeled 1 and 2.
                for (int i = 0; i < mServices.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < list.size(); j++) {
                        if (mServices.get(i).serviceName.equals(((RoomConfig.CourseAddress) list.get(j)).getName())) {
                            list.remove(j);
                            j--;
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        mServices.remove(i);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    ServiceBean info = new ServiceBean();
                    info.serviceName = ((RoomConfig.CourseAddress) list.get(i)).getName();
                    info.stringRes = getString(R.string.tk_line, mServices.size() + 1);
                    mServices.add(info);
                }
                for (int i = 0; i < mServices.size(); i++) {
                    mServices.get(i).stringRes = getString(R.string.tk_line, i + 1);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 serves both photo picking and whiteboard saving. A denial resets the image type
        // and runs the storage check. A full grant reopens the album only when the request came
        // from a photo click. An empty result, as on a cancelled request, matches neither branch.
        if (requestCode == 101) {
            if (grantResults.length > 0 && !isAllGranted(grantResults)) {
                mSelectImageType = 0;
                RoomCheck.getInstance().checkStorage(BaseClassRoomActivity.this);
            } else if (isAllGranted(grantResults)) {
                if (isPhotoClick) {
                    photoClickListener(mSelectImageType);
                }
            }
        }
        // On a full grant, code 102 reopens the camera if a camera flow is still pending. Anything
        // else, including an empty result, resets the image type and runs the camera check.
        if (requestCode == 102) {
            if (isAllGranted(grantResults)) {
                if (isOpenCamera) {
                    cameraClickListener(mSelectImageType);
                }
            } else {
                mSelectImageType = 0;
                checkCamera();
            }
        }
        if (requestCode == 103) {//文件管理选择文件
            // A full grant calls chooseClickFile again, which now finds the permissions and opens
            // the picker. A denial does nothing.
            if (isAllGranted(grantResults)) {
                chooseClickFile();// we can select file
            }
        }
        // The microphone is marked as refused only when there is exactly one result and it is
        // denied.
        if (requestCode == OralUtil.getInstance().REQUEST_CODED) {
            //麦克风权限被拒绝
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                OralUtil.getInstance().isGrantDenyed = true;
            }
        }
    }

    private boolean isAllGranted(int[] grantResults) {
        // An empty array counts as not granted, so a cancelled request never passes.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from cameraClickListener restarts the room session.
        if (isBackApp) {
            RoomSession.getInstance().onStart();
        }
        isBackApp = false;
    }

    //文件改变 或者 通知消息
    @Override
    public void onRoomDocChange(final boolean remote, final boolean allClear, final ShareDoc shareDoc) {
        //在线文档通知改变
        if (shareDoc == null) {
            return;
        }
        // A full clear skips the single-document update, but the course list is refreshed in every
        // case. H5 documents hide the page bar when the room setting says so; other documents
        // always show it.
        if (!allClear) {
            CourseDialog.getInstance().changDocData(shareDoc);
        }

        boolean isH5Document = shareDoc.isH5Docment();
        if (isH5Document) {
            boolean isHide = RoomControler.isH5HidePageBar();
            pagesViewVisibility(isHide);
        } else {
            pagesViewVisibility(false);
        }
        CourseDialog.getInstance().onUpdateRvCourse(WhiteBoradConfig.getsInstance().getDocList());
    }

    @Override
    public void onWhiteBoradAction(String stateJson, boolean z) {
        // Moved onto the UI thread because it touches views. After a successful load, the page bar
        // follows the document's isHideToolbar flag, or the room setting when that flag is absent.
        // The turn-page state is refreshed either way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(stateJson);
                    if (pagesViewTemp != null && json.has("isLoadSuccess") && json.optBoolean("isLoadSuccess")) {
                        pagesViewVisibility(json.has("isHideToolbar")
                                ? json.optBoolean("isHideToolbar") : RoomControler.isH5HidePageBar());
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                updateTurnPageState();
            }
        });
    }

    public void pagesViewVisibility(boolean isHide) {
        if (pagesViewTemp != null) {
            pagesViewTemp.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromID);
        // String payloads are parsed and Map payloads are wrapped. With no payload, or text that
        // does not parse, jsonObject stays null. Two independent chains follow, so one name can
        // match a branch in each.
        JSONObject jsonObject = null;
        if (data != null) {
            if (data instanceof String) {
                String dataStr = (String) data;
                try {
                    jsonObject = new JSONObject(dataStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                jsonObject = new JSONObject((Map) data);
            }
        }
        // A doubleClickVideo message with isScreen stops sharing only when this user is the one
        // sharing.
        if (name.equals("doubleClickVideo")) {
            boolean isScree = jsonObject.optBoolean("isScreen");
            runOnUiThread(() -> {
                if (RoomSession.isShareScreen && isScree && TKUserUtil.mySelf().getPeerId().equals(RoomSession.shareId)) {
                    stopShareScreen();
                }
            });

        } else if (name.equals("cancelDesktopShare")) {
            onShareScreenState(TKUserUtil.mySelf().getPeerId(), 0);
        }
        if (name.equals("videoDraghandle")) {
            if (allActionPopupView != null) {
                allActionPopupView.setIsVideoDrag(true);
            }
        } else if (name.equals("ShowPage")) {
            // Records the shown page as the teacher's page and refreshes the zoom controls. When
            // this user sent the page change live, panning is reset and the zoom is sent with zero
            // scroll.
            PagesViewTemp.teacherCurrentPage = WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage();

            if (pagesViewTemp != null) {
                pagesViewTemp.updateLargeAndSmallState();
            }
            if (TKUserUtil.mySelf().getPeerId().equals(fromID) && !inList) {
                gestureViewBinder.resetTranslationXY();
                sendWhiteBoardZoomAndScroll(true);
            }
        } else if (name.equals("FileRename")) {
            // Renames the first matching document in the list, then the current file and media
            // documents when they share the id, and redraws the course list.
            String fileId = jsonObject.optString("fileid");
            String filename = jsonObject.optString("filename");
            List<ShareDoc> shareDocs = WhiteBoradConfig.getsInstance().getDocList();
            for (ShareDoc shareDoc : shareDocs) {
                if (shareDoc == null) continue;
                if (TextUtils.equals(shareDoc.getFileid(), fileId)) {
                    shareDoc.setFilename(filename);
                    break;
                }
            }
            if (TextUtils.equals(WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid(), fileId)) {
                WhiteBoradManager.getInstance().getCurrentFileDoc().setFilename(filename);
            }
            if (TextUtils.equals(WhiteBoradManager.getInstance().getCurrentMediaDoc().getFileid(), fileId)) {
                WhiteBoradManager.getInstance().getCurrentMediaDoc().setFilename(filename);
            }
            CourseDialog.getInstance().onUpdateRvCourse(WhiteBoradConfig.getsInstance().getDocList());
        } else if (name.equals("ClassBegin")) {
            // True only for a live ClassBegin. One replayed from the message list at join leaves
            // it false, which lets showTimePop fetch online time.
            RoomOperation.getInstance().isAlreadyBegin = !inList;
            if (titleBarView != null) {
                titleBarView.isShowTimeArrow();
            }
        } else if (name.equals("WhiteBoardZoomAndScroll")) {
            // Messages replayed from the list are applied 2000 ms later. Live ones are applied at
            // once, unless this user sent them, since the sender's view already has that state.
            if (inList) {
                tkBaseRootHolder.rl_course_touch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        acceptWhiteBoardZoomAndScroll(data, inList);
                    }
                }, 2000);
            } else {
                if (!TKRoomManager.getInstance().getMySelf().getPeerId().equals(fromID))
                    acceptWhiteBoardZoomAndScroll(data, false);
            }
        } else if (name.equals("SyncCourse")) {
            // Stores the sync flag in the page view's static state, then refreshes the turn-page
            // state and the zoom controls.
            PagesViewTemp.courseWorkSync = jsonObject.optBoolean("isSyncCourse");
            updateTurnPageState();
            if (pagesViewTemp != null) {
                pagesViewTemp.updateLargeAndSmallState();
            }
        } else if (name.equals("allTurnPage")) {
            // Students, auditors, and spectators for whom initTxVideo returns true get a toast and
            // a turn-page refresh. The teacher's control popup check mirrors the flag instead.
            PagesViewTemp.allTurnPage = jsonObject.optBoolean("allTurnPage");
            if ((TKUserUtil.mySelf_isStudent() || (TKUserUtil.mySelf_isSpectator() && RoomMediaManager.getInstance().initTxVideo()) || TKUserUtil.mySelf_isAuditors())) {
                if (PagesViewTemp.allTurnPage) {
                    TKToast.customToastTop(this, getString(R.string.turn_the_page));
                } else {
                    TKToast.customToastTop(this, getString(R.string.no_flipping));
                }
                updateTurnPageState();
            } else if (TKUserUtil.mySelf_isTeacher()) {
                if (PagesViewTemp.allTurnPage) {
                    allActionPopupView.setAllTurnPageState(true);
                } else {
                    allActionPopupView.setAllTurnPageState(false);
                }
            }
        } else if (name.equals("switchLayout") && !TKUserUtil.mySelf_isTeacher()) {
            // Every client except the teacher's closes its layout popup.
            LayoutPopupWindow.getInstance().dismiss();
        }
    }

    @Override
    public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID) {
        super.onRemoteDelMsg(id, name, inList, ts, fromID);
        // Deleting videoDraghandle clears the drag flag that its publish set.
        if (name.equals("videoDraghandle")) {
            if (allActionPopupView != null) {
                allActionPopupView.setIsVideoDrag(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks through the exit dialog.
        showExitDialog();
    }

    public void showExitDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.logouts), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                // On confirm, the leave is logged and requested. If the session already reports
                // that it is not in the room, cleanup and finish happen here at once.
                onClickExitActivity();
                TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=BaseClassRoomActivity.showExitDialog");
                TKRoomManager.getInstance().leaveRoom();
                dialog.dismiss();
                if (!RoomSession.isInRoom) {
                    RoomClient.getInstance().leftRoomComplete();
                    TKRoomManager.getInstance().destroy();
                    finish();
                }
            }
        });

    }

    public void showAssembleDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.assemble_all_students), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                // Sends type 1 with the parent room serial.
                sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, false);
                dialog.dismiss();
            }
        });
    }

    public void showGoBigClassDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.assemble_students), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                // Also type 1, but targeted: sendBigClassroomMsg adds this room's serial and the
                // parent serial as the appointed list.
                sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, true);
                dialog.dismiss();
            }
        });
    }

    public void showDismissDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.dismiss_all_students), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                // Sends type 0 with the parent room serial.
                sendBigClassroomMsg(0, RoomInfo.getInstance().parentSerial, false);
                dialog.dismiss();
            }
        });
    }

    public void sendBigClassroomMsg(int msgType, String serial, boolean isAppoint) {
        // Posts to the room host's client API on port 443. Targeted requests send isAppoint 1 and
        // a two-item appointSerial list (this room, then the parent); others send only serial. A
        // failure shows a plain toast, and a success only reads result.
        String url = "https://" + RoomVariable.host + ":443/ClientAPI/sendBigClassroomMsg";
        RequestParams params = new RequestParams();
        try {
            params.put("msgType", msgType);
            if (isAppoint) {
                List serialList = new ArrayList<>();
                serialList.add(RoomInfo.getInstance().getSerial());
                serialList.add(RoomInfo.getInstance().parentSerial);
                params.put("isAppoint", 1);
                params.put("appointSerial", serialList);
            } else {
                params.put("serial", serial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                TKToast.showToast(getApplicationContext(), "failure");
            }

            @Override
            public void success(int statusCode, JSONObject response) {
                try {
                    response.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存白板涂鸦图片
     */
    @Override
    public void onSaveWhiteBord(View v) {
        // Without storage permission, the save stops after asking for it with code 101, optionally
        // behind an explanation dialog. Below API 33 that is the legacy write permission; from API
        // 33 on, all three media read permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc), dialog -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);
                    });
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                }
                return;
            }
        } else {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                    != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                            != PackageManager.PERMISSION_GRANTED)) {
                if (!FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc), dialog -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_IMAGES}, 101);
                    });
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES}, 101);
                }
                return;
            }
        }
        // Pages are drawn at the full view size, so stored fractions map onto 0 to width and 0 to
        // height.
        float x1 = 0;
        float x2 = v.getWidth();
        float y1 = 0;
        float y2 = v.getHeight();

        Map<String, List<TL_PadAction>> arrVisble = new HashMap<>();
        Paint pa_correct = new Paint();
        if (SharePadMgr.getInstance().mCurrentShareDoc != null) {
            ShowPageBean showPageBean = SharePadMgr.getInstance().mCurrentShareDoc;
            if (!SharePadMgr.getInstance().mSumLetty.isEmpty()) {
                arrVisble = SharePadMgr.getInstance().mSumLetty;
            }
            // One ARGB_8888 bitmap per page, for pages 1 to pagenum. All of them stay in memory
            // until ViewUtils.saveWhiteBordFile writes them.
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 1; i < showPageBean.getFiledata().getPagenum() + 1; i++) {
                RectF mClipRect = new RectF(0, 0, v.getWidth(), v.getHeight());
                RectF showRect = new RectF(x1, y1, x2, y2);
                Bitmap bitmap_sava = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap_sava);
                bitmaps.add(bitmap_sava);

                if (SharePadMgr.getInstance().mCurrentShareDoc != null) {
                    // Only file id 0 gets a chosen background: the custom color when customized
                    // whiteboards are on, white for position 0 or enterprise whiteboards, and
                    // transparent otherwise.
                    if (SharePadMgr.getInstance().mCurrentShareDoc.getFiledata().getFileid().equals("0")) {
                        if (com.talmeno.common.RoomControler.isCustomizeWhiteboard()) {
                            if (!TextUtils.isEmpty(WBSession.whiteboardcolorIndex)) {
                                // whiteboardcolorIndex is 1-based, so "3" selects index 2.
                                // Out-of-range values keep the previous colorIndex.
                                int tmpIndex = Integer.parseInt(WBSession.whiteboardcolorIndex) - 1;
                                if (tmpIndex >= 0 && tmpIndex < whiteBoardbackground.length) {
                                    colorIndex = tmpIndex;
                                }
                            }
                            pa_correct.setColor(Color.parseColor(whiteBoardbackground[colorIndex]));
                        } else if (WhiteBoradConfig.getsInstance().getWhiteBoardPosition() == 0 || com.talmeno.common.RoomControler.enterpriseCustomWhiteboard()) {
                            pa_correct.setColor(Color.WHITE);
                        } else {
                            pa_correct.setColor(Color.TRANSPARENT);
                        }
                    }
                    canvas.drawRect(mClipRect, pa_correct);
                }

                if (!arrVisble.isEmpty()) {
                    // Actions are stored per page under fileid-page, e.g. "12-3" for page 3 of
                    // file 12. Pages without that key keep only the background.
                    String key = showPageBean.getFiledata().getFileid() + "-" + i;
                    if (arrVisble.containsKey(key)) {
                        List<TL_PadAction> list = new ArrayList<>(arrVisble.get(key));
                        TL_PadAction tl_padAction = null;
                        // The finger-mode action is taken out of its place and added back at the
                        // end, so it is painted last, above the other actions. Only the copy that
                        // is painted is edited; the page's own list is scanned and kept as it is.
                        // When several are found only the last one is painted.
                        for (int j = 0; j < arrVisble.get(key).size(); j++) {
                            if (arrVisble.get(key).get(j).nActionMode.equals(TL_PadAction.factoryType.ft_finger)) {
                                tl_padAction = arrVisble.get(key).get(j);
                                list.remove(tl_padAction);
                            }
                        }
                        if (tl_padAction != null) {
                            list.add(tl_padAction);
                        }
                        for (int j = 0; j < list.size(); j++) {
                            TL_PadAction action = list.get(j);
                            PaintPadAction(showRect, action, canvas);
                        }
                    }
                }
            }
            ViewUtils.saveWhiteBordFile(this, bitmaps, v.getWidth(), v.getHeight());
        }
    }

    /**
     * Persists across saves, so a later out-of-range index reuses the last valid color.
     */
    private int colorIndex = 0;
    /**
     * Background colors by 0-based index, used only for customized whiteboards.
     */
    private String[] whiteBoardbackground = {"#ffffff", "#000000", "#415646", "#ffc973", "#5d4245", "#9ad0ea", "#756691", "#558289"};

    //绘制一个白板动作
    public void PaintPadAction(RectF r, TL_PadAction tl_padAction, Canvas mCanvas) {
        // Draws one stored action onto the canvas, mapping its fraction points into r. Text,
        // rectangle, ellipse and arrow modes rebuild alActionPoint from the raw points and are
        // skipped when there are none. Line mode draws from the points already stored.
        PointF psLast = null;
        PointF peLast = null;

        switch (tl_padAction.nActionMode) {
            case ft_Text: {
                if (UnWhithXYText(tl_padAction) == null) {
                    return;
                }
                TextPaint paint = new TextPaint();
                paint.setColor(tl_padAction.nPenColor);
                paint.setTextSize(tl_padAction.nPenWidth);
                psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                // save and restore bracket the translate, so the next action draws without the
                // offset.
                mCanvas.save();
                if (psLast == null) {
                    return;
                }
                // When the start lies inside the canvas, the text wraps at the right edge;
                // otherwise it wraps at the full canvas width. For an 800 px wide canvas and a
                // start at x 600, the layout is 200 px wide.
                if (mCanvas.getWidth() > psLast.x) {//从左往右开始写有剩余空间
                    StaticLayout str = new StaticLayout(tl_padAction.sText,
                            paint, (int) (mCanvas.getWidth() - psLast.x),
                            Layout.Alignment.ALIGN_NORMAL, (float) 1.0, 0, true);
                    mCanvas.translate(psLast.x, psLast.y);
                    str.draw(mCanvas); // 绘制文本框
                } else {//从左往右开始写没有了剩余空间，占满一行，高度自适应
                    StaticLayout str = new StaticLayout(tl_padAction.sText,
                            paint, mCanvas.getWidth(),
                            Layout.Alignment.ALIGN_NORMAL, (float) 1.0, 0, true);
                    mCanvas.translate(psLast.x, psLast.y);
                    str.draw(mCanvas); // 绘制文本框

                }
                mCanvas.restore();
            }
            break;
            case ft_Rectangle: {
                if (UnWhithXYLine(tl_padAction) == null) {
                    return;
                }
                Paint paint = new Paint();
                paint.setColor(tl_padAction.nPenColor);
                paint.setStrokeWidth(tl_padAction.nPenWidth);
                paint.setAntiAlias(true);
                // Paint fills by default, so unfilled shapes switch to stroke. Filled shapes are
                // drawn twice, filled and then outlined, both in the pen color.
                if (!tl_padAction.bIsFill) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                // Two points give both corners. A single point is paired with ptSizingEnd.
                if (tl_padAction.alActionPoint.size() == 2) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.alActionPoint.get(1));
                } else if (tl_padAction.alActionPoint.size() == 1) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.ptSizingEnd);
                }
                if (psLast != null && peLast != null) {
                    RectF rect = new RectF();
                    PointF p = new PointF();
                    rect.left = Math.min(psLast.x,
                            peLast.x);
                    rect.top = Math.min(psLast.y,
                            peLast.y);
                    if (rect.top == rect.bottom
                            && rect.left == rect.right) {
                        rect.right = Math.max(psLast.x,
                                peLast.x + paint.getStrokeWidth());
                        rect.bottom = Math.max(psLast.y,
                                peLast.y + paint.getStrokeWidth());
                        p.x = peLast.x + paint.getStrokeWidth();
                    } else {
                        rect.right = Math.max(psLast.x,
                                peLast.x);
                        rect.bottom = Math.max(psLast.y,
                                peLast.y);
                        p.x = peLast.x;
                    }
                    mCanvas.drawRect(rect, paint);
                    if (tl_padAction.bIsFill) {
                        paint.setStyle(Paint.Style.STROKE);
                        mCanvas.drawRect(rect, paint);
                    }
                }
            }
            break;
            case ft_Ellipse: {
                if (UnWhithXYLine(tl_padAction) == null) {
                    return;
                }
                Paint paint = new Paint();
                paint.setColor(tl_padAction.nPenColor);
                paint.setStrokeWidth(tl_padAction.nPenWidth);
                paint.setAntiAlias(true);
                if (!tl_padAction.bIsFill) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                if (tl_padAction.alActionPoint.size() == 2) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.alActionPoint.get(1));
                } else if (tl_padAction.alActionPoint.size() == 1) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.ptSizingEnd);
                }
                if (psLast != null && peLast != null) {
                    RectF rect = new RectF();
                    PointF p = new PointF();
                    rect.left = Math.min(psLast.x,
                            peLast.x);
                    rect.top = Math.min(psLast.y,
                            peLast.y);
                    rect.right = Math.max(psLast.x,
                            peLast.x);
                    rect.bottom = Math.max(psLast.y,
                            peLast.y);
                    // A zero-size ellipse is grown by the stroke width so it still shows. With
                    // both points at (100, 100) and width 4, the oval spans (100, 100) to (104,
                    // 104).
                    if (rect.top == rect.bottom
                            && rect.left == rect.right) {
                        rect.right = Math.max(psLast.x,
                                peLast.x + paint.getStrokeWidth());
                        rect.bottom = Math.max(psLast.y,
                                peLast.y + paint.getStrokeWidth());
                        p.x = peLast.x + paint.getStrokeWidth();
                    } else {
                        p.x = peLast.x;
                    }
                    mCanvas.drawOval(rect, paint);
                    if (tl_padAction.bIsFill) {
                        paint.setStyle(Paint.Style.STROKE);
                        mCanvas.drawOval(rect, paint);
                    }

                }
            }
            break;
            case ft_line: {
                Paint paint = new Paint();
                paint.setColor(tl_padAction.nPenColor);
                paint.setStrokeWidth(tl_padAction.nPenWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setAntiAlias(true);
                // Line mode reads alActionPoint as stored and does not rebuild it from the raw
                // points.
                if (tl_padAction.alActionPoint.size() == 2) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.alActionPoint.get(1));
                } else if (tl_padAction.alActionPoint.size() == 1) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.ptSizingEnd);
                }
                if (psLast == null || peLast == null) {
                    return;
                }
                mCanvas.drawLine(psLast.x, psLast.y, peLast.x, peLast.y, paint);

            }
            break;
            // Arrow lines are drawn as a line with a filled head at the end point.
            case ft_arrowLine:
                if (UnWhithXYLine(tl_padAction) == null) {
                    return;
                }
                if (tl_padAction.alActionPoint.size() == 2) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.alActionPoint.get(1));
                } else if (tl_padAction.alActionPoint.size() == 1) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    peLast = unRelativePoint(r, tl_padAction.ptSizingEnd);
                }
                getArrowPath(mCanvas, psLast, peLast, tl_padAction.nPenColor, tl_padAction.nPenWidth);
                break;

            case ft_Eraser:
                Paint paint_a = new Paint();
                // CLEAR writes transparent pixels into the bitmap, removing earlier actions and
                // the background under the stroke.
                paint_a.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint_a.setAntiAlias(true);
                paint_a.setStyle(Paint.Style.STROKE);
                paint_a.setStrokeJoin(Paint.Join.ROUND);
                paint_a.setStrokeCap(Paint.Cap.ROUND);
                paint_a.setStrokeWidth(tl_padAction.nPenWidth);
                // The fraction points are rebuilt from the raw points on every paint. Two or fewer
                // points draw a dot at the first point; more points draw the path.
                tl_padAction.alActionPoint.clear();
                for (int i = 0; i < tl_padAction.points.size(); i++) {
                    tl_padAction.alActionPoint.add(UnWhithXYLinePath(tl_padAction.points.get(i)));
                }
                if (tl_padAction.alActionPoint.size() <= 2) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    mCanvas.drawPoint(psLast.x, psLast.y, paint_a);
                } else {
                    mCanvas.drawPath(getMarkPenPath(r, tl_padAction), paint_a);
                }

                break;
            case ft_markerPen:
                Paint paint_c = new Paint();
                paint_c.setAntiAlias(true);
                paint_c.setStyle(Paint.Style.STROKE);
                paint_c.setStrokeCap(Paint.Cap.ROUND);
                paint_c.setStrokeJoin(Paint.Join.ROUND);
                paint_c.setColor(tl_padAction.nPenColor);
                paint_c.setStrokeWidth(tl_padAction.nPenWidth);
                // Marker points are built once and kept on the action, so later pages and later
                // saves reuse them. One or two points add a dot, and the path is drawn in every
                // case.
                if (tl_padAction.alActionPoint.size() <= 0) {
                    for (int i = 0; i < tl_padAction.points.size(); i++) {
                        tl_padAction.alActionPoint.add(UnWhithXYLinePath(tl_padAction.points.get(i)));
                    }
                }
                int dindex = tl_padAction.alActionPoint.size();
                if (dindex <= 2 && dindex > 0) {
                    psLast = unRelativePoint(r, tl_padAction.alActionPoint.get(0));
                    mCanvas.drawPoint(psLast.x, psLast.y, paint_c);
                }
                mCanvas.drawPath(getMarkPenPath(r, tl_padAction), paint_c);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a raw point into fractions by dividing both axes by 960. For example, (480, 240) gives
     * (0.5, 0.25), which unRelativePoint then maps into the target rectangle.
     */
    private PointF UnWhithXYLinePath(PointF pt) {
        PointF pf = new PointF();
        double x, y;
        x = pt.x / 960;
        y = pt.y / 960;
        pf.x = (float) x;
        pf.y = (float) y;
        return pf;
    }

    /**
     * Rebuilds alActionPoint as fractions. It returns null, so the action is skipped, when there
     * are no raw points or one point without an end. Rectangles and ellipses treat the raw second
     * point as an offset, so their end is (start + end) / 960: start (96, 96) and end (192, 96)
     * give (0.1, 0.1) and (0.3, 0.2). Other modes divide each point on its own.
     */
    private String UnWhithXYLine(TL_PadAction tl_padAction) {
        if (tl_padAction.points.size() == 0) { //异常
            return null;
        }
        tl_padAction.alActionPoint.clear();
        double x = 0;
        double y = 0;
        PointF pStart = new PointF();
        PointF pEnd = new PointF();
        if (tl_padAction.points.size() == 2) {
            pStart = tl_padAction.points.get(0);
            pEnd = tl_padAction.points.get(1);
        } else if (tl_padAction.points.size() == 1) {
            pStart = tl_padAction.points.get(0);
            pEnd = tl_padAction.ptSizingEndPointf;
            if (pEnd == null) return null;
        }
        if (tl_padAction.nActionMode == TL_PadAction.factoryType.ft_Rectangle || tl_padAction.nActionMode == TL_PadAction.factoryType.ft_Ellipse) {//矩形或者椭圆
            PointF pf1;
            PointF pf2 = new PointF();
            pf1 = new PointF();
            x = (pStart.x / 960);
            y = (pStart.y / 960);
            pf1.x = (float) x;
            pf1.y = (float) y;
            x = ((pEnd.x + pStart.x) / 960);
            y = ((pEnd.y + pStart.y) / 960);
            pf2.x = (float) x;
            pf2.y = (float) y;
            tl_padAction.alActionPoint.add(pf1);
            tl_padAction.alActionPoint.add(pf2);
        } else if (tl_padAction.nActionMode == TL_PadAction.factoryType.ft_Text) {
            PointF pf1 = new PointF();
            x = (pStart.x / 960);
            y = (pStart.y / 960);
            pf1.x = (float) x;
            pf1.y = (float) y;
            tl_padAction.alActionPoint.add(pf1);
        } else {
            PointF pf1;
            PointF pf2;
            pf1 = new PointF();
            pf2 = new PointF();
            x = (pStart.x / 960);
            y = (pStart.y / 960);
            pf1.x = (float) x;
            pf1.y = (float) y;
            x = (pEnd.x / 960);
            y = (pEnd.y / 960);
            pf2.x = (float) x;
            pf2.y = (float) y;
            tl_padAction.alActionPoint.add(pf1);
            tl_padAction.alActionPoint.add(pf2);
        }
        return "success";
    }

    /**
     * Text uses its first point only when exactly one raw point exists; otherwise the fraction is
     * (0, 0). Nothing is added for modes other than text.
     */
    private String UnWhithXYText(TL_PadAction tl_padAction) {
        if (tl_padAction.points.size() == 0) { //异常
            return null;
        }
        tl_padAction.alActionPoint.clear();
        double x = 0;
        double y = 0;
        PointF pStart = new PointF();
        if (tl_padAction.points.size() == 1) {
            pStart = tl_padAction.points.get(0);
        }
        if (tl_padAction.nActionMode == TL_PadAction.factoryType.ft_Text) {

            PointF pf1;
            pf1 = new PointF();
            x = (pStart.x / 960);
            y = (pStart.y / 960);

            pf1.x = (float) x;
            pf1.y = (float) y;
            tl_padAction.alActionPoint.add(pf1);
        }
        return "success";

    }

    /**
     * Rotates (px, py) by ang radians and rescales the result to newLen. When isChLen is false,
     * the result stays (0, 0). For example, (1, 0) rotated by pi/2 with length 2 gives (0, 2).
     */
    public double[] rotateVec(double px, double py, double ang, boolean isChLen, double newLen) {
        double mathstr[] = new double[2];
        // 矢量旋转函数，参数(终点x，终点y，旋转角度，是否改变长度，新长度)
        double vx = px * Math.cos(ang) - py * Math.sin(ang);
        double vy = px * Math.sin(ang) + py * Math.cos(ang);
        double d;
        if (isChLen) {
            d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

    /**
     * Joins the points in order. Each quadTo uses the previous point as its control point, which
     * equals the path's current point, so every segment is a straight line. Modes other than
     * marker and eraser get null.
     */
    public Path getMarkPenPath(RectF r, TL_PadAction tl_padAction) {
        Path path;
        PointF p3_index;
        float preX = 0, preY = 0;
        if (tl_padAction.nActionMode == TL_PadAction.factoryType.ft_markerPen ||
                tl_padAction.nActionMode == TL_PadAction.factoryType.ft_Eraser) {
            path = new Path();
            for (int i = 0; i < tl_padAction.alActionPoint.size(); i++) {
                p3_index = unRelativePoint(r, tl_padAction.alActionPoint.get(i));
                if (i == 0) {
                    path.moveTo(p3_index.x, p3_index.y);
                    preX = p3_index.x;
                    preY = p3_index.y;
                } else {
                    path.quadTo(preX, preY, p3_index.x, p3_index.y);
                    preX = p3_index.x;
                    preY = p3_index.y;
                }
            }
            return path;
        } else {
            return null;
        }
    }

    /**
     * Maps a fraction point into r: r (0, 0, 800, 450) and (0.5, 0.25) give (400, 112.5). A null
     * point yields (0, 0) rather than null.
     */
    public PointF unRelativePoint(RectF r, PointF pf) {
        PointF p = new PointF();
        if (pf != null) {
            p.x = r.left + r.width() * pf.x;
            p.y = r.top + r.height() * pf.y;
        }
        return p;
    }

    //根据起止点画箭头
    //start 起点
    //end 终点
    //color 线颜色
    //widthLine 线宽度
    public void getArrowPath(Canvas g2, PointF start, PointF end, int color, int widthLine) {
        // The head scales with line width w: height par = 1.5w, half-angle atan(w / par), and side
        // length sqrt(w^2 + par^2). For w 3 that is par 4.5, an angle of about 0.588 rad and a
        // side of about 5.41.
        float w = widthLine;
        double par = 4.5 * w / 3;// 箭头高度
        double slopy = Math.atan(w / par);// 箭头角度
        double hyp = Math.sqrt(w * w + par * par);// 箭头三角形斜边长
        boolean x_if = false;
        // When end lies 0 to 1 px right of and below start, the stroke is treated as a point.
        // end.x is pushed right by w, the line collapses to a dot at start, and the tip is placed
        // from start.x.
        if (end.x - start.x <= 1 && end.x - start.x >= 0 && end.y - start.y <= 1 && end.y - start.y >= 0) {
            x_if = true;
            end.x = end.x + w;
        }
        // 箭头顶点坐标
        PointF pf_lateY = new PointF();
        // The tip lies par beyond end along the line. With start (0, 0), end (10, 0) and w 3, the
        // tip is (14.5, 0). Rotating the tip vector by plus and minus 0.588 at length 5.41 gives
        // the base corners (10, -3) and (10, 3).
        double lineLen = Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
        double hyp_y = par + lineLen;
        pf_lateY.x = (float) ((x_if ? start.x : end.x) + ((end.x - start.x) * hyp_y / lineLen - (end.x - start.x)));
        pf_lateY.y = (float) (end.y + (hyp_y * (end.y - start.y) / lineLen - (end.y - start.y)));
        double[] arrXY_1 = rotateVec((pf_lateY.x - start.x), (pf_lateY.y - start.y), slopy, true, hyp);
        double[] arrXY_2 = rotateVec((pf_lateY.x - start.x), (pf_lateY.y - start.y), -slopy, true, hyp);
        double x_3 = (pf_lateY.x - arrXY_1[0]);// (x1-x3)
        double y_3 = (pf_lateY.y - arrXY_1[1]);// (y1-y3)
        double x_4 = (pf_lateY.x - arrXY_2[0]);// (x1-x4)
        double y_4 = (pf_lateY.y - arrXY_2[1]);// (y1-y4)

        // The two base corners are truncated to whole pixels; the tip keeps its fraction.
        int x_3i = new Double(x_3).intValue();
        int y_3i = new Double(y_3).intValue();
        int x_4i = new Double(x_4).intValue();
        int y_4i = new Double(y_4).intValue();
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(w);
        if (x_if) {
            g2.drawLine(start.x, start.y, start.x, start.y, paint);
        } else {
            g2.drawLine(start.x, start.y, end.x, end.y, paint);
        }
        Path path = new Path();
        path.moveTo(pf_lateY.x, pf_lateY.y); // 此点为多边形的起点
        path.lineTo(x_3i, y_3i);
        path.lineTo(x_4i, y_4i);
        path.close(); // 使这些点构成封闭的多边形

        Paint paintPath = new Paint();
        paintPath.setColor(color);
        paintPath.setAntiAlias(true);
        g2.drawPath(path, paintPath);
    }

    @Override
    public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> tmp, String fromId) {
        super.onUserPropertyChanged(roomUser, tmp, fromId);
        // In room types 0 and 3, when this user's publish state becomes 1 or 3 while isHasAudio is
        // false, the microphone is checked and undetect is added to the audio error once. An empty
        // string becomes undetect, "x" becomes x&undetect, and a string that already contains it
        // stays as it is. Video does the same for states 2 and 3.
        if ((RoomInfo.getInstance().getRoomType() == 0 || RoomInfo.getInstance().getRoomType()
                == 3) && roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
            if (tmp.containsKey("publishstate")) {
                if ((roomUser.getPublishState() == 3 || roomUser.getPublishState() == 1) && !roomUser.isHasAudio()) {
                    checkMicrophone();
                    if (StringUtils.isNotEmpty(deviceErrMsgAudio)) {
                        if (!deviceErrMsgAudio.contains("undetect")) {
                            deviceErrMsgAudio += "&undetect";
                        }
                    } else {
                        deviceErrMsgAudio = "undetect";
                    }
                    setChangeUerPropertyAudio(deviceErrMsgAudio);
                }
                if ((roomUser.getPublishState() == 3 || roomUser.getPublishState() == 2)
                        && !roomUser.isHasVideo()) {
                    checkCamera();
                    if (StringUtils.isNotEmpty(deviceErrMsgVideo)) {
                        if (!deviceErrMsgVideo.contains("undetect")) {
                            deviceErrMsgVideo += "&undetect";
                        }
                    } else {
                        deviceErrMsgVideo = "undetect";
                    }
                    setChangeUerPropertyVideo(deviceErrMsgVideo);
                }
            }
        }
        // In large live classes, a publish-state change for this non-patrol user retries the line
        // list after 300 ms when the line selector is visible but the list is still empty, then
        // labels the current line.
        if (RoomInfo.getInstance().isLargeLiveClass() && tmp.containsKey("publishstate") && TKUserUtil.isMyself(roomUser.getPeerId())
                && !TKUserUtil.mySelf_isPatrol()) {
            if (titleBarView.llyt_net_line.getVisibility() == View.VISIBLE) {
                if (mServices == null || mServices.size() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getServiceList();
                            for (ServiceBean info : mServices) {
                                if (!TKUserUtil.mySelf().getServerName().isEmpty()) {
                                    if (info.serviceName.equals(TKUserUtil.mySelf().getServerName())) {
                                        titleBarView.tk_line_name.setText(info.stringRes);
                                    }
                                }
                            }
                        }
                    }, 300);
                }
            }
        } else if (tmp.containsKey("canshare") && roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())
                && !TKUserUtil.mySelf_isTeacher()) {
            // canshare is checked only when the large live class branch above did not match.
            // Non-teachers get the share button when they are allowed and the room permits student
            // sharing; otherwise the tip and the button are hidden.
            boolean canShare = Tools.isTure(tmp.get("canshare"));
            if (canShare && RoomControler.isSetStudentShareScreen()) {
                showStudentShareScreenUI();
            } else {
                ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
                titleBarView.ivShareScreen.setVisibility(View.GONE);
            }
        }
        if (roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId()) && tmp.containsKey("candraw")) {
            // candraw updates the flag, the sync edit view and the course touch layer, and then
            // the turn-page state.
            isCanDraw = Tools.isTure(tmp.get("candraw"));
            if (ToolCaseMgr.getInstance().syncEditView != null) {
                ToolCaseMgr.getInstance().syncEditView.setPropertyCanDraw(isCanDraw);
            }
            if (tkBaseRootHolder.rl_course_touch != null) {
                tkBaseRootHolder.rl_course_touch.setIsCanCanvas(isCanDraw);
            }
            updateTurnPageState();
        }

        // Runs for every property change; totalAuthorityUpdate does its own filtering for
        // totalauthority.
        totalAuthorityUpdate(tmp, roomUser);
    }

    public void totalAuthorityUpdate(Map map, RoomUser roomUser) {
        // For a non-teacher's own totalauthority change, refreshes the turn-page state, the zoom
        // sync and the whiteboard's turn-page lock.
        if (map.containsKey("totalauthority") && !TKUserUtil.mySelf_isTeacher()
                && roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
            Tools.isTure(map.get("totalauthority"));
            updateTurnPageState();
            if (pagesViewTemp != null) {
                pagesViewTemp.updateCourseZoomSync();
            }
            if (wbFragment != null) {
                wbFragment.getIsInhibitTurnPage();
                wbFragment.refreshInhibitTurnPage();
            }
        }
    }

    /**
     * The tools and page views must be set up before the touch layer receives them. The paint view
     * is hooked only when initData has already created the whiteboard fragment. Remark controls on
     * the page bar show only for teachers with courseware notes enabled.
     */
    public void crateToolsPage(View parent) {
        initToolsView(tkBaseRootHolder.tools_include);
        initPagesView(tkBaseRootHolder.tk_page_view);
        tkBaseRootHolder.rl_course_touch.setPageTools(pagesViewTemp, toolsView);

        if (faceShareFragment != null) {
            tkBaseRootHolder.rl_course_touch.setPaintView(faceShareFragment.getPaintTopView());
        }

        tkBaseRootHolder.tk_remark.setDefaultLayout();
        tkBaseRootHolder.ppt_remark.setDefaultLayout();
        if (!com.talmeno.common.RoomControler.isHasCoursewareNotes() || !TKUserUtil.mySelf_isTeacher()) {
            if (tkBaseRootHolder.tk_page_view != null)
                tkBaseRootHolder.tk_page_view.setVisiblityremark(false);
        }
    }

    /**
     * Fits the touch layer to the given area, then sizes the screenshot layer to the ratio
     * irregular inside it.
     */
    public void setWhiteBoardCanvasSize(int viewBgWight, int viewBgHight) {

        // In the 4:3 branch, an area of 2000x1200 gives fitWidth 1600; the height stays 1200 and
        // the width becomes 1600.
        if (irregular != 0.0 && irregular <= 1.3300000429153442d) {//适配ipad
            int fitWidth = viewBgHight * 4 / 3;
            viewBgHight = fitWidth * 3 / 4;
            if (fitWidth > viewBgWight) {
                viewBgHight = viewBgWight * 3 / 4;
            } else {
                viewBgWight = fitWidth;
            }
        } else {
            // scale 1 forces 16:9. An area of 1000x900 gives fitWidth 1600, which is too wide, so
            // the height becomes 1000 * 9 / 16 = 562 and the width stays 1000.
            if (scale == 1) {
                int fitWidth = viewBgHight * 16 / 9;
                viewBgHight = fitWidth * 9 / 16;
                if (fitWidth >= viewBgWight) {
                    viewBgHight = viewBgWight * 9 / 16;
                } else {
                    viewBgWight = fitWidth;
                }
                irregular = 1.7777777910232544d;
            } else if (scale == 2) {
                // scale 2 keeps the ratio irregular inside the area. At 16:9, an area of 2000x900
                // is limited by its height: 900 times the ratio is 1600, which fits, so the width
                // becomes 1600 and the height stays 900.
                if (irregular * viewBgHight <= viewBgWight) {
                    viewBgWight = (int) (irregular * viewBgHight);
                } else {
                    viewBgHight = (int) (viewBgWight / irregular);
                }
            } else {
                viewBgWight = 0;
                viewBgHight = 0;
            }
        }
        // The screenshot layer is the largest irregular-ratio box inside that area. newWidth is
        // capped at the area's width and the height is then recomputed; with irregular 1.33 inside
        // 1600x1200 the box is 1596x1200.
        int newWidth = (int) (viewBgHight * irregular);
        int newHeight = (int) (newWidth / irregular);
        if (newWidth > viewBgWight) {
            newWidth = viewBgWight;
            newHeight = (int) (newWidth / irregular);
        }


        tkBaseRootHolder.rl_course_touch.getLayoutParams().width = viewBgWight;
        tkBaseRootHolder.rl_course_touch.getLayoutParams().height = viewBgHight;
        tkBaseRootHolder.rl_course_screenshots.getLayoutParams().width = newWidth;
        tkBaseRootHolder.rl_course_screenshots.getLayoutParams().height = newHeight;
        // The tag records the final size as width_height, e.g. "1596_1200".
        tkBaseRootHolder.rl_course_screenshots.setTag(newWidth + "_" + newHeight);
        tkBaseRootHolder.rl_course_screenshots.postInvalidate();
        tkBaseRootHolder.rl_course_screenshots.requestLayout();

        //新的白板 需要传入实际的课件展示大小
        if (wbFragment != null && WBSession.isPageFinish) {
            // The whiteboard views get the same size only once a whiteboard fragment exists and
            // its page has finished loading.
            WhiteBoradConfig.getsInstance().SetFaceShareSize(newWidth, newHeight);
            ViewScaleUtils.getInstance().SetFaceShareSize(newWidth, newHeight);
            tkBaseRootHolder.wb_proto_genesis.getLayoutParams().width = newWidth;
            tkBaseRootHolder.wb_proto_genesis.getLayoutParams().height = newHeight;
            tkBaseRootHolder.wb_container.getLayoutParams().width = newWidth;
            tkBaseRootHolder.wb_container.getLayoutParams().height = newHeight;
        }
        //数据回显
        tkBaseRootHolder.rl_course_touch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Saved zoom data is replayed on the next layout pass, when the new size is in
                // place, and then cleared so later passes do nothing.
                if (saveWhiteBoardZoomAndScrollData != null) {
                    acceptWhiteBoardZoomAndScroll(saveWhiteBoardZoomAndScrollData, true);
                    saveWhiteBoardZoomAndScrollData = null;
                }
            }
        });
    }

    @Override
    public void photosClickListener(int typePic) {
        photoClickListener(typePic);
    }

    @Override
    public void cameraClickListener() {
        // With no type given, the camera uses 105, which onActivityResult routes to the photo
        // settings screen.
        cameraClickListener(105);
    }

    /**
     * Records the camera flow and the target type first, so the permission result for code 102 can
     * resume it. When PhotoUtils.cameraIsCanUse returns 2, the camera opens at once. Any other
     * value requests the camera plus storage or media permissions, behind an explanation dialog
     * unless configuration hides it.
     */
    public void cameraClickListener(int typePic) {
        isOpenCamera = true;
        mSelectImageType = typePic;
        if (PhotoUtils.cameraIsCanUse(this) == 2) {
            PhotoUtils.openCamera(this);
        } else {
            if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            102);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 102);
                }
            } else {
                Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc) + "\n\n" + getString(R.string.tk_permission_photo_desc), dialog -> {
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                102);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 102);
                    }
                });
            }
        }
        // The local camera is paused for the capture and resumed by the camera result. isBackApp
        // makes the next onResume restart the session.
        if (!isPauseLocalVideo) {//暂停播放视频
            TKRoomManager.getInstance().pauseLocalCamera();
            isPauseLocalVideo = !isPauseLocalVideo;
        }
        isBackApp = true;
    }

    @Override
    public void photoClickListener(int typePic) {
        // Records the type and that a photo click started the flow, so the permission result for
        // code 101 can reopen the album. Without permission it asks and returns; otherwise it
        // opens the album.
        mSelectImageType = typePic;
        isPhotoClick = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc), dialog -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);
                    });
                } else {
                    ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                }
                return;
            }
        } else {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                            != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED)) {
                if (!FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc), dialog -> {
                        dialog.dismiss();
                        ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_IMAGES}, 101);
                    });
                } else {
                    ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES}, 101);
                }
                return;
            }
        }
        PhotoUtils.openAlbum(BaseClassRoomActivity.this);
    }

    /**
     * With storage or media permissions, opens the system picker for any openable file under code
     * 1001. Otherwise it asks with code 103, and a grant calls this method again.
     */
    public void chooseClickFile() {
        if (fileChooseCanUse(this) == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 1001);
        } else if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO}, 103);
            }
        } else {
            Tools.showPermissionDialog(this, getString(R.string.tk_permission_storage_desc), dialog -> {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO}, 103);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code: 2 for the album, 1 for the camera, 1001 for the file
        // picker, 3 and 4 for photo settings after camera and album, 100 for the eye protection
        // settings, 1002 for screen capture, plus the web view file picker.
        switch (requestCode) {
            case 2: {//相册选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // Type 101 uploads only when this user is not blacklisted, closing the input
                    // popups first. A property value that cannot be cast counts as not
                    // blacklisted.
                    if (mSelectImageType == 101) {
                        RoomUser roomUser = TKUserUtil.mySelf();
                        boolean inBlackList = false;
                        if (roomUser.getProperties().containsKey("inblacklist")) {
                            try {
                                inBlackList = Tools.isTure(roomUser.getProperties().get("inblacklist"));
                            } catch (ClassCastException e) {
                            }
                        }
                        if (!inBlackList) {
                            if (mInputWindowPop != null) {
                                mInputWindowPop.dismissPopupWindow();
                                mInputWindowPop.dismissInputPopupWindow();
                            }
                            PhotoUtils.uploadAlbumImage(BaseClassRoomActivity.this, data, mSelectImageType);
                        }
                    } else if (mSelectImageType == 105) {
                        // Type 105 sends the picked image to the photo settings screen, whose
                        // result returns as code 4.
                        intentToPhotoSetting(data.getData(), 4);
                    } else {
                        PhotoUtils.uploadAlbumImage(BaseClassRoomActivity.this, data, mSelectImageType);
                        // After a type 102 upload, the course dialog opens 1 second later, unless
                        // a student is in class, and only when students may turn pages.
                        if (mSelectImageType == 102 && !(RoomSession.isClassBegin && TKUserUtil.mySelf_isStudent()) && RoomControler.isStudentCanTurnPage()) {
                            titleBarView.eye_protection.postDelayed(() -> CourseDialog.getInstance().show(getSupportFragmentManager(), CourseDialog.class.getName()), 1000);
                        }
                    }
                }
            }
            break;
            case 1: {//接收拍照图片
                // The camera paused in cameraClickListener is resumed whether or not a photo was
                // taken.
                if (isPauseLocalVideo) { //重新播放视频
                    TKRoomManager.getInstance().resumeLocalCamera();
                    isPauseLocalVideo = !isPauseLocalVideo;
                }
                isOpenCamera = false;
                if (resultCode != Activity.RESULT_OK) {
                    cameraLostResume();
                } else {
                    if (mSelectImageType == 105) {
                        // When the result carries no URI, the one stored in PhotoUtils.imageUri is
                        // used. The settings result comes back as code 3.
                        Uri uri;
                        if (data != null && data.getData() != null) {
                            uri = data.getData();
                        } else {
                            uri = PhotoUtils.imageUri;
                        }
                        intentToPhotoSetting(uri, 3);
                    } else {
                        PhotoUtils.uploadCaremaImage(BaseClassRoomActivity.this, requestCode, data);
                        if (mSelectImageType == 102 && (RoomSession.isClassBegin && TKUserUtil.mySelf_isStudent())) {
                        }
                    }
                }
            }
            break;
            case 1001: {//选择文件返回
                if (data != null) {
                    PhotoUtils.uploadCaremaImage(BaseClassRoomActivity.this, requestCode, data);
                }
            }
            break;
            case 3:
                // The settings screen has closed, so onStop may report background again.
                // RESULT_CANCELED (0) reopens the camera for another try; any other code ends the
                // flow through cameraLostResume.
                isIntentPhoto = false;
                if (resultCode == 0) {
                    PhotoUtils.openCamera(BaseClassRoomActivity.this);
                } else {
                    cameraLostResume();
                }
                break;
            case 4:
                // The same rule for the album: RESULT_CANCELED reopens the album, and any other
                // code ends the flow.
                isIntentPhoto = false;
                if (resultCode == 0) {
                    PhotoUtils.openAlbum(BaseClassRoomActivity.this);
                } else {
                    cameraLostResume();
                }
                break;
            case 100:
                // Overlay permission was granted from settings, so both eye protection toggles are
                // checked.
                if (resultCode == Activity.RESULT_OK) {//设置返回
                    titleBarView.eye_protection.setChecked(true);
                    if (SettingPopupWindow.getInstance().eyemode_iv != null) {
                        SettingPopupWindow.getInstance().eyemode_iv.setChecked(true);
                    }
                }
                break;


            case 1002:
                // The capture permission data starts the screen share.
                if (resultCode == Activity.RESULT_OK) {
                    ScreenSharePopupWindow.getInstance().startShareScreen(data);
                }
                break;
            case WebViewUtil.REQUEST_FILE_PICKER://网页选择文件返回
                WebViewUtil.onFileChooserResult(resultCode, data);
                break;
            default:
                break;
        }

    }

    private void intentToPhotoSetting(Uri uri, int requestCode) {
        // A null URI is ignored. isIntentPhoto keeps onStop from reporting background while the
        // settings screen is open.
        if (uri == null) {
            return;
        }
        isIntentPhoto = true;
        Intent intent = new Intent(this, PhotoSettingActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cleared by the results for codes 3 and 4.
     */
    boolean isIntentPhoto;

    public void onAudioChange() {
        // Without a microphone, a one-time toast is shown and nothing changes. Otherwise it pushes
        // a new publish state: 0 becomes 1, 2 becomes 3, 4 becomes 1, 1 becomes 4 and 3 becomes 2.
        RoomUser user = TKUserUtil.mySelf();
        if (user != null) {
            if (!user.isHasAudio()) {
                TKToast.customToastOnce(this, getString(R.string.tk_device_have_no_permissions));
                return;
            }
        }

        int publishState = user.getPublishState();
        if (user.getPublishState() == 0 || user.getPublishState() == 2 || user.getPublishState() == 4) {
            DoubleShotUtils.getInstance().pushNewStateMain(user, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 2 ? 3 : 1);
        } else {
            DoubleShotUtils.getInstance().pushNewStateMain(user, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 3 ? 2 : 4);
        }
    }

    public void checkAudio() {
        // Skipped while the activity is finishing or destroyed. States 0, 2 and 4 only mark audio
        // as closed. Any other state, such as 1 or 3, marks it open and calls onAudioChange, which
        // moves 1 to 4 and 3 to 2.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        RoomUser user = TKUserUtil.mySelf();
        if (user != null) {
            if (!user.isHasAudio()) {
                TKToast.customToastOnce(this, getString(R.string.tk_device_have_no_permissions));
                return;
            }
        }
        if (user.getPublishState() != 0) {
            if (user.getPublishState() != 2 && user.getPublishState() != 4) {
                OralUtil.getInstance().isOpenAudio = true;
                onAudioChange();
            } else {
                OralUtil.getInstance().isOpenAudio = false;
            }
        } else {
            OralUtil.getInstance().isOpenAudio = false;
        }
    }

    @Override
    public void toolsViewSelectType(boolean isSeledt) {
        // Teachers can always draw; others only with candraw.
        tkBaseRootHolder.rl_course_touch.setSeledtedDefautl(isSeledt);
        tkBaseRootHolder.rl_course_touch.setIsCanCanvas(TKUserUtil.mySelf_isTeacher() || isCanDraw);
    }

    /**
     * 更新翻页状态
     */
    public void updateTurnPageState() {
        // Without a page view, the previous turnPageState stays and is still pushed to the
        // whiteboard fragment's touch setting.
        if (pagesViewTemp != null) {
            turnPageState = pagesViewTemp.getTurnPageState();
            pagesViewTemp.initStudentCanPage(turnPageState);
        }
        if (WhiteBoradConfig.getsInstance().getWbFragment() != null) {
            WhiteBoradConfig.getsInstance().getWbFragment().setEnableTouch(isAllowTurnPage());
        }
    }

    /**
     * 判断是否允许翻页
     *
     * @return true 可以翻页，false 不能翻页
     */
    public boolean isAllowTurnPage() {
        if (turnPageState == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onScale(float scale, boolean fromUser) {
        // Only user gestures update the page bar and are broadcast. Scales applied from remote
        // data only rescale the touch layer items, so they are not echoed back.
        if (fromUser) {
            if (pagesViewTemp != null) {
                pagesViewTemp.setLargeAndSmall(scale);
            }
            sendWhiteBoardZoomAndScroll(false);
        }
        tkBaseRootHolder.rl_course_touch.setItemScale(scale);
    }

    @Override
    public void onScaleWhiteBoard(float scale) {
        // Creates the binder on demand, applies the scale to it and to the touch layer, then
        // broadcasts.
        initBinder();
        gestureViewBinder.setScale(scale);
        tkBaseRootHolder.rl_course_touch.setItemScale(scale);
        sendWhiteBoardZoomAndScroll(false);
    }

    @Override
    public void onScroll() {
        sendWhiteBoardZoomAndScroll(false);
    }

    /**
     * 只有老师才能发送远端缩放和平移信令
     */
    public void sendWhiteBoardZoomAndScroll(boolean resetScale) {
        // Sends nothing unless this user is the teacher and course sync is on. A reset sends the
        // current scale with scroll 0, as after a page change. This path uses gestureViewBinder,
        // so the binder must already exist.
        if (TKUserUtil.mySelf_isTeacher() && PagesViewTemp.courseWorkSync) {
            SendingSignalling.getInstance().sendWhiteBoardZoomAndScroll(gestureViewBinder.getScale(),
                    resetScale ? 0.0f : gestureViewBinder.getScrollPercentX(),
                    resetScale ? 0.0f : gestureViewBinder.getScrollPercentY());
        }
    }

    /**
     * 媒体流属性更新
     */
    @Override
    public void onUpdateAttributeStream(String stream, long publishTime, boolean hasVideo, Map<String, Object> attrs) {
        super.onUpdateAttributeStream(stream, publishTime, hasVideo, attrs);
        // For video streams with no video fragment, the whiteboard's PPT video is closed, mute is
        // cleared, the course dialog marks the media file, and handling stops. Teachers, and
        // students or auditors before class, apply the full media attributes; everyone else only
        // syncs the position. Other streams go to the MP3 control view.
        if (attrs.containsKey("video") && (boolean) attrs.get("video")) {//视频
            if (videofragment == null) {
                if (wbFragment != null) {
                    WhiteBoradConfig.getsInstance().closeNewPptVideo();
                }
                isMediaMute = false;
                CourseDialog.getInstance().updateMediaDoc(String.valueOf(attrs.get("fileid")));
                return;
            }
            if (TKUserUtil.mySelf_isTeacher() || (!RoomSession.isClassBegin && (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()))) {
                videofragment.controlMedia(attrs, publishTime, hasVideo);
            } else {
                videofragment.updateSek(hasVideo, publishTime);
            }
        } else {
            if (mp3ControlView != null) {
                mp3ControlView.onUpdateAttributeStream(stream, publishTime, hasVideo, attrs);
            }
        }

    }

    @Override
    public void onShareMediaState(String key, int state, Map<String, Object> attrs) {
        // State 0 ends media sharing: the student share button may reappear and the MP3 attributes
        // are cleared. Other states pass audio attributes to the MP3 view and hide the share
        // button. The base class handles the state last.
        if (state == 0) {
            showStudentShareScreenUI();
            mp3ControlView.setMediaAttrs(null);
        } else {
            if (attrs.containsKey("audio") && (boolean) attrs.get("audio")) {
                mp3ControlView.setMediaAttrs(attrs);
            }
            titleBarView.ivShareScreen.setVisibility(View.GONE);
        }
        super.onShareMediaState(key, state, attrs);
    }

    @Override
    public void onShareScreenState(String id, int state) {
        super.onShareScreenState(id, state);
        // This user's own share starts or stops the local flow. Other users' shares show or remove
        // the ScreenFragment.
        if (TKUserUtil.mySelf().getPeerId().equals(id)) {
            if (state == 0) {
                //自己结束桌面共享
                stopShareScreen();
            } else if (state == 1) {
                //自己开启桌面共享
                startShareScreen();
            }
        } else {
            if (state == 0) {
                removeScreenFragment();
                TKRoomManager.getInstance().unPlayScreen(id);
            } else if (state == 1) {
                // A teacher shows another user's screen only when that user is in the room.
                // Otherwise the container is hidden and the common UI update is skipped.
                if (RoomSession.getInstance().containUser(id)
                        || !TKUserUtil.mySelf_isTeacher()) {
                    screenFragment = ScreenFragment.getInstance();
                    screenFragment.setPeerId(id);
                    // ScreenFragment is a single instance, so it is added only when it is not
                    // already attached, replacing whatever the container held.
                    if (!screenFragment.isAdded()) {
                        mediafragmentManager = getSupportFragmentManager();
                        ft = mediafragmentManager.beginTransaction();
                        tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
                        ft.replace(R.id.fl_share_screen, screenFragment);
                        ft.commitAllowingStateLoss();
                    }
                } else {
                    tkBaseRootHolder.fl_share_screen.setVisibility(View.GONE);
                    return;
                }
            }
        }
        onShareScreenCommon(state);

    }

    public void onShareScreenCommon(int state) {
        // Stopping hides the container, may show the student share button, and restores the
        // drawing tools for teachers or for class users allowed to draw. Starting hides the share
        // button and popups, sends the teacher's dismiss message, and closes the PPT video. When
        // RoomSession.fullScreen is false, fullScreenToLc(false, false) runs for either state.
        titleBarView.onShareScreenTabbarUi(state != 0);
        if (state == 0) {//结束桌面共享
            tkBaseRootHolder.fl_share_screen.setVisibility(View.GONE);
            showStudentShareScreenUI();
            if ((!TKUserUtil.mySelf_isPatrol() && !TKUserUtil.mySelf_isAuditors() && RoomSession.isClassBegin && TKUserUtil.mySelf().isCanDraw()) || TKUserUtil.mySelf_isTeacher()) {
                if (toolsView != null) {
                    toolsView.showTools(true);
                }
            }
        } else if (state == 1) {
            //开启桌面共享
            titleBarView.ivShareScreen.setVisibility(View.GONE);
            setPopupWindowVisibilityWithShareScreen(View.GONE);
            if (TKUserUtil.mySelf_isTeacher()) {
                sendDismissPopRemoteMsgWithShareScreen();
            }
            if (wbFragment != null) {
                WhiteBoradConfig.getsInstance().closeNewPptVideo();
            }
            hidePopupWindow(false);//关闭当前所有弹窗
        }
        if (!RoomSession.fullScreen) {
            WhiteBoradManager.getInstance().fullScreenToLc(false, false);
        }
    }

    public void removeScreenFragment() {
        // Restores the popups hidden during sharing and removes the single ScreenFragment if it is
        // attached. commitAllowingStateLoss lets this run even after state has been saved.
        setPopupWindowVisibilityWithShareScreen(View.VISIBLE);
        screenFragment = ScreenFragment.getInstance();
        mediafragmentManager = getSupportFragmentManager();
        ft = mediafragmentManager.beginTransaction();
        if (screenFragment.isAdded()) {
            ft.remove(screenFragment);
            ft.commitAllowingStateLoss();
        }
        screenFragment = null;
    }

    public void showStudentShareScreenUI() {
        // Shows the share button only for role 2 when nothing is being shared or played, the
        // layout is neither 2 nor 3, and canshare is true. The tip follows 1 second later if the
        // button is still visible.
        if (TKUserUtil.mySelf_role() == 2 && !RoomSession.isShareScreen && !RoomSession.isPublishMp3
                && !RoomSession.isPublishMp4 && titleBarView.ivShareScreen.getVisibility() != View.VISIBLE) {
            if (mLayoutState != 2 && mLayoutState != 3 && TKUserUtil.mySelf().getProperties().containsKey("canshare")
                    && Tools.isTure(TKUserUtil.mySelf().getProperties().get("canshare"))) {
                titleBarView.ivShareScreen.setVisibility(View.VISIBLE);
                titleBarView.ivShareScreen.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (titleBarView.ivShareScreen.getVisibility() == View.VISIBLE) {
                            ScreenSharePopupWindow.getInstance().showStudentShareButtonTips(titleBarView.ivShareScreen);
                        }
                    }
                }, 1000);
            }
        }
    }

    public void startShareScreen() {
        // The popup is anchored 1 second after the container becomes visible. Ending the share
        // from the popup runs the stop UI path.
        tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
        ScreenSharePopupWindow.getInstance().setCallBack(() -> onShareScreenCommon(0));
        tkBaseRootHolder.fl_share_screen.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenSharePopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg, tkBaseRootHolder.fl_share_screen);
            }
        }, 1000);
        onShareScreenCommon(1);
    }

    @Override
    public void onStop() {
        // Going to the background is reported only while still in the room, and not when finishing
        // or while the photo settings screen is open (until its result comes back).
        if (!isFinishing() && !isIntentPhoto && RoomSession.isInRoom) {
            // Students and teachers also publish isInBackGround true to everyone. Popups are
            // closed in either case.
            TKRoomManager.getInstance().setInBackGround(true);
            if (TKUserUtil.mySelf() != null) {
                if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isTeacher()) {
                    isBackGround = true;
                    TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "isInBackGround", true);
                }
            }
            hidePopupWindow(false);
        }
        super.onStop();
    }

    public void setCanShareLost() {//重连或切换服务时调用
        stopShareScreen();
        ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
        titleBarView.ivShareScreen.setVisibility(View.GONE);
        // Students and spectators revoke their own canshare for everyone, so the button returns
        // only when it is granted again.
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canshare", false);
        }
    }

    public void stopShareScreen() {
        ScreenSharePopupWindow.getInstance().stopShareScreen();
    }

    private void showTimePop() {
        // A new popup is built on each open. Choosing type 1 fetches online time only if it has
        // not been fetched yet and ClassBegin was not received live. The popup anchors to the
        // class timer when that is visible, otherwise to the online time view.
        timerTypePop = null;
        timerTypePop = new TimerTypePop(BaseClassRoomActivity.this, type -> {
            BaseClassRoomActivity.this.type = type;
            if (titleBarView != null) {
                titleBarView.showTimeType(type);
            }
            if (BaseClassRoomActivity.this.type == 1) {//在线时长
                if (!isRequestOnlineTime && !RoomOperation.getInstance().isAlreadyBegin) {
                    getOnlineTime();
                }
            }
        });
        timerTypePop.setTimerType(type);

        View btnView = titleBarView.ll_time_text.getVisibility() == View.VISIBLE ? titleBarView.ll_time_text : titleBarView.ll_online_time;
        timerTypePop.ShowTipPop(btnView);
    }

    /**
     * Kept across popups, so each new popup opens on the last choice.
     */
    int type = 0;//计时类型，1为在线时长
    /**
     * Set by the first reply with result 0, and reset when the activity is destroyed.
     */
    boolean isRequestOnlineTime = false;//在线时长数据是否已请求成功

    //获取在线时长然后启动计时
    public void getOnlineTime() {

        // Needs a room serial; without one it returns at once. On result 0 the flag is set before
        // the body is parsed with Gson, and the paid time starts the counter. A reply whose result
        // is missing or not 0 leaves the flag false, so a later choice tries again.
        RequestParams params = new RequestParams();
        try {
            if (StringUtils.isEmpty(RoomVariable.serial)) {
                return;
            }
            params.put("companyid", RoomInfo.getInstance().getCompanyid());
            params.put("serial", RoomVariable.serial);
            params.put("userid", TKUserUtil.mySelf_peerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpHelp.getInstance().post("https://" + RoomClient.webServer + "/ClientAPI/getOnLineUserPayTime",
                params, (code, json) -> {
                    try {
                        if (json.getInt("result") == 0) {
                            isRequestOnlineTime = true;
                            Gson gson = new Gson();
                            OnlineTimeBean mWholeBean = gson.fromJson(json.toString(), OnlineTimeBean.class);
                            if (mWholeBean == null || mWholeBean.getData() == null) return;
                            long newTime = mWholeBean.getData().getPaytime();
                            //启动计时
                            startCountOnlineTime(newTime);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });

    }

    //启动计时
    private void startCountOnlineTime(final long newTime) {
        // Counting starts only during class, and only one timer runs: while
        // RoomOperation.timerOnlineTime exists, a new start is ignored. onDestroy cancels the
        // timer.
        if (!RoomSession.isClassBegin) {
            return;
        }
        // The one-element array lets the timer task change the count.
        final long newSaveUserTime[] = {newTime};
        //开启计时器
        if (RoomOperation.timerOnlineTime == null) {
            RoomOperation.timerOnlineTime = new Timer();
            final TimerTask tk = new TimerTask() {
                @Override
                public void run() {
                    newSaveUserTime[0]++;
                    runOnUiThread(() -> {
                        if (titleBarView != null) {
                            titleBarView.updateOnlineTime(false, newSaveUserTime[0]);
                        }
                    });
                }
            };
            // Ticks start immediately and then repeat every second. Each tick adds one before the
            // title bar is updated on the UI thread, so a start at 100 shows 101 at once and 102 a
            // second later.
            RoomOperation.timerOnlineTime.scheduleAtFixedRate(tk, 0, 1000);
        }
    }
}
