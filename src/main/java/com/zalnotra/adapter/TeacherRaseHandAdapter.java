/*
 * Drives each row of the teacher's raised-hand list: onBindData reads one RoomUser's publish state
 * and properties to pick the stage, audio and pen icons and their enabled flags, then initOnClick
 * attaches listeners that act on that same user. Each click can check the count in
 * RoomSession.publishState against RoomInfo's getMaxVideo. It then sends a new publish state
 * through DoubleShotUtils or changes the "raisehand" and "candraw" properties through
 * TKRoomManager. The stage and audio clicks do not touch their own icons; only a pen click sets
 * its icon directly.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

//教师桌面上举手列表适配器
public class TeacherRaseHandAdapter extends BaseRecyclerViewAdapter<RoomUser> {
    private Context context;
    private List<RoomUser> data;
    /**
     * These view fields and roomUser are overwritten on every bind, so they hold whichever row was
     * bound last; the listeners rely on the values passed to initOnClick instead.
     */
    private TextView status;
    private TextView name;
    private ImageView up, pen, adiuo;
    private RoomUser roomUser;

    //初始化adapter
    public TeacherRaseHandAdapter(Context context, List<RoomUser> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.data = data;
    }

    //初始化点击事件
    private void initOnClick(final RoomUser roomUser, final ImageView up, final ImageView adiuo, final ImageView pen) {
        // Each listener captures this row's user and views as final parameters, so a click acts on
        // the user bound when the listener was set, not on the fields.
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens before class begins; the audio and pen buttons have no such
                // check.
                if (!RoomSession.isClassBegin) {
                    return;
                }
                //判断如果上麦的人数大于默认上麦的人数了
                RoomSession.getInstance().getUserPublishStateList();
                // getUserPublishStateList is called before the size of RoomSession.publishState is
                // read. Example: maxVideo 6, size 6 and this user at state 0 shows member_overload
                // and stops, while a user at state 3 passes on to be taken down.
                int size = RoomSession.publishState.size();
                int maxVideo = RoomInfo.getInstance().getMaxVideo();
                // Blocks only users at state 0 once the room is full; users already on stage can
                // still step down.
                if (size >= maxVideo && roomUser.getPublishState() == 0) {
                    TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                    return;
                }
                //点击上下台
                if (roomUser.getRole() == 1) {
                    // For a role 1 user the click is dropped with no message unless
                    // RoomControler.isShowAssistantAV is true.
                    if (!RoomControler.isShowAssistantAV()) {
                        //助教上台功能关闭
                        return;
                    }
                }

                // A state 0 user whose isInBackGround property is true is not brought up, and the
                // toast puts their nickname in front of the hint.
                if (roomUser.getPublishState() == 0 && roomUser.getProperties().containsKey("isInBackGround")
                        && Tools.isTure(roomUser.getProperties().get("isInBackGround"))) {
                    String hint = context.getResources().getString(R.string.select_back_hint);
                    TKToast.showToast(context, roomUser.getNickName() + hint, Toast.LENGTH_LONG);
                    return;
                }
                // Any state other than 0 or 5 is treated as on stage here; states 0 and 5 take the
                // bring-up branch.
                if (roomUser.getPublishState() != 0 && roomUser.getPublishState() != 5) { //下台
                    // Taking down pushes state 0, and a role 2 user also has candraw set to false.
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 0);
                    if (roomUser.getRole() == 2) {
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                    }
                } else { //上台
                    // Bringing up pushes 1 in an audio-only room or when
                    // RoomControler.isTeaClosecamera is true, and 3 otherwise. The raisehand
                    // property is then set to false.
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(),
                            RoomSession.isOnliyAudioRoom || RoomControler.isTeaClosecamera() ? 1 : 3);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                }
            }
        });

        adiuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断如果上麦的人数大于默认上麦的人数了
                RoomSession.getInstance().getUserPublishStateList();
                int size = RoomSession.publishState.size();
                int maxVideo = RoomInfo.getInstance().getMaxVideo();
                // Same room-full rule as the stage button, so audio cannot be turned on for a 0
                // user when the room is full.
                if (size >= maxVideo && roomUser.getPublishState() == 0) {
                    TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                    return;
                }

                //点击开关音频
                if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 4) {
                    // The checks map the current state to the next: 0 or 4 becomes 1, 1 becomes 4,
                    // 2 becomes 3 and 3 becomes 2. This matches onBindData, where 0, 2 and 4 show
                    // audio closed. Moves to 1 or 3 also set raisehand to false.
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                }
                if (roomUser.getPublishState() == 1) { // 变成关闭
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                }
                if (roomUser.getPublishState() == 2) { //变成打开
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                }
                if (roomUser.getPublishState() == 3) { //变成关闭
                    DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                }
            }
        });

        //点击打开or关闭画笔
        pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When VersionJudgeUtil.versionTip returns false for "3", only a toast is shown;
                // the click still goes on to change the pen permission.
                if (!VersionJudgeUtil.versionTip(roomUser, "3")) {
                    TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                }
                //如果有画笔权限
                if (roomUser.getProperties().containsKey("candraw")) {
                    //如果有画笔权限关闭
                    if (Tools.isTure(roomUser.getProperties().get("candraw"))) {
                        // The icon is switched here, before the property change is sent.
                        pen.setImageResource(R.drawable.tk_button_close_draw);
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                    } else {
                        //如果没有画笔权限则打开
                        //判断如果上麦的人数大于默认上麦的人数了
                        RoomSession.getInstance().getUserPublishStateList();
                        int size = RoomSession.publishState.size();
                        int maxVideo = RoomInfo.getInstance().getMaxVideo();
                        // Turning the pen on blocks states 0 and 1 when the room is full, a wider
                        // rule than the stage and audio buttons use. Example: maxVideo 6, size 6
                        // and state 1 shows member_overload, while state 3 passes.
                        if (size >= maxVideo && roomUser.getPublishState() <= 1) {
                            TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                            return;
                        }
                        // A state 0 user is first pushed to state 4 unless
                        // RoomControler.isOnlyCanDraw is true; candraw is then set to true.
                        if (roomUser.getPublishState() == 0) {
                            if (!RoomControler.isOnlyCanDraw()) {
                                DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                            }
                        }
                        pen.setImageResource(R.drawable.tk_button_open_draw_member);
                        TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                    }
                } else {
                    //判断如果上麦的人数大于默认上麦的人数了
                    RoomSession.getInstance().getUserPublishStateList();
                    // A user with no candraw property counts as having the pen off and takes the
                    // same path as the turn-on branch above.
                    int size = RoomSession.publishState.size();
                    int maxVideo = RoomInfo.getInstance().getMaxVideo();
                    if (size >= maxVideo && roomUser.getPublishState() <= 1) {
                        TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                        return;
                    }
                    if (roomUser.getPublishState() == 0) {
                        if (!RoomControler.isOnlyCanDraw()) {
                            DoubleShotUtils.getInstance().pushNewState(roomUser, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                        }
                    }
                    pen.setImageResource(R.drawable.tk_button_open_draw_member);
                    TKRoomManager.getInstance().changeUserProperty(roomUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                }
            }
        });
    }

    /**
     * 判断是否有限权
     */
    private boolean istotalauthority(RoomUser roomUser) {
        // Returns true only when the totalauthority property exists and Tools.isTure accepts its
        // value; a missing key gives false.
        if (roomUser.getProperties().containsKey("totalauthority")) {
            if (Tools.isTure(roomUser.getProperties().get("totalauthority"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final RoomUser roomUser, int position) {
        this.roomUser = roomUser;
        // Views come from a recycled holder, so the branches below overwrite the icons left by
        // whichever row the holder showed before.
        status = holder.getTextView(R.id.teacher_rase_hand_adapter_status);
        name = holder.getTextView(R.id.teacher_rase_hand_adapter_name);
        up = holder.getImageView(R.id.teacher_rase_hand_adapter_up);
        pen = holder.getImageView(R.id.teacher_rase_hand_adapter_pen);
        adiuo = holder.getImageView(R.id.teacher_rase_hand_adapter_adiuo);

        name.setText(roomUser.getNickName());


        //判断上下台 0或5 为下台，其余为上台
        if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 5) {
            //检查上下台权限
            if (istotalauthority(roomUser)) {
                // With totalauthority the button shows a disabled icon, and setEnabled(false)
                // keeps clicks from reaching its listener.
                up.setImageResource(R.drawable.tk_button_xiajiangtai_disable);
                up.setEnabled(false);
            } else {
                up.setImageResource(R.drawable.tk_button_xiajiangtai);
                up.setEnabled(true);
            }
            status.setText(R.string.off_the_stage);
            status.setTextColor(context.getResources().getColor(R.color.white));
            status.setBackground(context.getResources().getDrawable(R.drawable.bg_3997f8_4));
        } else {
            //检查上下台权限
            if (istotalauthority(roomUser)) {
                up.setImageResource(R.drawable.tk_button_shangjiangtai_disable);
                up.setEnabled(false);
            } else {
                up.setImageResource(R.drawable.tk_button_shangjiangtai);
                up.setEnabled(true);
            }
            status.setText(R.string.on_the_stage);
            status.setBackground(context.getResources().getDrawable(R.drawable.bg_53bc70_4));
        }

        //判断音频开关是否
        if (roomUser.getPublishState() == 0 || roomUser.getPublishState() == 2 || roomUser.getPublishState() == 4) {
            // States 0, 2 and 4 show audio closed; any other state, such as 1 or 3, shows it open.
            adiuo.setImageResource(R.drawable.tk_button_close_audio);
        } else {
            adiuo.setImageResource(R.drawable.tk_button_open_audio);
        }

        //判断画笔开关是否打开
        if (roomUser.getProperties().containsKey("candraw")) {
            //如果有画笔权限
            if (Tools.isTure(roomUser.getProperties().get("candraw"))) {
                // The pen icon follows candraw, and a missing key is drawn as off. totalauthority
                // swaps in the disabled variant and turns the button off.
                if (istotalauthority(roomUser)) {
                    pen.setImageResource(R.drawable.tk_button_open_draw_disable);
                    pen.setEnabled(false);
                } else {
                    pen.setImageResource(R.drawable.tk_button_open_draw_member);
                    pen.setEnabled(true);
                }
            } else {
                if (istotalauthority(roomUser)) {
                    pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                    pen.setEnabled(false);
                } else {
                    pen.setImageResource(R.drawable.tk_button_close_draw);
                    pen.setEnabled(true);
                }
            }
        } else {
            if (istotalauthority(roomUser)) {
                pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                pen.setEnabled(false);
            } else {
                pen.setImageResource(R.drawable.tk_button_close_draw);
                pen.setEnabled(true);
            }
        }

        //分组状态
        if (StartGroupingDataUtil.isDiscussioning) {
            // During group discussion all three controls are disabled, and their icons still
            // reflect the stage and audio state. The loop applies the same settings once per
            // RoomSession.memberList entry, which has the same effect as a single pass. With an
            // empty memberList nothing here runs.
            for (int i = 0; i < RoomSession.memberList.size(); i++) {
                pen.setImageResource(R.drawable.tk_button_close_draw_disable);
                pen.setEnabled(false);
                if (this.roomUser.getPublishState() == 1 || this.roomUser.getPublishState() == 3) {
                    adiuo.setImageResource(R.drawable.tk_button_open_audio_disable);
                } else {
                    adiuo.setImageResource(R.drawable.tk_button_close_audio_disable);
                }
                adiuo.setEnabled(false);
                if (this.roomUser.getPublishState() == 0 || this.roomUser.getPublishState() == 5) {
                    up.setImageResource(R.drawable.tk_button_xiajiangtai_disable);
                } else {
                    up.setImageResource(R.drawable.tk_button_shangjiangtai_disable);
                }
                up.setEnabled(false);
            }
        }
        // Listeners are attached after the state is drawn and replace any that were set on these
        // recycled views for an earlier row.
        initOnClick(roomUser, up, adiuo, pen);
    }

}
