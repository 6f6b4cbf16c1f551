/*
 * Feeds an ExpandableListView with one group per entry of groups and, under it, the answer records
 * in the matching inner list of answerDetailsBeans, so both lists must have the same length and
 * order. Group rows show the name, an arrow that follows the expanded state and the share of
 * correct records as a percentage. Child rows show nickname, answer with commas dropped and time,
 * colored as right or wrong by comparing the answer with the string set through
 * setRightOptionString. Rows are recycled through holders stored in the view tag.
 */
package com.zalnotra.toolcase.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.bean.AnswerDetailsBean;
import com.zalnotra.R;

import java.util.List;

public class AnswerGroupAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group titles; index i pairs with answerDetailsBeans.get(i).
     */
    private List<String> groups;
    private List<List<AnswerDetailsBean>> answerDetailsBeans;
    /**
     * Expected answer in comma-free form. It stays null until setRightOptionString is called, and
     * while it is null every child row is styled as wrong.
     */
    private String rightOptionString;

    public AnswerGroupAdapter(Context mContext, List<String> groups, List<List<AnswerDetailsBean>> answerDetailsBeans) {
        this.mContext = mContext;
        this.groups = groups;
        this.answerDetailsBeans = answerDetailsBeans;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return answerDetailsBeans.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answerDetailsBeans.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are the positions themselves, which hasStableIds declares stable.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row gets its holder stored as the view tag; a recycled row reads it back instead
        // of searching its views again.
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_answer_details_group, null, false);
            holder = new GroupViewHolder();
            holder.amswer_item_group_ic = convertView.findViewById(R.id.amswer_item_group_ic);
            holder.amswer_item_group_name = convertView.findViewById(R.id.amswer_item_group_name);
            holder.amswer_item_group_correct = convertView.findViewById(R.id.amswer_item_group_correct);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        int correctAnswerNumber = 0;
        double correctRate = 0;
        // Counts records flagged correct in this group. For example, 3 correct of 4 gives 300 / 4
        // = 75.0, shown as "75.00%".
        if (answerDetailsBeans.size() > 0) {
            for (AnswerDetailsBean answerDetailsBean : answerDetailsBeans.get(groupPosition)) {
                if (answerDetailsBean.isCorrect()) {
                    correctAnswerNumber += 1;
                }
            }
        }
        // An empty group keeps the rate at 0 and shows "0.00%", so no division by zero occurs.
        if (answerDetailsBeans.size() > 0 && answerDetailsBeans.get(groupPosition).size() > 0) {
            correctRate = (double) (correctAnswerNumber * 100) / (double) answerDetailsBeans.get(groupPosition).size();
        }
        holder.amswer_item_group_correct.setText(String.format("%.2f", correctRate) + "%");
        holder.amswer_item_group_name.setText(groups.get(groupPosition));
        holder.amswer_item_group_ic.setImageResource(isExpanded ? R.drawable.tk_amswer_group_down : R.drawable.tk_amswer_group_ic_right);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChileViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_item_answer_details, null, false);
            holder = new ChileViewHolder();
            holder.rlRoot = convertView.findViewById(R.id.rl_root);
            holder.amswer_item_details_name = convertView.findViewById(R.id.amswer_item_details_name);
            holder.amswer_item_details_answers = convertView.findViewById(R.id.amswer_item_details_answers);
            holder.amswer_item_details_time = convertView.findViewById(R.id.amswer_item_details_time);
            convertView.setTag(holder);
        } else {
            holder = (ChileViewHolder) convertView.getTag();
        }
        holder.amswer_item_details_name.setText(answerDetailsBeans.get(groupPosition).get(childPosition).getNickname());
        // Commas are removed before comparison, so "A,B" becomes "AB" and must equal
        // rightOptionString exactly, including letter order.
        String answer = answerDetailsBeans.get(groupPosition).get(childPosition).getAnswer().replace(",", "");
        holder.amswer_item_details_answers.setText(answer);
        // Matching answers get the dark text and normal background; anything else, including any
        // answer compared with a null rightOptionString, gets the red text and error background.
        if (answer.equals(rightOptionString)) {
            holder.amswer_item_details_answers.setTextColor(mContext.getColor(R.color.color_4a4b4e));
            holder.rlRoot.setBackground(mContext.getDrawable(R.drawable.tk_answer_item_details_bg));
        } else {
            holder.amswer_item_details_answers.setTextColor(mContext.getColor(R.color.color_ffeb4e3d));
            holder.rlRoot.setBackground(mContext.getDrawable(R.drawable.tk_answer_item_details_error_bg));
        }
        holder.amswer_item_details_time.setText(answerDetailsBeans.get(groupPosition).get(childPosition).getTime());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Child rows read this value only when bound, so rows already drawn keep their colors until
     * the list rebinds them.
     */
    public void setRightOptionString(String rightOptionString) {
        this.rightOptionString = rightOptionString;
    }

    /**
     * Caches the three group-row views found when the row is inflated.
     */
    public class GroupViewHolder {
        ImageView amswer_item_group_ic;
        TextView amswer_item_group_name;
        TextView amswer_item_group_correct;
    }

    /**
     * Caches the child-row root and its three text views for recycled rows.
     */
    public class ChileViewHolder {
        RelativeLayout rlRoot;
        TextView amswer_item_details_name;
        TextView amswer_item_details_answers;
        TextView amswer_item_details_time;
    }
}
