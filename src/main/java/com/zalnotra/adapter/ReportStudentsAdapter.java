package com.zalnotra.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;

import java.util.List;

/** The problem report's list of students to name: each one's name, the chosen one marked. A tap goes to the item listener. */
public class ReportStudentsAdapter extends BaseRecyclerViewAdapter<ReportProblemBean> {

    public ReportStudentsAdapter(Context context, List<ReportProblemBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, ReportProblemBean bean, int position) {
        TextView name = holder.RootView.findViewById(R.id.tk_tv_report_user);
        name.setText(bean.getTitle());
        name.setBackground(bean.isCheck() ? mContext.getDrawable(R.drawable.bg_stroke_3997f8_4) : null);
    }
}
