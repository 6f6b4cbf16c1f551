/*
 * Binds each group card, or a lone add-group label when the bean is flagged as the add button.
 * Every action is handed to the OnClickItem listener with the row position, so the caller changes
 * the data and refreshes the list. A card shows its 1-based number and student count, a menu for
 * delete and clear, and one text view per student, rebuilt on every bind. Only the picked group
 * gets the blue background, white text and per-student remove taps.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;

import java.util.List;

/**
 * Manual grouping: the groups made so far, the last row being the add-group button. A tap picks a group (the ticked
 * students go into it); its menu deletes or clears it; in the picked group each student can be taken out again.
 */
public class ManualGroupingStudentDetailsAdapter extends BaseRecyclerViewAdapter<ManualGroupingStudentDetailsBean> {
    private OnClickItem onClickItem;

    public interface OnClickItem {
        void addGroup();

        void detailsItemClick(int pos);

        /** Takes the student at this place out of the picked group. */
        void delGroupStudent(int studentPos);

        void delGroup(int pos);

        void showPop(int pos, boolean isShow);

        void clearGroup(int pos);
    }

    public ManualGroupingStudentDetailsAdapter(Context context, List<ManualGroupingStudentDetailsBean> data) {
        super(context, data, R.layout.tk_manual_grouping_details_item);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, ManualGroupingStudentDetailsBean bean, int position) {
        View root = holder.RootView;
        TextView add = root.findViewById(R.id.tv_manual_add_group);
        View title = root.findViewById(R.id.ll_manual_group_title);
        View menu = root.findViewById(R.id.ll_manual_group_menu);
        LinearLayout students = root.findViewById(R.id.ll_manual_group_students);
        // Student views are built anew on each bind, so a recycled card must be emptied first or
        // it would keep the previous group's names.
        students.removeAllViews();
        if (bean.isAddButton()) {
            add.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            menu.setVisibility(View.GONE);
            add.setOnClickListener(v -> onClickItem.addGroup());
            // The holder may last have shown a picked group. Clearing the root's click and
            // background stops that card tap and blue fill from carrying over to the add row.
            root.setOnClickListener(null);
            root.setBackground(null);
            return;
        }
        add.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        menu.setVisibility(bean.isShowPop() ? View.VISIBLE : View.GONE);
        // Clearing the background for an unpicked group is needed because holders are reused.
        root.setBackground(bean.isCheckGroup() ? mContext.getDrawable(R.drawable.bg_1f6fd0_4) : null);
        int textColor = mContext.getColor(bean.isCheckGroup() ? R.color.white : R.color.color_4a4b4e); // white on the picked group's blue, dark on the window's grey
        ((TextView) root.findViewById(R.id.tv_manual_group_name)).setTextColor(textColor);
        ((TextView) root.findViewById(R.id.tv_manual_group_more)).setTextColor(textColor);
        // A null student list counts as zero, and the loop below then adds nothing. For example,
        // position 2 with no list gets the number 3 and the count 0 in its title.
        int count = bean.getList() == null ? 0 : bean.getList().size();
        ((TextView) root.findViewById(R.id.tv_manual_group_name)).setText(
                mContext.getString(R.string.group) + " " + (position + 1) + " (" + count + ")");
        root.setOnClickListener(v -> onClickItem.detailsItemClick(position));
        // The more button asks the listener to flip the menu by passing the opposite of the bean's
        // current flag. The menu only changes once the bean is updated and the list rebound.
        root.findViewById(R.id.tv_manual_group_more).setOnClickListener(v -> onClickItem.showPop(position, !bean.isShowPop()));
        root.findViewById(R.id.tv_manual_delete_group).setOnClickListener(v -> onClickItem.delGroup(position));
        root.findViewById(R.id.tv_manual_clear_group).setOnClickListener(v -> onClickItem.clearGroup(position));
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each student's lambda keeps its own index.
            final int studentPos = i;
            TextView name = new TextView(mContext);
            name.setTextColor(textColor);
            name.setPadding(12, 4, 12, 4);
            // Only in the picked group does a name carry the remove label and a tap that reports
            // the student's index within this group's list.
            if (bean.isCheckGroup()) {
                name.setText(bean.getList().get(i).getNickNameDetails() + "  " + mContext.getString(R.string.tk_manual_remove_student));
                name.setOnClickListener(v -> onClickItem.delGroupStudent(studentPos));
            } else {
                name.setText(bean.getList().get(i).getNickNameDetails());
            }
            students.addView(name);
        }
    }
}
