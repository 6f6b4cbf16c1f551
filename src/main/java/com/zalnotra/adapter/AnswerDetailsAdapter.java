/*
 * Binds the answer statistics' rows from a list of AnswerDetailsBean into the
 * tk_item_answer_details layout. In answered mode a row's answer has its commas removed and is
 * compared with rightOptionString to pick the normal or the error colour and background; otherwise
 * the answer and time are blanked. setRightOptionString and setIsAnsweredSelect do not refresh the
 * list, so they should be set before setData or followed by notifyDataSetChanged.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeno.bean.AnswerDetailsBean;
import com.zalnotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer statistics' list of members: those who answered (name, answer, time; a wrong answer marked) or those
 * who have not (name only).
 */
public class AnswerDetailsAdapter extends BaseAdapter {
    private final Context context;
    private List<AnswerDetailsBean> data = new ArrayList<>();
    /**
     * Compared with answers after their commas are removed, so it must hold the right options
     * without commas, e.g. "AC" rather than "A,C".
     */
    private String rightOptionString = "";
    private boolean isAnsweredSelect = true;

    public AnswerDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AnswerDetailsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the very list given to setData, so the caller's list is cleared too.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setRightOptionString(String rightOptionString) {
        this.rightOptionString = rightOptionString;
    }

    /** Whether the list shows those who answered (true) or those who have not (false). */
    public void setIsAnsweredSelect(boolean isAnsweredSelect) {
        this.isAnsweredSelect = isAnsweredSelect;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below set the texts and the background, leaving
        // nothing from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_answer_details, parent, false);
        }
        AnswerDetailsBean bean = data.get(position);
        TextView name = convertView.findViewById(R.id.amswer_item_details_name);
        TextView answers = convertView.findViewById(R.id.amswer_item_details_answers);
        TextView time = convertView.findViewById(R.id.amswer_item_details_time);
        View root = convertView.findViewById(R.id.rl_root);
        name.setText(bean.getNickname());
        if (isAnsweredSelect) {
            // A null answer counts as empty; "A,C" is shown and compared as "AC".
            String answer = bean.getAnswer() == null ? "" : bean.getAnswer().replace(",", "");
            answers.setText(answer);
            time.setText(bean.getTime());
            // An empty answer equals an empty rightOptionString, so while no right option is set a
            // blank answer shows as right.
            boolean right = answer.equals(rightOptionString);
            answers.setTextColor(context.getColor(right ? R.color.color_4a4b4e : R.color.color_ffeb4e3d));
            root.setBackground(context.getDrawable(right ? R.drawable.tk_answer_item_details_bg : R.drawable.tk_answer_item_details_error_bg));
        } else {
            answers.setText("");
            time.setText("");
            root.setBackground(context.getDrawable(R.drawable.tk_answer_item_details_bg));
        }
        return convertView;
    }
}
