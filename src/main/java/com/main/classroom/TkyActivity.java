/*
 * Hosts a room session behind an invisible window. onCreate shrinks the window to a transparent
 * sliver, registers with RoomClient for join and meeting callbacks, and checks camera and
 * microphone permissions. Once the permissions are settled, openClassroom reads the launch map and
 * joins a live or a playback room. The map comes from the intent, or else from the static field
 * UtilClassroom wrote. Join errors come back through callBack and show as dialogs or a toast. When
 * the room is left, the activity finishes and a delayed runnable opens the lesson-finish page;
 * onDestroy resets the room singletons and tool pop-ups.
 */
package com.main.classroom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.activity.DeviceTestingActivity;
import com.zalnotra.ui.activity.FinishActivityManager;
import com.zalnotra.ui.activity.HelpWebViewActivity;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKEndClassActivity;
import com.zalnotra.ui.activity.TransparentActivity;
import com.zalnotra.ui.activity.VideoViewPlayActivity;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

public class TkyActivity extends Activity implements JoinmeetingCallBack, MeetingNotify {
    Activity activity;
    /**
     * Launch parameters for the room. UtilClassroom writes them before starting this activity, and
     * openClassroom replaces them with the intent's "map" extra when that extra is present. Being
     * static, the field outlives the activity instance.
     */
    public static Map<String, Object> map;
    /**
     * Built on the main thread along with the activity, so posted runnables run on the main
     * looper. Posts are not tied to the activity lifecycle, so they still run after finish().
     */
    private Handler mHandler = new Handler();

