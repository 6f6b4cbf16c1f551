/*
 * Binds one row per group in the random-grouping detail list. Each row gets a title, a member
 * count, a flow of student nicknames and two toggle buttons: join or exit discussion, and view or
 * exit view. Each bind runs initVisibility, initData and initOnClick in that order. initVisibility
 * recomputes isContainUnGrouped, which the click handlers later read to turn a row position into a
 * group number. initData also shows or hides the synchronize-teacher CheckBox and TextView, which
 * the caller owns; they are visible only while no group has sidelines state 1. Button taps report
 * to the clickItem callback and publish or delete a "DiscussionOrView" room message; the beans'
 * own states are not changed here.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.thirdpartysource.flexbox.FlexboxLayout;
import com.zalnotra.R;
import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.zalnotra.toolcase.groups.UnGroupedPopupWindow;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机分组详细信息页面的adapter
 */
public class RandomGroupingDetailsAdapter extends RecyclerView.Adapter<RandomGroupingDetailsAdapter.MyRecyclerHolder> {
    /**
     * Context used to inflate rows, read strings, colours and drawables, and build the student
     * name views.
     */
    private Context mContent;
    private List<RandomGroupingDetailsBean> list;
    private View view;
    /**
     * Recomputed on every bind, so it is true only while some group has the id "unGrouped".
     */
    private boolean isContainUnGrouped = false;
    /**
     * Owned by the enclosing screen and passed in through the constructor; every row bind rewrites
     * their visibility.
     */
    private CheckBox cb_synchronize_teacher;
    private TextView tv_synchronize_teacher;
    /**
     * Must be set through setClick before a discussion or view button is tapped, because both
     * handlers call it directly.
     */
    private clickItem click = null;
    private int showSynchronizeButton = 0;//未在旁听的小组数量，全部未旁听时显示同步主讲人的按钮

