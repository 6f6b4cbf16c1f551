/*
 * Binds the room's user list to list rows and turns taps on each row's icons into room-wide user
 * property changes and publish-state requests. getView reads each RoomUser and several static room
 * flags (class begun, patrol, hide-gift, assistant AV, discussion) to set icon visibility, images
 * and enabled state, then attaches click listeners that capture that row's user. Those listeners
 * call TKRoomManager.changeUserProperty and DoubleShotUtils.pushNewState and may publish the
 * current document page. The adapter keeps two pieces of state between calls: searchKey, which
 * drives the name highlight in onSetKeyColor, and catchUser, the last user made speaker through
 * initStatue. setSearchKey and setUserList only replace fields, so the caller must refresh the
 * list to see the change.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.engine.DiskCacheStrategy;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.tools.ScreenScale;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.entity.RewardTilte;
import com.zalnotra.interfaces.OnMultiClickListener;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.MaxVideoUtil;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.SendGiftPopUtils;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Row layout is rebuilt from scratch on every bind, and views are recycled. Any branch that leaves
 * a view untouched therefore shows whatever an earlier row set on it.
 */
public class MemberListAdapter extends BaseAdapter {
    /**
     * Last user granted speaker rights through initStatue. It is cleared only when the speaker
     * icon is tapped on a row whose user already holds totalauthority.
     */
    private RoomUser catchUser;
    private Context context;
    /**
     * Read at bind time and again inside the speaker listener's revoke loop, so the loop sees
     * whatever list is current when the tap happens.
     */
    public List<RoomUser> userList;
    private MoreClickListener mListener;
    /**
     * Starts as the empty string, so no name is highlighted until setSearchKey is called with
     * text.
     */
    private String searchKey;
    /**
     * Controls only whether the speaker icon is shown, for online rows that do not return early as
     * role 6.
     */
    private boolean showKeynoteMode;


    /**
     * Returning false for every position makes the rows themselves non-selectable. Interaction
     * happens only through the child icons' own listeners.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Invoked from the "more" icon with the RoomUser captured when that row was bound.
     */
    public interface MoreClickListener {
        void clickListener(View v, RoomUser user);
    }

    /**
     * The given list is stored by reference, not copied, so later changes to that list show on the
     * next refresh. searchKey is set to "" here, so onSetKeyColor never sees null from the
     * constructor.
     */
    public MemberListAdapter(Context context, ArrayList<RoomUser> userList, MoreClickListener mListener, boolean showKeynoteMode) {
        this.searchKey = "";
        this.context = context;
        this.userList = userList;
        this.mListener = mListener;
        this.showKeynoteMode = showKeynoteMode;
    }

    @Override
    public int getCount() {
        // userList must be non-null; every count, item lookup and bind reads it directly.
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list is reordered or
        // filtered.
        return position;
    }

