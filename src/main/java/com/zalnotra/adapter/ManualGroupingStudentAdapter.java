/*
 * Binds each waiting student to a check box that mirrors the bean's checked flag. When the tick
 * changes, the new state is written back to the bean first. The optional listener is then told the
 * row position and the new state.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentBean;

import java.util.List;

/** Manual grouping: the students not in a group yet, each with a tick that picks them for the chosen group. */
public class ManualGroupingStudentAdapter extends BaseRecyclerViewAdapter<ManualGroupingStudentBean> {
    private ManualGroupingStudentAdapterClick click;

    public interface ManualGroupingStudentAdapterClick {
        void itemClick(int pos, boolean isChecked);
    }

    public ManualGroupingStudentAdapter(Context context, List<ManualGroupingStudentBean> data) {
        super(context, data, R.layout.tk_manual_grouping_student_item);
    }

    public void setManualGroupingStudentAdapterClick(ManualGroupingStudentAdapterClick click) {
        this.click = click;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, ManualGroupingStudentBean bean, int position) {
        CheckBox box = holder.RootView.findViewById(R.id.cb_manual_student);
        // The listener is cleared before setChecked. A recycled box still holds the previous row's
        // listener, so without this the bind's own setChecked would flip the old bean and report
        // the old position.
        box.setOnCheckedChangeListener(null);
        box.setText(bean.getNickName());
        box.setChecked(bean.isChecked());
        box.setOnCheckedChangeListener((view, isChecked) -> {
            bean.setChecked(isChecked);
            if (click != null) {
                // position is the one captured when this row was last bound.
                click.itemClick(position, isChecked);
            }
        });
    }
}