    public RandomGroupingDetailsAdapter(Context mContent, List<RandomGroupingDetailsBean> list, CheckBox cb_synchronize_teacher, TextView tv_synchronize_teacher) {
        this.mContent = mContent;
        this.list = list;
        this.cb_synchronize_teacher = cb_synchronize_teacher;
        this.tv_synchronize_teacher = tv_synchronize_teacher;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * adapter点击回调事件
     */
    public interface clickItem {
        /**
         * type is 0 for the discussion button and 1 for the view button. isChecked is true when
         * entering and false when leaving. groupId is the group number derived from the row
         * position, not the bean's groupId string. groupName is the title text currently shown in
         * the row.
         */
        void operationItem(int position, int type, boolean isChecked, int groupId, String groupName);
    }

    public void setClick(clickItem click) {
        this.click = click;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") int position) {
        // The handlers attached last read isContainUnGrouped when they are tapped, so they use
        // whatever value the most recent bind computed.
        initVisibility(holder, position);
        initData(holder, position);
        initOnClick(holder, position);
    }


    /**
     * 对View的各种状态进行初始化
     */
    private void initVisibility(MyRecyclerHolder holder, int row_index) {
        // The whole list is scanned on every row bind. A group with the id "unGrouped" at any
        // index sets the flag, but the layout below treats row 0 as that ungrouped row.
        isContainUnGrouped = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupId().equals("unGrouped")) {
                isContainUnGrouped = true;
            }
        }
        // When the language string is empty, the title and count are not set, so a recycled holder
        // keeps its previous texts.
        String language = GetSystenLanguageUtil.getSysytemLanguage(mContent);
        if (isContainUnGrouped) {
            if (!TextUtils.isEmpty(language)){
                // Example with an ungrouped row: row 0 shows the ungrouped label. Row 2 shows "2"
                // followed by the group string in zh-CN or zh-TW, and the group string, a space
                // and "2" otherwise. Real groups are therefore numbered from 1 starting at row 1.
                if (row_index == 0) {
                    holder.group_name_item.setText(mContent.getString(R.string.ungrouped));
                    holder.group_name_item_num.setText("(" + list.get(row_index).getStudentData().size() + ")");
                } else {
                    if (language.contains("zh-CN") || language.contains("zh-TW")) {//zh-CN zh-TW
                        holder.group_name_item.setText(row_index + mContent.getString(R.string.group));
                        holder.group_name_item_num.setText("(" + list.get(row_index).getStudentData().size() + ")");
                    } else {
                        holder.group_name_item.setText(mContent.getString(R.string.group) + " " + row_index);
                        holder.group_name_item_num.setText("(" + list.get(row_index).getStudentData().size() + ")");
                    }
                }
            }
            // The ungrouped row shows only the question CheckBox and never the two buttons. Other
            // rows show both buttons together only when the bean's isShowButton is true.
            if (row_index == 0) {
                holder.cb_random_group_question.setVisibility(View.VISIBLE);
                holder.group_view_item.setVisibility(View.GONE);
                holder.group_join_discussion_item.setVisibility(View.GONE);
            } else {
                holder.cb_random_group_question.setVisibility(View.GONE);
                if (list.get(row_index).isShowButton()) {
                    holder.group_view_item.setVisibility(View.VISIBLE);
                    holder.group_join_discussion_item.setVisibility(View.VISIBLE);
                } else {
                    holder.group_view_item.setVisibility(View.GONE);
                    holder.group_join_discussion_item.setVisibility(View.GONE);
                }

            }
        } else {
            if (!TextUtils.isEmpty(language)){
                if (language.contains("zh-CN") || language.contains("zh-TW")) {//zh-CN zh-TW
                    // Java adds row_index + 1 before concatenating with the string, so row 0 reads
                    // "1" followed by the group string. Without an ungrouped row, numbering
                    // therefore starts at 1 from row 0.
                    holder.group_name_item.setText(row_index + 1 + mContent.getString(R.string.group));
                    holder.group_name_item_num.setText("(" + list.get(row_index).getStudentData().size() + ")");
                } else {
                    holder.group_name_item.setText(mContent.getString(R.string.group) + " " + (row_index + 1));
                    holder.group_name_item_num.setText("(" + list.get(row_index).getStudentData().size() + ")");
                }
            }
            if (list.get(row_index).isShowButton()) {
                holder.group_view_item.setVisibility(View.VISIBLE);
                holder.group_join_discussion_item.setVisibility(View.VISIBLE);
            } else {
                holder.group_view_item.setVisibility(View.GONE);
                holder.group_join_discussion_item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 填充View中填入的数据
     */
    private void initData(MyRecyclerHolder holder, int row_index) {
        // Holders are recycled, so the previous group's name views are removed before this group's
        // are added.
        holder.fl_group_student_name_item.removeAllViews();
        // A state of 0 shows the join style; any other value shows the exit text with white text
        // on the alternate background. The view button below follows the same rule with its
        // sidelines state.
        if (list.get(row_index).getParticipateDiscussionState() == 0){
            holder.group_join_discussion_item.setText(mContent.getString(R.string.join_discussion));
            holder.group_join_discussion_item.setTextColor(mContent.getColor(R.color.tk_color_3997F8));
            holder.group_join_discussion_item.setBackground(mContent.getDrawable(R.drawable.bg_e4f2ff_26));
        }else {
            holder.group_join_discussion_item.setText(mContent.getString(R.string.exit_discussion));
            holder.group_join_discussion_item.setTextColor(mContent.getColor(R.color.white));
            holder.group_join_discussion_item.setBackground(mContent.getDrawable(R.drawable.bg_eb4e3d_26));
        }
        if (list.get(row_index).getSidelinesState() == 0){
            holder.group_view_item.setText(mContent.getString(R.string.view));
            holder.group_view_item.setTextColor(mContent.getColor(R.color.tk_color_3997F8));
            holder.group_view_item.setBackground(mContent.getDrawable(R.drawable.bg_e4f2ff_26));
        }else {
            holder.group_view_item.setText(mContent.getString(R.string.exit_view));
            holder.group_view_item.setTextColor(mContent.getColor(R.color.white));
            holder.group_view_item.setBackground(mContent.getDrawable(R.drawable.bg_eb4e3d_26));
        }
        // Starts from the group count and subtracts one for each group in sidelines state 1.
        // Example: 4 groups with one being viewed gives 3, which is not 4, so the synchronize
        // controls are hidden. The count covers the whole list, so any row's bind gives the same
        // result.
        showSynchronizeButton = list.size();
        for (int i = 0; i < list.size(); i++) {//如果有正在旁听的小组，则不显示同步主讲人按钮
            if (list.get(i).getSidelinesState() == 1) {
                showSynchronizeButton = showSynchronizeButton - 1;
            }
        }

        if (showSynchronizeButton == list.size()) {
            cb_synchronize_teacher.setVisibility(View.VISIBLE);
            tv_synchronize_teacher.setVisibility(View.VISIBLE);
        } else {
            cb_synchronize_teacher.setVisibility(View.GONE);
            tv_synchronize_teacher.setVisibility(View.GONE);
        }
        // Each nickname gets its own TextView inside a vertical LinearLayout, which is added to
        // the flexbox. Only the 15dp left margin is converted with dp2px; the padding and the
        // other margins are raw 10px values.
        for (int j = 0; j < list.get(row_index).getStudentData().size(); j++) {
            TextView student_name_item = new TextView(mContent);
            student_name_item.setPadding(10, 10, 10, 10);
            student_name_item.setText(list.get(row_index).getStudentData().get(j).getNickName());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(KeyBoardUtil.dp2px(mContent, 15), 10, 0, 10);
            student_name_item.setLayoutParams(lp);
            LinearLayout ll_box = new LinearLayout(mContent);
            ll_box.setOrientation(LinearLayout.VERTICAL);
            ll_box.addView(student_name_item);

            holder.fl_group_student_name_item.addView(ll_box);
        }
    }

    /**
     * 设置点击事件
     */
    private void initOnClick(MyRecyclerHolder holder, int position) {
        // A new listener is attached on each bind, and it creates its popup only on the first
        // check. When the popup reports a dismiss, the box is unchecked, which re-enters this
        // listener with false and calls closePop.
        holder.cb_random_group_question.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private UnGroupedPopupWindow unGroupedPopupWindow;
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (unGroupedPopupWindow == null) {
                        unGroupedPopupWindow = new UnGroupedPopupWindow(mContent) {
                            @Override
                            public void dismissListener() {
                                holder.cb_random_group_question.setChecked(false);
                            }
                        };
                    }
                    unGroupedPopupWindow.showUnGroupedPopupWindow(holder.cb_random_group_question);
                } else {
                    if (unGroupedPopupWindow != null) {
                        unGroupedPopupWindow.closePop();
                    }
                }
            }
        });

        holder.group_join_discussion_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state and groupId are read from the bean when tapped, but position is the
                // one captured when the row was bound.
                int participateDiscussionState = list.get(position).getParticipateDiscussionState();
                String groupId = list.get(position).getGroupId();
                // The payload tells receivers which action this is and which group it concerns.
                JSONObject jsonObjectPublishFile = new JSONObject();
                try {
                    jsonObjectPublishFile.put("type", "discussion");
                    jsonObjectPublishFile.put("groupid", groupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Group number example: position 2 gives 3 when there is no ungrouped row,
                // matching the "3" title, and 2 when row 0 is the ungrouped row.
                if (participateDiscussionState == 0) {
                    click.operationItem(position, 0, true, position + (isContainUnGrouped ? 0 : 1),holder.group_name_item.getText().toString());
                    // Entering discussion publishes the payload under the name "DiscussionOrView"
                    // to the target from getToAll. Leaving deletes a message by that same name,
                    // and so does leaving view mode below.
                    TKRoomManager.getInstance().pubMsg("DiscussionOrView", "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(),
                            jsonObjectPublishFile.toString(), true, "ClassBegin", null);
                } else {
                    click.operationItem(position, 0, false, position + (isContainUnGrouped ? 0 : 1),holder.group_name_item.getText().toString());
                    TKRoomManager.getInstance().delMsg("DiscussionOrView", "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(),
                            null);
                }
            }
        });


        holder.group_view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sideLineState = list.get(position).getSidelinesState();
                String groupId = list.get(position).getGroupId();
                JSONObject jsonObjectPublishFile = new JSONObject();
                try {
                    jsonObjectPublishFile.put("type", "view");
                    jsonObjectPublishFile.put("groupid", groupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Entering view also deletes the "SynchronizeTeacherAV" message, in line with
                // initData hiding the synchronize controls while any group is being viewed.
                if (sideLineState == 0) {
                    click.operationItem(position, 1, true, position + (isContainUnGrouped ? 0 : 1),holder.group_name_item.getText().toString());
                    TKRoomManager.getInstance().pubMsg("DiscussionOrView", "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(),
                            jsonObjectPublishFile.toString(), true, "ClassBegin", null);
                    TKRoomManager.getInstance().delMsg("SynchronizeTeacherAV", "SynchronizeTeacherAV", RoomPubMsgToIdUtil.getInstance().getToAll(), null);
                } else {
                    click.operationItem(position, 1, false, position + (isContainUnGrouped ? 0 : 1),holder.group_name_item.getText().toString());
                    TKRoomManager.getInstance().delMsg("DiscussionOrView", "DiscussionOrView", RoomPubMsgToIdUtil.getInstance().getToAll(),
                            null);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the latest inflated row is kept in this field; the returned holder keeps its own.
        view = LayoutInflater.from(mContent).inflate(R.layout.random_grouping_details_adapter, parent, false);
        return new MyRecyclerHolder(view);
    }


    /**
     * Caches the row's views once per inflated row; the comments beside each field give its role.
     */
    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private final TextView group_name_item;//小组的名称
        private final TextView group_name_item_num;//小组的人数
        private final TextView group_view_item;//进入或退出旁听按钮
        private final TextView group_join_discussion_item;//加入或退出讨论按钮
        private final FlexboxLayout fl_group_student_name_item;//小组中包含的学生名字区域
        private final CheckBox cb_random_group_question;//未分组时显示提示弹窗的CheckBox

        public MyRecyclerHolder(View rootView) {
            super(rootView);
            group_name_item = rootView.findViewById(R.id.group_name_item);
            group_name_item_num = rootView.findViewById(R.id.group_name_item_num);
            group_view_item = rootView.findViewById(R.id.group_view_item);
            group_join_discussion_item = rootView.findViewById(R.id.group_join_discussion_item);
            fl_group_student_name_item = rootView.findViewById(R.id.fl_group_student_name_item);
            cb_random_group_question = rootView.findViewById(R.id.cb_random_group_question);
        }

    }
}
