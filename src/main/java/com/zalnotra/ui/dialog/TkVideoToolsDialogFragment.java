/*
 * Shows a popup of up to twelve action rows for one room user's video tile, and carries out the
 * chosen action by changing that user's properties or publishing room messages. resolveBundle
 * reads the arguments built by setBundle, looks the user up through TKRoomManager and works out
 * which camera a "peer:camera" id points to. initData then resets controlVisibility and lets
 * onViewShow switch rows on or off from the target's role, the viewer's role, the layout, the room
 * type and the video state. It then sizes the popup from the number of visible rows to place its
 * arrow, and it depends on the views found in initView and the fields set in resolveBundle, so
 * both must run first. Each row click goes to onClick, which runs one handler and dismisses the
 * dialog unless a check stops the action.
 */
package com.zalnotra.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.entity.Trophy;
import com.zalnotra.interfaces.OnVideoClickCallbackListener;
import com.zalnotra.message.SendingSignalling;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields showX, showY, gravity and mContext used below are not declared in this class, so they
 * come from BaseFragmentDialog or its ancestors.
 */
public class TkVideoToolsDialogFragment extends BaseFragmentDialog {

    /**
     * Bundle keys written by setBundle and read back by resolveBundle. KEY_ROOMUSER holds only the
     * part of the peer id before any ':', while KEY_USERVIDEOPEERID holds the full tile id.
     */
    public static final String KEY_LAYOUT = "key_layout";
    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_Y";
    public static final String KEY_VIDEOHEIGHT = "key_video_height";
    public static final String KEY_USERVIDEO = "key_user_video";
    public static final String KEY_ROOMUSER = "key_room_user";
    public static final String KEY_GRAVITY = "key_gravity";
    public static final String KEY_USERVIDEOPEERID = "key_user_video_peerid";
    public static final String KEY_SOLEONLYID = "key_sole_only_id";

    private  VideoState videoState;
    /**
     * Full id of the tile; when it contains ':', the part after it selects a camera and the
     * per-camera property "publishstate:<camera>" is read instead of the user's own publish state.
     */
    private  String videoPeerid;
    /**
     * Layout value from the bundle (default 0); the row rules compare it with 2 and 3.
     */
    private  int mLayoutState;
    private  RoomUser roomUser;
    private OnVideoClickCallbackListener onCallbackListener;
    /**
     * Height of the tile in the same units as showY, used both for the arrow offset and for
     * videoBottom.
     */
    private  int videoHeight;
    /**
     * Distance from the tile's bottom edge to the screen bottom, set in resolveBundle as screen
     * height minus showY minus videoHeight.
     */
    private  int videoBottom;


    /**
     * The four arrows in the order up, down, right, left; initData adjusts only the first visible
     * one.
     */
    private View [] arrs;
    /**
     * The twelve action rows; index i here is driven by controlVisibility[i], so both arrays must
     * keep the same order.
     */
    private View[] controls;

    /**
     * After resolveBundle, at most one of these two is non-empty, and both are empty unless the
     * tile id contains ':' and the user was found.
     */
    private String tk_maincamera;
    private String tk_vicecamera;


    /**
     * Row order: 0 draw permission, 1 audio, 2 video, 3 up/down, 4 gift, 5 gift delete, 6 single
     * reset, 7 swap, 8 desktop share, 9 page flip, 10 reset all, 11 zoom. The base state shows
     * only audio and video.
     */
    private int[] controlVisibility = {
            View.GONE,View.VISIBLE,View.VISIBLE,View.GONE,
            View.GONE,View.GONE,View.GONE,View.GONE,
            View.GONE,View.GONE,View.GONE,View.GONE
    };

    /**
     * The value "only" means no particular peer is excluded from the swap row; any other value is
     * a peer id that never gets that row.
     */
    private String soleOnlyId = "only";

    @Override
    public int getLayoutResId() {
        return R.layout.tk_dialog_video_tools;
    }

    @Override
    public void initView(View view) {
       // The lengths 4 and 12 must match the loops over controls and controlVisibility in
       // onViewShow.
       arrs = new View[4];
       controls = new View[12];
       arrs[0] = view.findViewById(R.id.up_arr);
        arrs[1] = view.findViewById(R.id.down_arr);
        arrs[2] = view.findViewById(R.id.right_arr);
        arrs[3] = view.findViewById(R.id.left_arr);
       controls[0] = view.findViewById(R.id.lin_candraw);
       controls[1] = view.findViewById(R.id.lin_audio);
       controls[2] = view.findViewById(R.id.lin_video_control);
       controls[3] = view.findViewById(R.id.lin_up_sd);
       controls[4] = view.findViewById(R.id.lin_gift);
       controls[5] = view.findViewById(R.id.lin_gift_del);
       controls[6] = view.findViewById(R.id.lin_single_fuwe);
       controls[7] = view.findViewById(R.id.lin_change);
       controls[8] = view.findViewById(R.id.lin_share);
       controls[9] = view.findViewById(R.id.lin_page_flip);
       controls[10] = view.findViewById(R.id.lin_all_fuwe);
       controls[11] = view.findViewById(R.id.lin_video_zoonm);
       // Every row routes its click to this fragment's onClick, which tells rows apart by view id.
       for (View view2:controls) {
          view2.setOnClickListener(this);
       }
    }


