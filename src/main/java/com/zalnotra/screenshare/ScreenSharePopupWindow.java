/*
 * Drives screen sharing for one Activity through a process-wide singleton. publishShareScreen
 * stores the Activity and asks the system for capture permission with request code 1002. The
 * caller then passes the returned Intent to startShareScreen, which binds ScreenService. Once
 * connected, that binding posts the notification and starts room sharing. Every other method reads
 * the stored activity field and returns early if it is null, finishing or destroyed, so
 * publishShareScreen has to come first. showPopupWindow shows a draggable bar whose stop button
 * runs stopShareScreen and then the callback. A separate tip popup explains the share button and
 * closes itself after three seconds.
 */
package com.zalnotra.screenshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.ui.view.BasePopupWindow;
import com.velmeren.room.TKRoomManager;

/**
 * 投屏
 */
public class ScreenSharePopupWindow implements MovePopupwindowTouchListener.onMoveListener, MovePopupwindowTouchListener.onClickListener {

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    private static volatile ScreenSharePopupWindow instance;

    private PopupWindow popupWindow;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private View contentView;

    private Activity activity;
    CallBack callBack;
    public interface CallBack {
        void stopShareScreen();
    }

    private ScreenSharePopupWindow() {
        // Blocks a second construction, for example through reflection, once the singleton exists.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static ScreenSharePopupWindow getInstance() {
        if (instance == null) {
            synchronized (ScreenSharePopupWindow.class) {
                if (instance == null) {
                    instance = new ScreenSharePopupWindow();
                }
            }
        }
        return instance;
    }



    /**
     * The content view is inflated again on every show, but an existing PopupWindow is reused, so
     * it keeps the size measured when it was first created.
     */
    private void initPopupWindow() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_screen_sharing_view, null);
        contentView.findViewById(R.id.ll_stop_share).setOnClickListener(view -> {
            stopShareScreen();
            if (callBack !=null){
                callBack.stopShareScreen();
            }
        });
        // A measure spec of 0 means UNSPECIFIED, so the measured size is the layout's natural
        // size, which then sizes the new popup.
        contentView.measure(0, 0);

        if (popupWindow == null){
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight()); // 创建PopupWindow对象，指定宽度和高度
        }
        popupWindow.setContentView(contentView);  // 设置弹出窗口的布局
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);

        // The drag listener is built once per PopupWindow. dismiss clears both, so the next show
        // rebuilds them together.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, activity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setOnClickListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);
    }


    /**
     * Clears only the static reference and leaves any showing popup or service binding untouched,
     * so callers should dismiss and stop first.
     */
    public void destroy(){
        instance = null;
    }
    public void dismiss(){
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        movePopupwindowTouchListener = null;
    }

    public void publishShareScreen(Activity activity) {
        // The Activity is stored before validation, so a finishing Activity is still kept and the
        // later methods then return early.
        this.activity = activity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 1002);
    }

    public void showPopupWindow(View view, View anchor) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        initPopupWindow();
        movePopupwindowTouchListener.setView(view);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int anchorWidth = anchor.getMeasuredWidth();
        int anchorHeight = anchor.getMeasuredHeight(); // 获取锚点视图的高度
        int popupWidth = popupWindow.getWidth(); // 获取弹出窗口的宽度
        int popupHeight = popupWindow.getHeight(); // 获取弹出窗口的高度
        // For example, an anchor 200 px wide and a popup 120 px wide give an offset of 40, placing
        // the popup from x+40 to x+160, centred over the anchor.
        int offsetXTemp = (anchorWidth - popupWidth)/2; // 水平偏移量，使弹出窗口相对锚点视图水平居中
        // The y position is measured from the anchor's top edge, not its bottom, so the popup
        // overlaps the anchor.
        int offsetY = y + ScreenScale.getdptopx(2); // 垂直位置，锚点视图顶部下移2dp
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + offsetXTemp, offsetY);
    }

    @Override
    public void onMove(int l, int t) {
    }

    @Override
    public void onClick() {
    }


    ServiceConnection stepServiceConnection;
    /**
     * True only while bindService has succeeded. It is cleared on disconnect and after unbinding,
     * so unbindService is never attempted without a binding.
     */
    boolean isBind;
    public void startShareScreen(Intent intent) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent screenServiceIntent = new Intent(activity, ScreenService.class);
        // Stores the activity's class name, so the notification's content intent targets that
        // Activity.
        screenServiceIntent.putExtra(ScreenService.KEY, activity.getClass().getName());
         // A new connection is created on every call and replaces the stored reference used later
         // by stopShareScreen.
         stepServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds because ScreenService.onBind returns its LocalBinder.
                ScreenService.LocalBinder binder = (ScreenService.LocalBinder) service;
                binder.onNotify(screenServiceIntent, activity);
                // Room sharing starts only after the notification has been posted, and on Android
                // O and later after the service is in the foreground.
                TKRoomManager.getInstance().startShareScreen(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isBind = false;
            }
        };
        // BIND_AUTO_CREATE creates ScreenService if it is not running. bindService returns false
        // when the system cannot bind.
        isBind = activity.bindService(screenServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopShareScreen() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        TKRoomManager.getInstance().stopShareScreen();
        // unbindService throws IllegalArgumentException for a connection that is not registered.
        // The finally block clears isBind either way.
        if (stepServiceConnection != null && isBind) {
            try {
                activity.unbindService(stepServiceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                isBind = false;
            }
        }
    }


    private  PopupWindow showTipsPop;
    private TextView textView;
    /**
     * The tip popup and its TextView are created and measured once, then reused on later calls.
     */
    public void showStudentShareButtonTips(View view) {
        if (showTipsPop == null) {
            showTipsPop = new BasePopupWindow(view.getContext());
            textView = new TextView(view.getContext());
            textView.setBackgroundResource(R.drawable.bg_ffffff_10);
            textView.setPadding(50, 30, 50, 30);
            textView.setText(R.string.tk_authorized_share_screen);
            textView.setTextSize(15);
            textView.setTextColor(view.getContext().getColor(R.color.color_ff232325));
            textView.measure(0, 0);
            showTipsPop.setContentView(textView);
        }


        // 获取按钮的大小
        int buttonWidth = view.getMeasuredWidth();
        int textWidth = textView.getMeasuredWidth();
        // 将PopupWindow的位置设置在按钮的下方居中展示
        int offsetX = -textWidth / 2 + buttonWidth / 2; // 水平偏移量
        int offsetY = 0; // 垂直偏移量

        showTipsPop.showAsDropDown(view, offsetX, offsetY);

        // The popup is checked again after 3000 ms because it may already have been closed by
        // dismissStudentShareTips.
        view.postDelayed(() -> {
            if (showTipsPop != null && showTipsPop.isShowing()) {
                showTipsPop.dismiss();
            }
        }, 3000);
    }

    public void dismissStudentShareTips(){
        if (showTipsPop != null && showTipsPop.isShowing()) {
            showTipsPop.dismiss();
        }
    }


    /**
     * The callback runs only from the stop button in the sharing bar, not when stopShareScreen is
     * called directly.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