    /**
     * Linear search of the room's reward title list, returning the first entry whose id matches.
     * It returns null when the list is null or empty or nothing matches. id must be non-null
     * because id.equals is called on it.
     */
    private RewardTilte getRewardInfo(String id) {
        List<RewardTilte> rewardTilteList =RoomInfo.getInstance().getRewardTilteList();
        if (rewardTilteList != null && rewardTilteList.size() > 0) {
            for (int i= 0;i <rewardTilteList.size();i++ ){
                if(id.equals(rewardTilteList.get(i).getId())){
                    return rewardTilteList.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Returns the current highlight key, which onSetKeyColor compares against nicknames.
     */
    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is not called here.
     */
    public void setUserList(ArrayList<RoomUser> userList) {
        this.userList = userList;
    }

    /**
     * Binds one row in stages. It sets up or reuses the holder, returns early for an offline user
     * or a role-6 user, then sets pen, gift, audio, speaker and more state. Listeners are attached
     * only when class has begun and the local user is not patrol. Later stages can override
     * earlier ones, for example the totalauthority check disables the pen after the pen icon was
     * already chosen.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating with a null root means the item root's layout_ parameters are not applied from
        // a parent.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.tk_layout_member_list_item, null);

            viewHolder.tvStudentName = (TextView) convertView.findViewById(R.id.tv_student_name);
            viewHolder.tvOpenvideoType = (TextView) convertView.findViewById(R.id.tv_openvideo_type);
            viewHolder.tvStudentEquipment = (TextView) convertView.findViewById(R.id.tv_student_equipment);
            viewHolder.tvAuditStudent = (TextView) convertView.findViewById(R.id.tv_audit_student);
            viewHolder.tvRewardTitle = (TextView) convertView.findViewById(R.id.tv_reward_title);
            viewHolder.ivStudentPen = (ImageView) convertView.findViewById(R.id.iv_student_pen);
            viewHolder.ivStudentAudio = (ImageView) convertView.findViewById(R.id.iv_student_audio);
            viewHolder.ivStudentSpeaker = (ImageView) convertView.findViewById(R.id.iv_student_speaker);
            viewHolder.ivStudentMore = (ImageView) convertView.findViewById(R.id.iv_student_more);
            viewHolder.icon_gif = (ImageView) convertView.findViewById(R.id.icon_gif);
            viewHolder.vLineGifReward = convertView.findViewById(R.id.vLineGifReward);
            viewHolder.txt_gift_num = (TextView) convertView.findViewById(R.id.txt_gift_num);

            // Scaling runs only when a view is first inflated, so a recycled view is not scaled a
            // second time.
            ScreenScale.scaleView(convertView, "MemberListAdapter");
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position beyond the current list, for example after the list shrank.
        // The view is returned without being rebound for this position.
        if(userList.isEmpty() || userList.size() <= position){
            return convertView;
        }
        final RoomUser user =  userList.get(position);
        if(user == null){
            return convertView;
        }

        // The reward title shows only for role 2 with a non-empty trophyTitleId. If the id has no
        // matching reward, the label is made visible but its text is left unchanged.
        if (user.getRole() == 2) {
            if (user.getProperties().get("trophyTitleId") != null && !user.getProperties().get("trophyTitleId").equals("")) {
                viewHolder.tvRewardTitle.setVisibility(View.VISIBLE);
                RewardTilte rewardTilte = getRewardInfo(user.getProperties().get("trophyTitleId").toString());
                if (rewardTilte != null) {
                    viewHolder.tvRewardTitle.setText(rewardTilte.getName());
                }
            } else {
                viewHolder.tvRewardTitle.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvRewardTitle.setVisibility(View.GONE);
        }
        // Offline users get dimmed names and hidden controls. The early return means no listeners
        // are attached and no later stage runs. A null nickname is passed as "".
        if ("0".equals(user.getOnline())) { // 离线状态
            viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentMore.setVisibility(View.GONE);
            viewHolder.tvAuditStudent.setVisibility(View.GONE);
            viewHolder.tvStudentEquipment.setVisibility(View.GONE);
            viewHolder.tvStudentName.setTextColor(context.getColor(R.color.white_60));//设置成半透明的
            viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName() == null ? "" : user.getNickName()));
            return convertView;
        }

        // Resets the colour because a recycled view may still carry the dimmed colour from an
        // offline row.
        viewHolder.tvStudentName.setTextColor(context.getColor(R.color.white));


        // A String devicetype value is cast, and any other value is converted to its string form.
        if (user.getProperties().containsKey("devicetype")) {
            String devicetype;
            boolean objectA = user.getProperties().get("devicetype") instanceof String;
            if (objectA) {
                devicetype = (String) user.getProperties().get("devicetype");
            } else {
                devicetype = String.valueOf(user.getProperties().get("devicetype"));
            }
            // Without a devicetype key the equipment text is not rewritten, and this path never
            // sets its visibility.
            viewHolder.tvStudentEquipment.setText(devicetype);
        }

        // Stores the row position on the more icon's tag.
        viewHolder.ivStudentMore.setTag(position);//set the position of listView into a view's tag

        // waitingPublish is parsed from its string form with Integer.parseInt, so a non-numeric
        // value throws NumberFormatException. For example, "3" makes the label visible and "1"
        // hides it.
        if (user.getProperties().get("waitingPublish") != null) {
            int type = Integer.parseInt(user.getProperties().get("waitingPublish").toString());
            viewHolder.tvOpenvideoType.setVisibility(type == 2 || type == 3 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.tvOpenvideoType.setVisibility(View.GONE);
        }


        // Rebound on every getView, so a recycled icon always reports this row's user. The
        // statistics event is sent only when a listener exists.
        viewHolder.ivStudentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickListener(v, user);
                    TkStatisticsManager.getInstance().onEventUserListClick("click_more", "更多");
                }
            }
        });

        // Role-6 rows show the audit label and hide pen, audio and speaker with INVISIBLE, which
        // keeps their space. The more icon is hidden if kick controls are hidden or the local user
        // is patrol. Returning here means no pen, audio or speaker listener is attached for this
        // row.
        if (user.getRole() == 6) {
            viewHolder.vLineGifReward.setVisibility(View.VISIBLE);
            viewHolder.icon_gif.setVisibility(View.GONE);
            viewHolder.txt_gift_num.setVisibility(View.GONE);
            viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
            if (RoomControler.isHideKickPeople() || TKUserUtil.mySelf_isPatrol()) {
                viewHolder.ivStudentMore.setVisibility(View.GONE);
            } else {
                viewHolder.ivStudentMore.setVisibility(View.VISIBLE);
            }
            viewHolder.tvAuditStudent.setVisibility(View.VISIBLE);
            viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName()));
            return convertView;
        }
        // Only online users whose role is not 6 reach this point.
        viewHolder.ivStudentAudio.setVisibility(View.VISIBLE);
        viewHolder.ivStudentPen.setVisibility(View.VISIBLE);
        // A teacher always sees the more icon and a patrol user never does. For any other local
        // role, its visibility is left as the recycled view had it.
        if (TKUserUtil.mySelf_isTeacher()) {
            viewHolder.ivStudentMore.setVisibility(View.VISIBLE);
        } else {
            if (TKUserUtil.mySelf_isPatrol()) {
                viewHolder.ivStudentMore.setVisibility(View.GONE);
            }
        }

        viewHolder.tvAuditStudent.setVisibility(View.GONE);
        // A null nickname leaves the previous row's name text in place.
        if (user.getNickName() != null) {
            viewHolder.tvStudentName.setText(onSetKeyColor(user.getNickName()));
        }
        if (showKeynoteMode) {
            viewHolder.ivStudentSpeaker.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivStudentSpeaker.setVisibility(View.GONE);
        }

        // Role 1 never shows gift views and its pen is always disabled. Only the pen image depends
        // on whether class has begun.
        if (user.getRole() == 1) {//助教
            viewHolder.icon_gif.setVisibility(View.GONE);
            viewHolder.txt_gift_num.setVisibility(View.GONE);
            viewHolder.vLineGifReward.setVisibility(View.GONE);
            viewHolder.ivStudentPen.setEnabled(false);
            if (RoomSession.isClassBegin) {
                viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_open_draw_member_disable);
            } else {
                viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_close_draw_member);
            }
        } else {
            // Gift icon, count and divider are shown or hidden together by the room's hide-gift
            // setting.
            if (RoomControler.isHideGif()) {
                viewHolder.icon_gif.setVisibility(View.GONE);
                viewHolder.txt_gift_num.setVisibility(View.GONE);
                viewHolder.vLineGifReward.setVisibility(View.GONE);
            } else {
                viewHolder.icon_gif.setVisibility(View.VISIBLE);
                viewHolder.txt_gift_num.setVisibility(View.VISIBLE);
                viewHolder.vLineGifReward.setVisibility(View.VISIBLE);
            }


            // After class begins the pen is enabled. Its image is open only when candraw is
            // present and Tools.isTure accepts the value; a missing key gives the closed image.
            if (RoomSession.isClassBegin) {
                viewHolder.ivStudentPen.setEnabled(true);
                if (user.getProperties().containsKey("candraw")) {
                    if (Tools.isTure(user.getProperties().get("candraw"))) {
                        viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_open_draw_member);
                    } else {
                        viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_close_draw_member);
                    }
                } else {
                    viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_close_draw_member);
                }
                if (!RoomControler.isHideGif()) {
                    // The trophy image is loaded with Glide only when exactly one icon URL exists.
                    // With zero or several, icon_gif keeps its previous image. The count text is
                    // still updated.
                    List<String> trophy_icon = SendGiftPopUtils.trophy_icon;
                    if (trophy_icon != null) {
                        if (trophy_icon.size() == 1) {
                            Glide.with(context).load(SendGiftPopUtils.trophy_icon.get(0))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(viewHolder.icon_gif);
                        }
                    }
                    viewHolder.txt_gift_num.setText(String.valueOf(TKUserUtil.getGifNumber(user)));
                }

            } else {
                // Before class begins the pen is disabled and shows the disabled image, whatever
                // candraw says.
                viewHolder.ivStudentPen.setEnabled(false);
                viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_open_draw_member_disable);
            }
        }

        // Audio is disabled before class or for role 1 when assistant AV is hidden. Otherwise
        // publish state 1 or 3 selects the open image and any other state the closed one.
        if ((user.getRole() == 1 && !RoomControler.isShowAssistantAV()) || !RoomSession.isClassBegin) {
            viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_open_audio_disable);
            viewHolder.ivStudentAudio.setEnabled(false);
        } else {
            viewHolder.ivStudentAudio.setEnabled(true);
            if (user.getPublishState() == 1 || user.getPublishState() == 3) {
                //打开了
                viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_open_audio);
            } else {
                viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_close_audio);
            }

            // When the value contains "&", only the text after the last "_" is kept; for example
            // "a&b_c" splits into ["a","&b"… ] no — into ["a&b","c"] and yields "c". An empty or
            // missing value becomes "".
            if (user.getProperties().containsKey("audioError") && user.getProperties().get("audioError") != null) {
                String audioError = (String) user.getProperties().get("audioError");
                if (StringUtils.isNotEmpty(audioError)) {
                    if (audioError.contains("&")) {
                        audioError = audioError.split("_")[audioError.split("_").length - 1];
                    }
                } else {
                    audioError = "";
                }
                StringUtils.isNotEmpty(audioError);
            }
            // A user without video gets the disabled audio image, although the icon stays enabled
            // from the branch above.
            if (!user.isHasVideo()) {
                viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_open_audio_disable);
            }
        }


        // After class begins the speaker icon is enabled. For a user holding totalauthority it
        // shows selected and also forces the pen disabled, overriding the pen stage above.
        if (RoomSession.isClassBegin) {
            viewHolder.ivStudentSpeaker.setEnabled(true);
            if (user.getProperties().containsKey("totalauthority") && Tools.isTure(user.getProperties().get("totalauthority"))) {
                viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_selected);
                viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_open_draw_member_disable);
                viewHolder.ivStudentPen.setEnabled(false);
                viewHolder.ivStudentAudio.setEnabled(true);
                viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
            } else {
                viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default);
                viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
            }
            viewHolder.ivStudentMore.setEnabled(true);
        } else {
            // Before class begins only the speaker is changed; the more icon's image and enabled
            // state are left as they were.
            viewHolder.ivStudentSpeaker.setEnabled(false);
            viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default_disable);
        }


        // Roles 1, 31 and 30 can never be made speaker from here. Their more icon is enabled only
        // when assistant AV is shown.
        if (user.getRole() == 1 || user.getRole() == 31 || user.getRole() == 30) {
            viewHolder.ivStudentSpeaker.setEnabled(false);
            viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default_disable);
            if(!RoomControler.isShowAssistantAV()){
                viewHolder.ivStudentMore.setEnabled(false);
                viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more_disable);
            }else{
                viewHolder.ivStudentMore.setEnabled(true);
                viewHolder.ivStudentMore.setImageResource(R.drawable.tk_button_more);
            }

        }

        // A patrol user gets no listeners bound in this pass, and the icons are hidden further
        // down.
        if (TKUserUtil.mySelf_isPatrol()) {
            //巡课老师不能操作
        } else {
            // Listeners are attached only after class begins, and not for role 1 while assistant
            // AV is hidden. That matches the rows whose audio icon was enabled above.
            if (RoomSession.isClassBegin && (!(user.getRole() == 1 && !RoomControler.isShowAssistantAV()))) {
                viewHolder.ivStudentPen.setOnClickListener(new OnMultiClickListener() {

                    @Override
                    public void onMultiClick(View v) {
                        AliYunBuryingPoint.BuryingPointEvent("android_tool_025");




                        // With candraw true, a tap revokes drawing and clears raisehand. With
                        // candraw false, a tap grants drawing after a capacity check. With no
                        // candraw key, a separate branch below grants it.
                        if (user.getProperties().containsKey("candraw")) {
                            if (Tools.isTure(user.getProperties().get("candraw"))) {
                                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", false);
                                TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "取消画笔授权");
                                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                            } else {
                                // The publish state list is refreshed before
                                // RoomSession.publishState is counted, so the check uses current
                                // data. For example, with a max video of 6 and 6 entries, a user
                                // in state 0 or 1 gets the overload toast and nothing is changed.
                                RoomSession.getInstance().getUserPublishStateList();
                                if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() <= 1) {
                                    TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                                    return;
                                }
                                // A user in state 0 is pushed to state 4 unless the room only
                                // allows drawing, and raisehand is cleared either way.
                                if (user.getPublishState() == 0) {
                                    if (!RoomControler.isOnlyCanDraw()){
                                        DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                                    }
                                    TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                                }
                                // An older client version only triggers a toast; the grant still
                                // proceeds.
                                if (!VersionJudgeUtil.versionTip(user, "3")) {
                                    TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                                }
                                // In this branch the page is published before candraw is set; in
                                // the no-key branch it is published after.
                                synchronizationShowPage();

                                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                                TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "画笔授权");
                                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                            }

                        } else {
                            // Same capacity check as above. Here raisehand is cleared for every
                            // state, not only state 0.
                            RoomSession.getInstance().getUserPublishStateList();
                            if (RoomSession.publishState.size() >= RoomInfo.getInstance().getMaxVideo() && user.getPublishState() <= 1) {
                                TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                                return;
                            }
                            if (user.getPublishState() == 0) {
                                if (!RoomControler.isOnlyCanDraw()){
                                    DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                                }
                            }
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);

                            if (!VersionJudgeUtil.versionTip(user, "3")) {
                                TKToast.showToast(context, R.string.old_version_up_and_page_tip, Toast.LENGTH_LONG);
                            }

                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "candraw", true);
                            TkStatisticsManager.getInstance().onEventUserListClick("pencil_authorization", "画笔授权");
                            synchronizationShowPage();
                        }


                    }
                });

                // The audio tap checks capacity, then device availability, then device errors, and
                // only then changes the publish state.
                viewHolder.ivStudentAudio.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        AliYunBuryingPoint.BuryingPointEvent("android_tool_027");

                        RoomSession.getInstance().getUserPublishStateList();
                        // Blocks only users below state 1 once the room's video limit is reached,
                        // so users already publishing can still toggle.
                        if (MaxVideoUtil.isAchieveMaxVideo(user) && user.getPublishState() < 1) {
                            TKToast.showToast(context, R.string.member_overload, Toast.LENGTH_SHORT);
                            return;
                        }
                        // A user with no audio device gets a one-time toast and no state change.
                        if(user != null && !user.isHasAudio()){
                            TKToast.customToastOnce(context,context.getString(R.string.tk_device_have_no_permissions));
                            return;
                        }
                        // Uses the same parsing as the bind step. For example "x&y_z" yields "z",
                        // and any non-empty result shows the device problem toast and stops.
                        if(user != null && user.getProperties().containsKey("audioError")
                                && user.getProperties().get("audioError") != null){
                            String audioError = (String) user.getProperties().get("audioError");
                            if(StringUtils.isNotEmpty(audioError)){
                                if(audioError.contains("&")){
                                    audioError = audioError.split("_")[audioError.split("_").length -1];
                                }
                            }else{
                                audioError = "";
                            }
                            if(StringUtils.isNotEmpty(audioError)){
                                TKToast.showDeviceProblemToastAudio(context,audioError);
                                return;
                            }
                        }
                        // Each check re-reads getPublishState() and maps states 0→1, 4→1, 1→4, 2→3
                        // and 3→2. Raisehand is cleared only on the transitions logged as opening
                        // the microphone.
                        if (user.getPublishState() == 0) {
                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");
                        }

                        if (user.getPublishState() == 4) {
                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 1);
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");
                        }

                        if (user.getPublishState() == 1) {
                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 4);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "关闭麦克风");
                        }

                        if (user.getPublishState() == 2) {
                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", false);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "打开麦克风");

                        }
                        if (user.getPublishState() == 3) {
                            DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 2);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_video_mic_authorizatio", "关闭麦克风");
                        }


                    }
                });

                // A plain OnClickListener, unlike the pen and audio icons. An old client version
                // stops the action here, whereas on the pen it only shows a toast.
                viewHolder.ivStudentSpeaker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!VersionJudgeUtil.versionTip(user, "3")) {
                            TKToast.showToast(context, R.string.old_version_speaker_tip, Toast.LENGTH_LONG);
                            return;
                        }
                        Map<String, Object> userProperties = new HashMap<String, Object>();

                        boolean isFlag = user.getProperties().containsKey("totalauthority")
                                && Tools.isTure(user.getProperties().get("totalauthority"));
                        // A tap on the current speaker clears totalauthority, candraw, canupload
                        // and canshare in one property change, and forgets catchUser.
                        if (isFlag) {//isFlag表示设置为主讲人，之后再点击 则取消
                            catchUser = null;
                            userProperties.put("totalauthority", false);
                            userProperties.put("candraw", false);
                            userProperties.put("canupload", false);
                            userProperties.put("canshare", false);
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(),RoomPubMsgToIdUtil.getInstance().getToAll(), userProperties);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_compere_authorizatio", "取消主讲人");
                        } else {
                            // Same capacity rule as the audio icon, with a speaker-specific toast.
                            if (MaxVideoUtil.isAchieveMaxVideo(user) && user.getPublishState() < 1) {
                                TKToast.showToast(context, R.string.unable_to_set_speaker, Toast.LENGTH_SHORT);
                                return;
                            }
                            // Stops when the user is null or is already catchUser. Otherwise the
                            // previous catchUser has three flags revoked before the loop below
                            // runs.
                            if (initStatue(user) == false) {
                                return;
                            }
                            //先将其他主讲人的主讲权去掉
                            for (int i = 0; i < userList.size(); i++) {
                                // Revokes every other user in userList who holds totalauthority,
                                // reusing one map with four false values for each call. The tapped
                                // user cannot match because isFlag was false.
                                if (userList.get(i).getProperties().containsKey("totalauthority") && Tools.isTure(userList.get(i).getProperties().get("totalauthority"))) {
                                    userProperties.put("totalauthority", false);
                                    userProperties.put("candraw", false);
                                    userProperties.put("canupload", false);
                                    userProperties.put("canshare", false);
                                    TKRoomManager.getInstance().changeUserProperty(userList.get(i).getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), userProperties);
                                }
                            }
                            // Moves the new speaker to publish state 3 unless already there.
                            if (user.getPublishState() != 3) {
                                DoubleShotUtils.getInstance().pushNewState(user, RoomPubMsgToIdUtil.getInstance().getToAll(), 3);
                            }
                            userProperties.put("totalauthority", true);
                            userProperties.put("candraw", true);
                            userProperties.put("canupload", true);
                            // canshare is set true only when the room allows student screen
                            // sharing. Otherwise the map keeps false if the loop revoked someone,
                            // or has no canshare key at all.
                            if (RoomControler.isSetStudentShareScreen()) {
                                userProperties.put("canshare", true);
                            }
                            userProperties.put("raisehand", false);
                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), userProperties);
                            TkStatisticsManager.getInstance().onEventUserListClick("click_compere_authorizatio", "设为主讲人");
                            // Publishes the current page to the getToExauditor target, unlike
                            // synchronizationShowPage, which sends to everyone.
                            showPage();
                        }

                    }
                });

            }
        }

        // Runs after all other stages, so a patrol user sees all four controls hidden while their
        // space is kept.
        if (TKUserUtil.mySelf_isPatrol()) {
            viewHolder.ivStudentAudio.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentPen.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentSpeaker.setVisibility(View.INVISIBLE);
            viewHolder.ivStudentMore.setVisibility(View.INVISIBLE);
        }


        // During a discussion, if memberList holds any role-2 member, pen, speaker and audio are
        // disabled with disabled images. Both audio branches set the same image. Disabled views do
        // not fire click callbacks from touch, so the listeners above stay attached but inert.
        // Repeating the loop for each role-2 member sets the same values again.
        if (StartGroupingDataUtil.isDiscussioning) {
            for (int i = 0; i < RoomSession.memberList.size(); i++) {
                if (RoomSession.memberList.get(i).getRole() == 2) {
                    viewHolder.ivStudentPen.setImageResource(R.drawable.tkedu_userlist_open_draw_member_disable);
                    viewHolder.ivStudentPen.setEnabled(false);
                    viewHolder.ivStudentSpeaker.setImageResource(R.drawable.tk_speaker_default_disable);
                    viewHolder.ivStudentSpeaker.setEnabled(false);
                    if (user.getPublishState() == 1 || user.getPublishState() == 3) {
                        //打开了
                        viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_open_audio_disable);
                    } else {
                        viewHolder.ivStudentAudio.setImageResource(R.drawable.tkedu_userlist_open_audio_disable);
                    }
                    viewHolder.ivStudentAudio.setEnabled(false);
                }
            }
        }


        return convertView;
    }

    /**
     * Cached in the row view's tag so findViewById runs once per inflated view.
     */
    public class ViewHolder {
        TextView tvStudentName;
        TextView tvOpenvideoType;
        TextView tvStudentEquipment;
        TextView tvAuditStudent;
        TextView tvRewardTitle;
        ImageView ivStudentPen;
        ImageView ivStudentAudio;
        ImageView ivStudentSpeaker;
        ImageView ivStudentMore;
        ImageView icon_gif;
        TextView txt_gift_num;
        View vLineGifReward;
    }

    /**
     * Colours only the first occurrence of searchKey, matched case-sensitively. For example, name
     * "Anna" with key "nn" colours characters 1 to 3. An empty name or key, or no match, returns
     * the name without a span.
     */
    public SpannableString onSetKeyColor(String name) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(searchKey)) {
            if (name.contains(searchKey)) {
                SpannableString sp = new SpannableString(name);
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tk_course_state)),
                        name.indexOf(searchKey), name.indexOf(searchKey) + searchKey.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return sp;
            } else {
                return new SpannableString(name);
            }
        }
        return new SpannableString(name);
    }