    @Override
    public void initData() {
        // A fresh array is created on each call because onViewShow only writes individual entries;
        // without the reset, rows turned on for an earlier user would stay on.
        controlVisibility = new int[]{
                View.GONE,View.VISIBLE,View.VISIBLE,View.GONE,
                View.GONE,View.GONE,View.GONE,View.GONE,
                View.GONE,View.GONE,View.GONE,View.GONE};

        // Without a resolved user no row rule runs, so the views keep their layout defaults and
        // the arrow is not moved.
        if (roomUser == null){
            return;
        }

        onViewShow(roomUser);

        // Counts the rows that onViewShow left visible; this count drives the popup height.
        int count = 0;
        for (int control: controlVisibility) {
            if (View.GONE != control){
                count ++;
            }
        }

        // For example, three visible rows give 3 × 34 + 14 = 116 dp.
        int popHeight = count * 34 + 14;// 弹出框高度(dp)


        // Converted to pixels so it can be compared with showY and the screen height.
        popHeight = ScreenScale.getdptopx(popHeight);

        // The loop stops after the first visible arrow, so which arrow moves depends on the
        // visibility set at the end of onViewShow.
        for (View arr:
                arrs) {
            if (arr.getVisibility() == View.VISIBLE){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arr.getLayoutParams();
                // Centering is removed first so that the topMargin branches below take effect;
                // only the last branch adds it back.
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                //此处需要判断弹出框是否显示在屏幕上方或者下方
                if (showY + popHeight > ScreenScale.getScreenHeight()) {
                    // When the popup would run past the screen bottom, the arrow offset is
                    // popHeight − videoBottom − 14dp − videoHeight/2. For instance, popHeight 300,
                    // videoBottom 100, 14dp as 28 and videoHeight 200 give 300 − 100 − 28 − 100 =
                    // 72.
                    layoutParams.topMargin = popHeight - videoBottom - ScreenScale.getdptopx(14) - videoHeight/2;
                } else if(videoHeight < popHeight){
                    // 小窗口高度小于弹出框高度时 箭头位置在顶部向下偏移小窗口高度的50%
                    layoutParams.topMargin = videoHeight/2;
                } else {
                    //弹出框未超范围,箭头垂直居中
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                // The changed params are only applied once they are set back on the view.
                arr.setLayoutParams(layoutParams);
                break;

            }

        }

    }

    /**
     * Applies the row rules in sequence, so a later block overrides what an earlier one set. It
     * then pushes the array into the views and refreshes each row's icon and text; those refresh
     * methods return early for rows that are GONE, so they must run after the visibility loop.
     */
    private void onViewShow(RoomUser roomUser) {



        // The zoom row appears only in SplitScreen and only when the viewer is not a teacher.
        if (videoState == VideoState.SplitScreen){
            if (TKUserUtil.mySelf_isTeacher()){
                controlVisibility[11] = View.GONE;
            }else {
                controlVisibility[11] = View.VISIBLE;
            }

        } else {
            controlVisibility[11] = View.GONE;
        }

        // Rows for a target with role 0; onOneStudent is not called for this role.
        if (roomUser.getRole() == 0){
            //老师
            if (mLayoutState == 2 && RoomInfo.getInstance().getRoomType() == 0){
                controlVisibility[7] = View.VISIBLE;
            }
            // Outside layouts 2 and 3, single reset needs a non-default video state, and reset all
            // needs the class to have begun.
            if (mLayoutState != 2 && mLayoutState !=3) {
                if (VideoState.defult != videoState) {
                    controlVisibility[6] = View.VISIBLE;
                }
                if (RoomSession.isClassBegin)
                    controlVisibility[10] = View.VISIBLE;
            }
        }else if (roomUser.getRole() == 2){
            //学生
            if (TextUtils.isEmpty(tk_vicecamera)) {//说明不是辅摄像头
                // Both branches fill rows through onOneStudent; the first also adds swap in layout
                // 2, while the second hides both gift rows in SplitScreen.
                if (RoomInfo.getInstance().getRoomType() == 0 && !RoomControler.isShowAssistantAV()) {
                    onOneStudent(roomUser);
                    if (mLayoutState == 2) {
                        controlVisibility[7] = View.VISIBLE;
                    }

                }else {
                    onOneStudent(roomUser);
                    if (videoState == VideoState.SplitScreen){
                        controlVisibility[4] = View.GONE;
                        controlVisibility[5] = View.GONE;
                    }
                }
                if (TKUserUtil.mySelf_isTeacher() ) {
                    if (VideoState.defult != videoState) {
                        controlVisibility[6] = View.VISIBLE;
                    }
                }

            } else {
                //这是辅摄像头
                controlVisibility[1] = View.GONE;
            }
        }else if (roomUser.getRole() == 1){//巡课
            // Role 1 also goes through onOneStudent, which itself withholds draw, gift, swap,
            // share and page flip from role 1.
            onOneStudent(roomUser);
            if (TKUserUtil.mySelf_isTeacher() ) {
                if (VideoState.defult != videoState) {
                    controlVisibility[6] = View.VISIBLE;
                }
            }
        }


        // 大并排下老师可交换视频位置
        if ((RoomInfo.getInstance().getRoomType() == 3 || RoomInfo.getInstance().getRoomType() == 4 || (RoomInfo.getInstance().getRoomType() == 0 && RoomControler.isShowAssistantAV())) && TKUserUtil.mySelf_isTeacher() && mLayoutState == 2) {
            if (soleOnlyId.equals("only")){
                if (roomUser.getRole() != 0){
                    controlVisibility[7] = View.VISIBLE;
                }
            }else {
                if (!roomUser.getPeerId().equals(soleOnlyId)){
                    controlVisibility[7] = View.VISIBLE;
                }
            }
        }

        // 大并排要对助教设置不可操作
        if (roomUser.getRole() == 2 && RoomInfo.getInstance().getRoomType() != 0 && ((roomUser.getProperties().containsKey("totalauthority") && Tools.isTure(roomUser.getProperties().get("totalauthority")) ?true:false))) {
            controlVisibility[0] = View.GONE;
            controlVisibility[3] = View.GONE;
            if (!RoomControler.isHideGif()){
                controlVisibility[4] = View.VISIBLE;
                controlVisibility[5] = View.VISIBLE;
            }
            controlVisibility[6] = View.GONE;
            controlVisibility[7] = View.GONE;
            controlVisibility[8] = View.GONE;
            controlVisibility[9] = View.GONE;
            controlVisibility[10] = View.GONE;
            controlVisibility[11] = View.GONE;
        }


        // A student, patrol or auditor viewing someone else's tile in SplitScreen loses rows 0 to
        // 10; row 11 is left as set, so zoom can be the only row shown.
        if ((TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isPatrol() || TKUserUtil.mySelf_isAuditors()) && videoState == VideoState.SplitScreen && !TKUserUtil.mySelf().getPeerId().equals(roomUser.getPeerId())){
            controlVisibility[0] = View.GONE;
            controlVisibility[1] = View.GONE;
            controlVisibility[2] = View.GONE;
            controlVisibility[3] = View.GONE;
            controlVisibility[4] = View.GONE;
            controlVisibility[5] = View.GONE;
            controlVisibility[6] = View.GONE;
            controlVisibility[7] = View.GONE;
            controlVisibility[8] = View.GONE;
            controlVisibility[9] = View.GONE;
            controlVisibility[10] = View.GONE;
        }

        // A student on their own tile during discussion keeps only audio and video. When a
        // permission is off, that row keeps whatever earlier rules gave it, since this block only
        // ever sets it to VISIBLE.
        if (TKUserUtil.mySelf_isStudent() && (TKUserUtil.mySelf().getPeerId().equals(roomUser.getPeerId())) && StartGroupingDataUtil.isDiscussioning){
            controlVisibility[0] = View.GONE;
            if (RoomControler.isAlowdCloseAudio()){
                controlVisibility[1] = View.VISIBLE;
            }
            if (RoomControler.isAlowdCloseVideo()){
                controlVisibility[2] = View.VISIBLE;
            }
            controlVisibility[3] = View.GONE;
            controlVisibility[4] = View.GONE;
            controlVisibility[5] = View.GONE;
            controlVisibility[6] = View.GONE;
            controlVisibility[7] = View.GONE;
            controlVisibility[8] = View.GONE;
            controlVisibility[9] = View.GONE;
            controlVisibility[10] = View.GONE;
            controlVisibility[11] = View.GONE;
        }


        // Relies on controls and controlVisibility both having 12 entries.
        for (int i = 0; i < controls.length; i++) {
            controls[i].setVisibility(controlVisibility[i]);
        }

        onCandrawUI();
        onAudiooControlUI();
        onVideoControlUI();
        onDownUpUI();
        onGiftDelUI();
        onPageFlipUI();
        onDesktopShareUI();


        // Gravity.RIGHT (5) plus Gravity.TOP (48) is 53, equal to RIGHT | TOP because the bits do
        // not overlap. Only that exact value swaps the left arrow for the right one, and this runs
        // before initData's arrow loop, which picks the first visible arrow.
        if (gravity == Gravity.RIGHT + Gravity.TOP){
            arrs[3].setVisibility(View.GONE);
            arrs[2].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills rows for a non-teacher target. It turns rows on, except that audio and video can be
     * hidden for a student viewer and both gift rows are hidden at the end when gifts are switched
     * off.
     */
    private void onOneStudent(RoomUser roomUser) {

        //自己不是学生且对方不是巡课时可以设置画笔
        if (!TKUserUtil.mySelf_isStudent() && roomUser.getRole() != 1 ) {
            controlVisibility[0] = View.VISIBLE;
        }

        // Audio is first made visible for everyone, then for a student viewer it depends on the
        // close-audio permission.
        controlVisibility[1] = View.VISIBLE;

        if (TKUserUtil.mySelf_isStudent()){
            if(RoomControler.isAlowdCloseAudio()){
                controlVisibility[1] = View.VISIBLE;
            }else {
                controlVisibility[1] = View.GONE;
            }

            if(RoomControler.isAlowdCloseVideo()){
                controlVisibility[2] = View.VISIBLE;
            }else {
                controlVisibility[2] = View.GONE;
            }
        }

        if (TKUserUtil.mySelf_isTeacher()) {
            controlVisibility[3] = View.VISIBLE;
        }

        // The gift row is never offered on the viewer's own tile or for a role 1 target.
        if (roomUser.getRole() != 1 && !roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId())){
            controlVisibility[4] = View.VISIBLE;
        }

        // Gift delete needs a teacher viewer, a role 2 target whose tkVersion parses above 1, and
        // a class that has begun; for example "2" passes and "1" does not.
        if (roomUser.getRole() == 2 && TKUserUtil.mySelf_isTeacher()&& !TextUtils.isEmpty(roomUser.getTkVersion()) && Integer.parseInt(roomUser.getTkVersion()) > 1 && RoomSession.isClassBegin)
            controlVisibility [5] = View.VISIBLE;

        if (roomUser.getRole() != 1 && mLayoutState == 2 && RoomInfo.getInstance().getRoomType() == 0){
            controlVisibility[7] = View.VISIBLE;
        }

        // Share is offered only by a teacher after class begins, for a target that is neither role
        // 0 nor 1, whose device type is one of the four desktop clients or who passes isNewVersion
        // with "11".
        if (TKUserUtil.mySelf_isTeacher() && RoomSession.isClassBegin && RoomControler.isSetStudentShareScreen() && roomUser.getRole() != 1 && roomUser.getRole() != 0 && !roomUser.getDeviceType().equals("DeviceUnknown")
            && (roomUser.getDeviceType().equals("WindowClient") || roomUser.getDeviceType().equals("WindowPC") || roomUser.getDeviceType().equals("MacClient") || roomUser.getDeviceType().equals("MacPC") || VersionJudgeUtil.isNewVersion(roomUser,"11"))){
            controlVisibility[8] = View.VISIBLE;
        }

        // Page flip is offered only in room type 0, by a non-student viewer, for a target that is
        // not role 1.
        if (roomUser.getRole() != 1 && !TKUserUtil.mySelf_isStudent() && RoomInfo.getInstance().getRoomType() == 0){
            controlVisibility[9] = View.VISIBLE;
        }

        // Runs last in this method so hidden gifts win over the gift rows turned on above.
        if (RoomControler.isHideGif()){
            controlVisibility[4] = View.GONE;
            controlVisibility[5] = View.GONE;
        }
    }

    /**
     * Greys out and disables the gift delete row when the user has no trophies; a disabled view
     * does not deliver clicks, so onClick never deletes from zero.
     */
    private void onGiftDelUI() {
        if (controls[5].getVisibility() == View.GONE)
            return;
        long number = 0;
        // The "giftnumber" property may arrive as Integer or Long, so both are widened to long; a
        // missing key counts as 0.
        if (roomUser.getProperties().containsKey("giftnumber")) {

            if (roomUser.getProperties().get("giftnumber") instanceof  Integer ){
                number = (int) roomUser.getProperties().get("giftnumber");
            }else {
                number = (long) roomUser.getProperties().get("giftnumber");
            }

        }
        if (number <= 0) {
            ((ImageView) ((LinearLayout) controls[5]).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.tk_icon_delete_trophy_no));
            controls[5].setEnabled(false);
            ((TextView) ((LinearLayout) controls[5]).getChildAt(1)).setTextColor(getResources().getColor(R.color.tk_4DFFFFFF));
        } else {
            ((ImageView) ((LinearLayout) controls[5]).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.tk_icon_delete_trophy));
            controls[5].setEnabled(true);
            ((TextView) ((LinearLayout) controls[5]).getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
        }

    }


    /**
     * A publish state above 0 shows the down label and 0 shows the up label, matching onDownUp,
     * which pushes 0 when the state is above 0.
     */
    private void onDownUpUI() {
        if (controls[3].getVisibility() == View.GONE)
            return;
        int publishState = roomUser.getPublishState();
        ((ImageView) ((LinearLayout) controls[3]).getChildAt(0)).setImageResource(publishState > 0 ? R.drawable.tk_button_shangjiangtai : R.drawable.tk_button_xiajiangtai);
        ((TextView) ((LinearLayout) controls[3]).getChildAt(1)).setText(publishState > 0 ? R.string.down_std : R.string.up_std);
    }

    private void onVideoControlUI() {
        if (controls[2].getVisibility() == View.GONE)
            return;
        int publishState = 0;
        // A "peer:camera" tile reads "publishstate:<camera>" for whichever camera resolveBundle
        // kept; a tile with neither camera, or with no ':', uses the user's own publish state.
        if (videoPeerid.contains(":")) {
            if (!TextUtils.isEmpty(tk_maincamera)) {
                publishState = (int) roomUser.getProperties().get("publishstate:" + tk_maincamera);
            } else if (!TextUtils.isEmpty(tk_vicecamera)) {
                publishState = (int) roomUser.getProperties().get("publishstate:" + tk_vicecamera);
            } else {
                publishState = roomUser.getPublishState();
            }
        } else {
            publishState = roomUser.getPublishState();
        }
        // The property is parsed from its string form, so it may be stored as a number or as text;
        // a waitingPublish of 2 or 3 forces the disabled look below.
        int waitingPublish = 0;
        if (roomUser.getProperties().get("waitingPublish") != null) {
            waitingPublish = Integer.parseInt(roomUser.getProperties().get("waitingPublish").toString());
        }

        // The normal look needs waitingPublish other than 2 or 3, a camera, and one of these: the
        // viewer's own tile, a non-teacher viewer, isOpenmcamera, or not isTeaClosecamera. States
        // 0, 1 and 4 show the video_on label, the same states onVideoControl moves to 2 or 3.
        if (waitingPublish != 2 && waitingPublish != 3 && roomUser.isHasVideo() && ((roomUser.getPeerId().equals(TKUserUtil.mySelf().getPeerId()))
                || (!TKUserUtil.mySelf_isTeacher()) || RoomControler.isOpenmcamera() || !RoomControler.isTeaClosecamera())) {//有摄像头开启现象
            ((ImageView) ((LinearLayout) controls[2]).getChildAt(0)).setImageResource(publishState == 0 || publishState == 1 || publishState == 4 ? R.drawable.tk_button_close_video : R.drawable.tk_button_open_video);
            ((TextView) ((LinearLayout) controls[2]).getChildAt(1)).setText(publishState == 0 || publishState == 1 || publishState == 4 ? R.string.video_on : R.string.video_off);
            // A non-empty "videoError" greys the icon and text but keeps the label just chosen.
            if (roomUser != null && roomUser.getProperties().containsKey("videoError") && roomUser.getProperties().get("videoError") != null) {
                String videoErrorMsg = (String) roomUser.getProperties().get("videoError");
                if (StringUtils.isNotEmpty(videoErrorMsg)) {
                    if (videoErrorMsg.contains("&")) {
                        // An error containing '&' is cut to its last '_' part; for example
                        // "x&y_z_w" becomes "w".
                        videoErrorMsg = videoErrorMsg.split("_")[videoErrorMsg.split("_").length - 1];
                    }
                } else {
                    videoErrorMsg = "";
                }

                if (StringUtils.isNotEmpty(videoErrorMsg)) {
                    ((ImageView) ((LinearLayout) controls[2]).getChildAt(0)).setImageResource(R.drawable.tk_button_open_video_black_disable);
                    ((TextView) ((LinearLayout) controls[2]).getChildAt(1)).setTextColor(getResources().getColor(R.color.tk_4DFFFFFF));
                }
            }
        } else {
            ((ImageView) ((LinearLayout) controls[2]).getChildAt(0)).setImageResource(R.drawable.tk_button_open_video_black_disable);
            ((TextView) ((LinearLayout) controls[2]).getChildAt(1)).setTextColor(getResources().getColor(R.color.tk_4DFFFFFF));
        }
    }

    /**
     * Records the analytics event before the null check, so it is sent even when no user is set.
     */
    private void onAudioControl() {
        AliYunBuryingPoint.BuryingPointEvent("android_tool_027");
        if (roomUser == null)
            return;


		// Clears the target's raised hand when its own publish state is 0, 2 or 4; this test and
		// the statistics event use getPublishState, not the per-camera state.
		if (roomUser.getPublishState() == 0 ||
                roomUser.getPublishState() == 2||
                roomUser.getPublishState() == 4) {
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_mic_authorizatio", "打开麦克风");
        } else {
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_mic_authorizatio", "关闭麦克风");
        }

        int publishState = roomUser.getPublishState();
        // For a "peer:camera" tile only the main-camera case pushes a new state; a vice-camera
        // tile changes nothing here.
        if (videoPeerid.contains(":")) {
            if (!TextUtils.isEmpty(tk_maincamera)) {
                publishState = (int) roomUser.getProperties().get("publishstate:" + tk_maincamera);
                // The transitions are 0→1, 4→1, 2→3, 1→4 and 3→2; for example, state 2 is in the
                // first set but is neither 0 nor 4, so 3 is pushed.
                if (publishState == 0 || publishState == 2|| publishState == 4) {
                    DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(),
                            publishState == 0 || publishState == 4 ? 1 : 3);
                } else {
                    DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState != 3 ? 4 : 2);
                }
            }
        } else {
            publishState = roomUser.getPublishState();
            if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 2|| roomUser.getPublishState() == 4) {
                DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 0 || publishState == 4 ? 1 : 3);
            } else {
                DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState != 3 ? 4 : 2);
            }
        }
    }

    /**
     * Unlike onVideoControlUI, this reads the user's own main-camera id, so any user with a main
     * camera shows that camera's state even on a tile without ':'. States 0, 2 and 4 show the
     * open_audio label, the same states onAudioControl moves to 1 or 3.
     */
    private void onAudiooControlUI() {
        if (controls[1].getVisibility() == View.GONE)
            return;
        int publishState = 0;
        if (StringUtils.isNotEmpty(roomUser.getTkMainCamera())){
            publishState = (int) roomUser.getProperties().get("publishstate:" + roomUser.getTkMainCamera());
        }else {
            publishState = roomUser.getPublishState();
        }
        ((ImageView) ((LinearLayout) controls[1]).getChildAt(0)).setImageResource(publishState == 0 || publishState == 2|| publishState == 4 ? R.drawable.tk_button_close_audio : R.drawable.tk_button_open_audio);
        ((TextView) ((LinearLayout) controls[1]).getChildAt(1)).setText(publishState == 0 || publishState == 2|| publishState == 4? R.string.open_audio : R.string.close_audio);
        // A non-empty "audioError", cut to its last '_' part when it contains '&', swaps in the
        // disabled icon but leaves the text colour.
        if (roomUser != null && roomUser.getProperties().containsKey("audioError") && roomUser.getProperties().get("audioError") != null) {
            String audioErrorMsg = (String) roomUser.getProperties().get("audioError");
            if (StringUtils.isNotEmpty(audioErrorMsg)) {
                if (audioErrorMsg.contains("&")) {
                    audioErrorMsg = audioErrorMsg.split("_")[audioErrorMsg.split("_").length - 1];
                }

            } else {
                audioErrorMsg = "";
            }

            if (StringUtils.isNotEmpty(audioErrorMsg)) {
                ((ImageView) ((LinearLayout) controls[1]).getChildAt(0)).setImageResource(R.drawable.tk_button_close_audio_disable);
            }
        }
        // Having no audio device overrides everything above with the disabled icon and dimmed
        // text.
        if (!roomUser.isHasAudio()) {
            ((ImageView) ((LinearLayout) controls[1]).getChildAt(0)).setImageResource(R.drawable.tk_button_close_audio_disable);
            ((TextView) ((LinearLayout) controls[1]).getChildAt(1)).setTextColor(getResources().getColor(R.color.tk_4DFFFFFF));
        }
    }


    /**
     * A true result makes onClick return without dismissing; only the audio-only room case returns
     * true, and it does so before any change or analytics event.
     */
    private boolean onVideoControl() {//call true 直接return
        if (RoomSession.isOnliyAudioRoom) {
            return true;
        }

        AliYunBuryingPoint.BuryingPointEvent("android_tool_028");

        // A teacher acting on a camera-disabled target that is not role 0, with camera disabling
        // switched on and a state other than 2 or 3, only sets "waitingPublish" to 2. The publish
        // state itself is left unchanged.
        if (TKUserUtil.mySelf_isTeacher() && roomUser.getRole() != 0 && RoomControler.isDisablecamera() && roomUser.isDisableVideo() &&
                (roomUser.getPublishState() != 2 && (roomUser.getPublishState() != 3))) {
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "waitingPublish", 2);
        } else {
            if (roomUser != null) {
                // For a target with video disabled, this re-enables the video device, resets
                // "waitingPublish" to 0 and stores tk_disablevideo as false; commit writes
                // synchronously, before the state change below.
                if (roomUser.isDisableVideo()) {
                    TKRoomManager.getInstance().disableVideoDevice(false);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "waitingPublish", 0);
                    SharedPreferences sp = mContext.getSharedPreferences("RoomNuberAndNick", 0);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("tk_disablevideo", false);
                    edit.commit();
                }
            }

            int publishState = roomUser.getPublishState();
            if (videoPeerid.contains(":")) {
                if (!TextUtils.isEmpty(tk_maincamera)) {
                    publishState = (int) roomUser.getProperties().get("publishstate:" + tk_maincamera);
                    // For the main camera, state 0 or 4 becomes 2, 1 becomes 3, 2 becomes 4 and 3
                    // becomes 1. The same mapping is used for the vice camera through its own
                    // property and for the plain "publishstate" property in the branches below.
                    if (publishState == 0 || publishState == 1|| publishState == 4) {
                        DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 0 || publishState == 4 ? 2 : 3);
                    } else {
                        DoubleShotUtils.getInstance().pushNewStateMain(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), publishState == 2 ? 4 : 1);
                    }
                } else if (!TextUtils.isEmpty(tk_vicecamera)) {
                    publishState = (int) roomUser.getProperties().get("publishstate:" + tk_vicecamera);
                    if (publishState == 0 || publishState == 1|| publishState == 4) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate:" + tk_vicecamera,
                                publishState == 0 || publishState == 4 ? 2 : 3);
                    } else {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(),
                                "publishstate:" + tk_vicecamera, publishState == 2 ? 4 : 1);
                    }
                } else {
                    publishState = roomUser.getPublishState();
                    if (publishState == 0 || publishState == 1|| publishState == 4) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate",
                                roomUser.getPublishState() == 0 || roomUser.getPublishState() == 4 ? 2 : 3);
                    } else {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate",
                                roomUser.getPublishState() == 2 ? 4 : 1);
                    }
                }
            } else {
                publishState = roomUser.getPublishState();
                if (publishState == 0 || publishState == 1|| publishState == 4) {
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate",
                            roomUser.getPublishState() == 0||roomUser.getPublishState() == 4 ? 2 : 3);
                } else {
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate",
                            roomUser.getPublishState() == 2 ? 4 : 1);
                }
            }

            // The statistics choice uses the state read before the change, so a click from 0, 1 or
            // 4 is logged as opening the camera.
            if (publishState == 0 || publishState == 1|| publishState == 4) {
                TkStatisticsManager.getInstance().onEventVideoListClick("click_video_camera_authorizatio", "打开摄像头");
            } else {
                TkStatisticsManager.getInstance().onEventVideoListClick("click_video_camera_authorizatio", "关闭摄像头");
            }
        }
        return false;
    }


    private void onSendGift() {
        TkStatisticsManager.getInstance().onEventVideoListClick("click_video_add_awardcup", "奖励奖杯");
        AliYunBuryingPoint.BuryingPointEvent("android_tool_029");
        // The map holds at most this one user; it is kept as a map because the trophy check, the
        // callback and RoomOperation.sendGift all take a map.
        HashMap<String, RoomUser> roomUserHashMap = new HashMap<>();

        if (roomUser != null && !TextUtils.isEmpty(roomUser.getPeerId())) {
            roomUserHashMap.put(roomUser.getPeerId(), roomUser);
        }
        int number = RoomInfo.getInstance().getTrophyList().size();

        for ( RoomUser cur : roomUserHashMap.values()){
            // When RoomOperation rejects the user, no trophy is sent; only a teacher viewer sees
            // the limit toast.
            if (RoomOperation.getInstance().checkUsersBeforeSend(cur)){
                if (TKUserUtil.mySelf_isTeacher()){
                    TKToast.showToast(getContext(), R.string.trophy_max_limit);
                }
                return;
            }
        }
        // The trophy list size picks the path: exactly one trophy calls the listener with mode 0,
        // several call it with mode 1 (both pass the first trophy), and none falls back to
        // RoomOperation.sendGift with no trophy.
        if (number == 1) {
            //发送奖杯
            onCallbackListener.onSendGift(0, (Trophy) RoomInfo.getInstance().getTrophyList().get(0), roomUserHashMap, false);
        } else if (number > 1) {
            onCallbackListener.onSendGift(1, (Trophy) RoomInfo.getInstance().getTrophyList().get(0), roomUserHashMap, false);
        } else {
            RoomOperation.getInstance().sendGift(roomUserHashMap, null, getActivity());
        }
    }

    private void showToastAudio(Context context, final String s) {

    }

    private void onCandraw() {


        AliYunBuryingPoint.BuryingPointEvent("android_tool_025");
        // The "candraw" property counts as granted only when present and true to Tools.isTure; if
        // the properties map is null, nothing is changed.
        boolean isDraw = false;
        if (roomUser != null && roomUser.getProperties() != null) {
            if (roomUser.getProperties().containsKey("candraw")) {
                if (Tools.isTure(roomUser.getProperties().get("candraw"))) {
                    isDraw = true;
                } else {
                    isDraw = false;
                }
            } else {
                isDraw = false;
            }
            if (isDraw) {
                TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                TkStatisticsManager.getInstance().onEventVideoListClick("pencil_authorization", "取消画笔授权");
            } else {
                // A user failing the version check with "3" only gets a warning toast; the
                // permission is still granted.
                if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                    TKToast.showToast(getActivity(), R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                }
                // The current page is published to everyone before the draw permission is granted.
                synchronizationShowPage();
                TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                TkStatisticsManager.getInstance().onEventVideoListClick("pencil_authorization", "画笔授权");
            }
        }

    }

    private void onCandrawUI() {
        if (controls[0].getVisibility() == View.GONE)
            return;
        // Uses the same "candraw" reading as onCandraw, so the label always offers the opposite of
        // the current grant.
        boolean isDraw = false;
        if (roomUser.getProperties().containsKey("candraw")) {
            if (Tools.isTure(roomUser.getProperties().get("candraw"))) {
                isDraw = true;
            } else {
                isDraw = false;
            }
        } else {
            isDraw = false;
        }
        ((ImageView) ((LinearLayout) controls[0]).getChildAt(0)).setImageResource(isDraw ? R.drawable.tk_button_open_draw_member : R.drawable.tk_button_close_draw);
        ((TextView) ((LinearLayout) controls[0]).getChildAt(1)).setText(isDraw ? R.string.no_candraw : R.string.candraw);
    }


    private void onChangeVideoLoca() {

        TkStatisticsManager.getInstance().onEventVideoListClick("click_video_videochange", "视频交换");

        try {
            JSONObject _doc = new JSONObject();
            // The swap message carries only the tile user's peer id under "doubleId" and goes to
            // everyone.
            _doc.put("doubleId", roomUser.getPeerId());
            TKRoomManager.getInstance().pubMsg("MainPeopleExchangeVideo", "MainPeopleExchangeVideo", RoomPubMsgToIdUtil.getInstance().getToAll(), _doc.toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onDownUp() {
        AliYunBuryingPoint.BuryingPointEvent("android_tool_026");
        // A state above 0 is pushed to 0 and, unless the target is role 1, the draw permission is
        // revoked at the same time.
        if (roomUser.getPublishState() > 0) {
            DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 0);
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_updownfloor", "下台");
            if (roomUser.getRole() != 1) {
                TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
            }
        } else {
            // Bringing a user up pushes 1 when isTeaClosecamera is on and isOpenmcamera is off,
            // otherwise 3, and clears the raised hand.
            DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), RoomControler.isTeaClosecamera() && !RoomControler.isOpenmcamera()?1:3);
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_updownfloor", "上台");
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
        }
    }

    private void onDesktopShareUI() {
        if (controls[8].getVisibility() == View.GONE)
            return;
        // Users failing the version check with "3" get the greyed icon and the allow label,
        // whatever their "canshare" value.
        if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
            ((TextView) ((LinearLayout) controls[8]).getChildAt(1)).setTextColor(getResources().getColor(R.color.tk_4DFFFFFF));
            ((ImageView) ((LinearLayout) controls[8]).getChildAt(0)).setImageResource(R.drawable.allow_desktop_sharing_click_black_disable);
            ((TextView) ((LinearLayout) controls[8]).getChildAt(1)).setText(R.string.can_esktop_sharing);
            return;
        }

        // Shows the revoke option only when the user's "canshare" is true and student screen
        // sharing is enabled for the room.
        boolean canShare = Tools.isTure(roomUser.getProperties().get("canshare")) && RoomControler.isSetStudentShareScreen();
        ((ImageView) ((LinearLayout) controls[8]).getChildAt(0)).setImageResource(canShare ? R.drawable.allow_desktop_sharing_click : R.drawable.disable_desktop_sharing_click);
        ((TextView) ((LinearLayout) controls[8]).getChildAt(1)).setText(canShare ? R.string.prohibit_esktop_sharing : R.string.can_esktop_sharing);
    }

    /**
     * Returns true, leaving the dialog open, when the user fails the version check with "3" or
     * uses a mobile browser; otherwise it toggles "canshare" and returns false.
     */
    private boolean onDesktopShare() {

        if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
            TKToast.showToast(getActivity(), R.string.old_version_speaker_tip, Toast.LENGTH_LONG);
            return true;
        }

        if (VersionJudgeUtil.isMobileBrowser(roomUser)) {
            TKToast.showToast(getActivity(), getActivity().getString(R.string.tk_mobile_browser_unavailable));
            return true;
        }

        AliYunBuryingPoint.BuryingPointEvent("android_tool_009");


        // canShare is false whenever student sharing is off, so in that case a click always writes
        // true.
        boolean canShare = roomUser.getProperties().containsKey("canshare") && Tools.isTure(roomUser.getProperties().get("canshare")) && RoomControler.isSetStudentShareScreen();
        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canshare", !canShare);
        return false;
    }

    /**
     * Returns true, leaving the dialog open, only when the version check with "3" fails.
     */
    private boolean onPageFlip() {
        if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
            TKToast.showToast(getActivity(), R.string.old_version_speaker_tip, Toast.LENGTH_LONG);
            return true;
        }

        boolean canTurnPage;
        // Without its own "canTurnPage" property, the user follows the room-wide default from
        // isStudentCanTurnPage.
        if (roomUser.getProperties().containsKey("canTurnPage")) {
            canTurnPage = Tools.isTure(roomUser.getProperties().get("canTurnPage"));
        } else {
            canTurnPage = RoomControler.isStudentCanTurnPage();
        }

        // Before page turning is revoked, the current page is published so the user is left on it;
        // this change and the grant go to getToExauditor rather than to everyone.
        if (canTurnPage) {
            synchronizationShowPage();
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToExauditor(), "canTurnPage", false);
        } else {
            TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToExauditor(), "canTurnPage", true);
        }

        return false;
    }

    private void onPageFlipUI() {
        if (controls[9].getVisibility() == View.GONE)
            return;
        // Uses the same fallback as onPageFlip, so the label offers the opposite of the user's
        // current page-turn right.
        if (roomUser.getProperties().containsKey("canTurnPage")) {
            boolean canTurnPage = Tools.isTure(roomUser.getProperties().get("canTurnPage"));
            ((ImageView) ((LinearLayout) controls[9]).getChildAt(0)).setImageResource(canTurnPage ? R.drawable.tk_no_turn_pages : R.drawable.tk_turn_page);
            ((TextView) ((LinearLayout) controls[9]).getChildAt(1)).setText(canTurnPage ? R.string.forbid_page_flip : R.string.allow_page_flip);

        } else {
            ((ImageView) ((LinearLayout) controls[9]).getChildAt(0)).setImageResource(RoomControler.isStudentCanTurnPage() ? R.drawable.tk_no_turn_pages : R.drawable.tk_turn_page);
            ((TextView) ((LinearLayout) controls[9]).getChildAt(1)).setText(RoomControler.isStudentCanTurnPage() ? R.string.forbid_page_flip : R.string.allow_page_flip);
        }

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; if the user has left the room, the dialog only
        // closes.
        super.onClick(view);
        if (roomUser == null){
            dismiss();
            return;
        }

        if (view.getId() == controls[0].getId()) {
            onCandraw();
        } else if (view.getId() == controls[1].getId()) {
            // The audio row is blocked by a toast when the user has no audio device or a non-empty
            // "audioError"; these returns skip dismiss, so the dialog stays open.
            if (roomUser != null && !roomUser.isHasAudio()) {
                TKToast.customToastOnce(getActivity(), getContext().getString(R.string.tk_device_have_no_permissions));
                return;
            }

            String audioErrorMsg = "";
            if (roomUser != null && roomUser.getProperties().containsKey("audioError") && roomUser.getProperties().get("audioError") != null) {
                audioErrorMsg = (String) roomUser.getProperties().get("audioError");
                if (StringUtils.isNotEmpty(audioErrorMsg)) {
                    if (audioErrorMsg.contains("&")) {
                        audioErrorMsg = audioErrorMsg.split("_")[audioErrorMsg.split("_").length - 1];
                    }

                } else {
                    audioErrorMsg = "";
                }

                if (StringUtils.isNotEmpty(audioErrorMsg)) {
                    TKToast.showDeviceProblemToastAudio(getActivity(), audioErrorMsg);
                    return;
                }

            }
            onAudioControl();
            // The listener's audio callback runs after the state change has been pushed.
            onCallbackListener.onAudioClick();
        } else if (view.getId() == controls[2].getId()) {
            // Video is guarded like audio; a video error is also shown through
            // showDeviceProblemToastAudio.
            if (roomUser != null && !roomUser.isHasVideo()) {
                TKToast.customToastOnce(getActivity(), getContext().getString(R.string.tk_device_have_no_permissions));
                return;
            }

            String videoErrorMsg = "";
            if (roomUser != null && roomUser.getProperties().containsKey("videoError") && roomUser.getProperties().get("videoError") != null) {
                videoErrorMsg = (String) roomUser.getProperties().get("videoError");
                if (StringUtils.isNotEmpty(videoErrorMsg)) {
                    if (videoErrorMsg.contains("&")) {
                        videoErrorMsg = videoErrorMsg.split("_")[videoErrorMsg.split("_").length - 1];
                    }

                } else {
                    videoErrorMsg = "";
                }

                if (StringUtils.isNotEmpty(videoErrorMsg)) {
                    TKToast.showDeviceProblemToastAudio(getActivity(), videoErrorMsg);
                    return;
                }
            }

            if (onVideoControl()) return;

        } else if (view.getId() == controls[3].getId()) {
            onDownUp();
        } else if (view.getId() == controls[4].getId()) {
            onSendGift();
        } else if (view.getId() == controls[5].getId()) {
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_reduce_awardcup", "减少奖杯");
            AliYunBuryingPoint.BuryingPointEvent("android_tool_030");
            HashMap<String, RoomUser>roomUserHashMap = new HashMap<>();
            // Trophy removal always targets just this one user.
            roomUserHashMap.put(roomUser.getPeerId(),roomUser);
            RoomOperation.getInstance().delGift(roomUserHashMap,null, getActivity());
        } else if (view.getId() == controls[6].getId()) {
            TkStatisticsManager.getInstance().onEventVideoListClick("click_video_videoreset", "单个视频复位");
            // In SplitScreen, the recovery signal for this peer is sent before the listener's
            // reset callback.
            if (videoState == VideoState.SplitScreen){
                SendingSignalling.getInstance().sendDoubleClickVideoRecovery(roomUser.getPeerId());
            }
            onCallbackListener.onFuweClick();
        } else if (view.getId() == controls[7].getId()) {
            // Room type 0 without assistant audio/video is handed to the listener with the full
            // tile id; any other room publishes the swap message instead.
            if (RoomInfo.getInstance().getRoomType() == 0 && !RoomControler.isShowAssistantAV()) {
                //一对一
                onCallbackListener.onVideoChange(videoPeerid);
            } else {
                //大并排
                onChangeVideoLoca();
            }
        } else if (view.getId() == controls[8].getId()) {
            if (onDesktopShare()) return;
        } else if (view.getId() == controls[9].getId()) {
            if (onPageFlip()) return;
        } else if (view.getId() == controls[10].getId()) {
            onCallbackListener.onAllFuweClick();
        } else if (view.getId() == controls[11].getId()) {
            onCallbackListener.onVideoZoomChange(videoPeerid);
        }
        // Reached by every click whose handler did not return early.
        dismiss();
    }

    @Override
    public void resolveBundle(Bundle savedInstanceState) {
        // If the user has left the room, roomUser is null, and the videoPeerid ':' branch below
        // is then skipped.
        mLayoutState = savedInstanceState.getInt(KEY_LAYOUT, 0);
        // The user is looked up by the id part before ':' that setBundle stored.
        roomUser = TKRoomManager.getInstance().getUser(savedInstanceState.getString(KEY_ROOMUSER));
        videoState = savedInstanceState.getParcelable(KEY_USERVIDEO);
        // A bundle without a video state falls back to the default state, which disables the
        // single-reset rows.
        if (videoState == null) {
            videoState = VideoState.defult;
        }
        // Must not be null, because contains is called on it right away; setBundle always stores
        // it.
        videoPeerid = savedInstanceState.getString(KEY_USERVIDEOPEERID);
        if (videoPeerid.contains(":") && roomUser != null) {
            tk_maincamera = (String) roomUser.getProperties().get("tk_maincamera");
            tk_vicecamera = (String) roomUser.getProperties().get("tk_vicecamera");
            // If the full id contains the main-camera id, the main camera is kept and the vice
            // camera is cleared; otherwise the reverse. For example, "u1:camA" with main camera
            // "camA" gives tk_maincamera "camA" and tk_vicecamera "".
            if (videoPeerid.contains(tk_maincamera)) {
                tk_vicecamera = "";
            } else {
                tk_maincamera = "";
            }
        } else {
            tk_maincamera = "";
            tk_vicecamera = "";
        }
        videoHeight = savedInstanceState.getInt(KEY_VIDEOHEIGHT, 0);
        showX = savedInstanceState.getInt(KEY_X, 0);
        showY = savedInstanceState.getInt(KEY_Y, 0);
        gravity = savedInstanceState.getInt(KEY_GRAVITY, 0);
        // For example, screen height 2000, showY 1500 and videoHeight 300 give a videoBottom of
        // 200.
        videoBottom = ScreenScale.getScreenHeight() - showY - videoHeight;
        // Bundle.getString with a default also returns "only" when the stored value is null, so
        // soleOnlyId is never null.
        soleOnlyId = savedInstanceState.getString(KEY_SOLEONLYID,"only");

    }

    /**
     * Builds the arguments that resolveBundle reads but does not attach them; the caller does. For
     * example, "u1:camA" stores "u1" as the user key and "u1:camA" as the tile id, while an id
     * without ':' is stored unchanged under both keys.
     */
    public Bundle setBundle(VideoState videoState, int layout,int x, int y ,int videoHeight, int gravity, String peerId,String soleOnlyId){
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USERVIDEO, videoState);
        bundle.putInt(KEY_LAYOUT,layout);
        bundle.putInt(KEY_X,x);
        bundle.putInt(KEY_Y,y);
        bundle.putInt(KEY_VIDEOHEIGHT,videoHeight);
        bundle.putInt(KEY_GRAVITY,gravity);
        String userId = peerId;
        if (peerId.contains(":")) {
            int index = peerId.indexOf(":");
            userId = peerId.substring(0,index);
        }
        bundle.putString(TkVideoToolsDialogFragment.KEY_ROOMUSER, userId);
        bundle.putString(KEY_USERVIDEOPEERID, peerId);
        bundle.putString(KEY_SOLEONLYID, soleOnlyId);
        return bundle;
    }

    /**
     * Must be called before rows 1, 4 (when trophies exist), 6, 7 (room type 0 without assistant
     * audio/video), 10 or 11 are clicked, since those paths call the listener without a null
     * check.
     */
    public void setOnCallbackListener(OnVideoClickCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    /**
     * 同步放一次页面
     */
    public void synchronizationShowPage() {
        // Sends nothing when no document is open; otherwise it publishes the payload that Packager
        // builds for the current document to everyone.
        ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (shareDoc != null) {
            JSONObject _doc = Packager.pageSendData(shareDoc);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), _doc.toString(), true, null, null);
        }
    }

}