    /**
     * Runs 300 ms after onLeftRoomComplete. It opens the configured lesson-finish page first, then
     * calls the logout hook with this activity's tag.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            UtilClassroom.getInstance().goToLessonFinishPage(TkyActivity.this);
            UtilClassroom.getInstance().logoutClassroomBroadcast(TkyActivity.this, "TkyActivity");
        }
    };

    private void initPermission() {
        // Called from onCreate. It either asks for the missing permissions or, when both are
        // already granted, joins the room straight away.
        checkSelfPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Maps a join result code to user feedback. Code 0 shows nothing, and 4008 and 4012 share one
     * toast. A group of codes shares the waiting-for-network dialog, and each other listed code
     * gets its own message; 101 reuses the checkmeeting_error_5005 text. Any unlisted code is
     * passed as the format argument of please_contact_customer, so error 9999 appears inside that
     * sentence.
     */
    @Override
    public void callBack(int error) {
        switch (error) {
            case 0: {//正常
                break;
            }
            case 63: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_63);
                break;
            }
            case 101: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_5005);
                break;
            }
            case 4007: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4007);
                break;
            }
            case 3001: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_3001);
                break;
            }
            case 3002: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_3002);
                break;
            }
            case 3003: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_3003);
                break;
            }
            case 3004: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_3004);
                break;
            }
            case 4109: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4109);
                break;
            }
            case 4103: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4103);
                break;
            }
            case 4112: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4112);
                break;
            }
            case 4020: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4020);
                break;
            }
            case 4113: {
                errorTipDialog(TkyActivity.this, R.string.checkmeeting_error_4113);
                break;
            }
            case 4008:
            case 4012: {
                TKToast.showToast(getApplicationContext(), R.string.checkmeeting_error_4008, 0);
                break;
            }
            case 3:
            case 1502:
            case 11:
            case -1:
            case 801:
            case 802: { //网路有问题
                errorTipDialog(TkyActivity.this, R.string.WaitingForNetwork);
                break;
            }
            default: {
                errorTipDialog(TkyActivity.this, getString(R.string.please_contact_customer, error));
                break;
            }

        }
    }

    /**
     * Collects whichever of CAMERA and RECORD_AUDIO are not granted, checking each one on its own.
     * If any are missing, they are requested under request code 3, which
     * onRequestPermissionsResult checks before joining. If none are missing, the join happens
     * here. The return value is always true.
     */
    public boolean checkSelfPermission(String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.CAMERA);
        }

        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.RECORD_AUDIO);
        }

        int mPerListSize = mPermissionList.size();
        String[] permissions_all = mPermissionList.toArray(new String[mPerListSize]);

        if (mPerListSize > 0 && permissions_all[0] != null) {
            requestPermissions(permissions_all, 3);
        } else if (mPerListSize == 0) {
            openClassroom();
        }

        return true;
    }

    /**
     * Shows a titled dialog with one button that only dismisses it, with the message taken from a
     * string resource.
     */
    public void errorTipDialog(Activity a, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TkyActivity.this);
        builder.setTitle(getString(R.string.remind));
        builder.setMessage(getString(msg));
        builder.setPositiveButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        // Skipped while the activity is finishing, because showing a dialog on a window that is
        // going away can throw a bad-token error.
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void joinRoomComplete() {
        // The room client calls this after a successful join; it forwards to UtilClassroom's enter
        // hook with this activity's tag.
        UtilClassroom.getInstance().enterClassroomBroadcast(this, "TkyActivity");
    }

    @Override
    public void onCameraDidOpenError() {

    }

    @Override
    public void onClassBegin() {
        // Uses the application context, so the toast does not depend on this activity's invisible
        // window.
        Toast.makeText(UtilClassroomInit.application, getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClassDismiss() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves any room the room manager still holds before this activity registers and joins a
        // new one.
        TKRoomManager.getInstance().leaveRoom();
        // Excludes the listed room activities from AutoSize's density adaptation, so they keep
        // their own sizing.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(DeviceTestingActivity.class)
                .addCancelAdaptOfActivity(LargeClassRoomActivity.class)
                .addCancelAdaptOfActivity(OneToOneActivity.class)
                .addCancelAdaptOfActivity(HelpWebViewActivity.class)
                .addCancelAdaptOfActivity(TKEndClassActivity.class)
                .addCancelAdaptOfActivity(TKEndClassActivity.class)
                .addCancelAdaptOfActivity(TransparentActivity.class)
                .addCancelAdaptOfActivity(FinishActivityManager.class)
                .addCancelAdaptOfActivity(VideoViewPlayActivity.class);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A window 0 wide, 1 high, fully transparent and with no dim cannot be seen and does not
        // darken the screen behind it. It still receives lifecycle and room callbacks.
        lp.height = 1;
        lp.width = 0;
        lp.alpha = 0.0F;
        lp.dimAmount = 0.0F;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must come before initPermission, because openClassroom can run synchronously from there
        // and join results arrive through this registration.
        RoomClient.getInstance().regiestInterface(this, this);
        setTheme(R.style.translucent);
        activity = this;
        initPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the room client and session singletons that onCreate registered with and the join
        // used.
        RoomClient.getInstance().resetInstance();
        RoomSession.getInstance().resetInstance();
        // the room is left: its pop-ups (and the tools tray) start anew in the next room
        com.zalnotra.toolcase.answer.AnswerPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.answer.StartReadingPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.groups.GroupingPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.groups.AgainGroupingPopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.RaseHandTipPopWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.LocationMessagePopupWindow.getInstance().resetInstance();
        com.zalnotra.toolcase.CourseChoosePopupWindow.getInstance().resetInstance();
        // Unlike the pop-ups above, which are reset, the settings window is only dismissed and the
        // minimized tools window is destroyed.
        com.zalnotra.setting.SettingPopupWindow.getInstance().dissmis();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance().destroy();
    }

    @Override
    public void onEnterRoomFailed(int error, String msg) {
        new StringBuilder().append("onEnterRoomFailed:").append(msg);
    }

    @Override
    public void onKickOut(int code, String msg) {
        // Leaves the room and finishes at once; only onLeftRoomComplete posts the finish-page
        // runnable.
        TKRoomManager.getInstance().leaveRoom();
        finish();
    }

    @Override
    public void onLeftRoomComplete() {
        // Removing any pending copy first means repeated leave callbacks launch the finish page
        // only once, 300 ms after the last callback.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 300);
        finish();
    }

    @Override
    public void onOpenEyeProtection(boolean isOpen) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Joins when request 3 covered either permission, whether or not it was granted, so a
        // denial does not stop the join. A result with an empty permissions array does not join.
        if ((Arrays.asList(permissions).contains(Manifest.permission.RECORD_AUDIO) ||
                Arrays.asList(permissions).contains(Manifest.permission.CAMERA))
                && requestCode == 3) {
            openClassroom();
        }
        try {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    int cameraPermission = grantResults[i];
                } else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                    int microphonePermission = grantResults[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        EyeProtectionUtil.openSuspensionWindow(TkyActivity.this, false);
    }

    @Override
    public void onWarning(int nWanringID) {

    }

    /**
     * Prefers the intent's "map" extra and falls back to the static map. An "isPlayBack" value of
     * "1", set by UtilClassroom.openPlayback, selects the playback room; any other value joins a
     * live room. Any exception here, including one from a missing map, is caught and ignored.
     */
    public void openClassroom() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.getSerializable("map") != null) {
                map = (Map) bundle.getSerializable("map");
            }
            String isPlayback = (String) map.get("isPlayBack");
            if (isPlayback != null && "1".equals(isPlayback)) {
                RoomClient.getInstance().joinPlayBackRoom(TkyActivity.this, map);
            } else {
                RoomClient.getInstance().joinRoom(TkyActivity.this, map);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 错误提示弹出框
     *
     * @param msg
     */
    public void errorTipDialog(Activity a, String msg) {
        // Builds the same dialog as the resource-id overload but with ready-made text, such as the
        // text the default branch of callBack formats. It is built on the passed activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setTitle(getString(R.string.remind));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            builder.show();
        }

    }


}