    /**
     * Tracks the most recent speaker. The first call just records the user. A tap on the same peer
     * returns false. A different peer gets totalauthority, candraw and canupload revoked on the
     * previous catchUser, but not canshare, and then becomes catchUser.
     */
    private boolean initStatue(RoomUser user) {

        if (user == null) {
            return false;
        }
        if (catchUser == null) {
            catchUser = user;
        } else {
            if (catchUser.getPeerId().equals(user.getPeerId())) {
                return false;
            } else {
                // 取消上一个主讲人的权限
                Map<String, Object> userProperties = new HashMap<String, Object>();
                userProperties.put("totalauthority", false);
                userProperties.put("candraw", false);
                userProperties.put("canupload", false);
                TKRoomManager.getInstance().changeUserProperty(catchUser.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), userProperties);
                catchUser = user;
            }

        }
        return true;
    }

    public static void changStuButtonState() {

    }

    /**
     * Publishes the whiteboard's current document page as a ShowPage message to all users; nothing
     * is sent when there is no current document.
     */
    public void synchronizationShowPage() {
        ShareDoc curFilePage = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (curFilePage != null) {
            JSONObject pageData = Packager.pageSendData(curFilePage);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), pageData.toString(), true,null,null);

        }
    }

    /**
     * Same page message as synchronizationShowPage, sent to the getToExauditor target instead of
     * to all.
     */
    private void showPage() {
        ShareDoc curFilePage = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (curFilePage != null) {
            JSONObject pageData = Packager.pageSendData(curFilePage);
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToExauditor(), pageData.toString(), true,null,null);
        }
    }

}
