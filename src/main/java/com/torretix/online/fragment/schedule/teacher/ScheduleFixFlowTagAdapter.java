/*
 * Draws one time tag of a flow layout for a single day of a fixed schedule, choosing its look by
 * matching the tag text against the start times of that day's blocks. The first block with the
 * same start time decides the state. An inactive block greys the tag out. An active block that
 * allows ordering leaves it selectable with view tag 0. Any other active block strikes it through
 * and disables it. A tag with no matching block, or any tag when daysBean is null, gets the same
 * grey look as an inactive block.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretix.online.R;
import com.torretix.online.bean.ApiTeacherScheduleFix;
import com.torretix.online.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xutil.display.DensityUtils;

public class ScheduleFixFlowTagAdapter extends BaseTagAdapter<String, LinearLayout> {

    /**
     * The day whose blocks are matched against each tag; it may be null, and then every tag is
     * greyed out.
     */
    ApiTeacherScheduleFix.DaysBean daysBean;

    public ScheduleFixFlowTagAdapter(Context context,ApiTeacherScheduleFix.DaysBean daysBean) {
        super(context);
        this.daysBean = daysBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_tag;
    }

    @Override
    public void convert(LinearLayout holder, String item, int position) {
        final LinearLayout layout = holder.findViewById(R.id.layout_tag);
        // Minimum width is the width from DensityUtils.getScreenWidth() less 20 dp, split six ways, so a row
        // holds about six tags.
        layout.setMinimumWidth((DensityUtils.getScreenWidth() - DensityUtils.dip2px(20)) / 6);

        final TextView textView = holder.findViewById(R.id.tv_tag);
        textView.setText(item);

        boolean hasTime = false;
        if (daysBean != null) {
                // When daysBean is set, getBlocks() and each block's time_from must be non-null.
                // The break below means only the first block with an equal start time counts, and
                // any duplicates are ignored.
                for (ApiTeacherScheduleFix.DaysBean.BlocksBean block: daysBean.getBlocks()) {
                if (block.getTime_from().equals(item)) {
                    hasTime = true;
                    // Any active value other than 1 counts as inactive. The text turns grey and
                    // click listeners are cleared, but the view stays enabled.
                    if(block.getActive()!=1){
                        holder.setTag(1);
                        textView.setEnabled(true);
                        layout.setOnClickListener(null);
                        textView.setOnClickListener(null);
                        textView.setTextColor(getColor(R.color.grey_300));
                    }else{
                        // The literal is compared against the field, so a null field falls into
                        // the struck-through branch instead of throwing.
                        if ("1".equals(block.getCan_order_by_lesson_time_id())) {
                            // Tag 0 on both the holder and the text marks an orderable slot; every
                            // other path stores 1.
                            holder.setTag(0);
                            textView.setTag(0);
                            textView.setEnabled(true);
                        } else {
                            holder.setTag(1);
                            textView.setTag(1);
                            layout.setOnClickListener(null);
                            textView.setOnClickListener(null);
                            textView.setEnabled(false);
                            // setFlags replaces all paint flags with strike-through alone, and the
                            // disabled state also applies the disabled text colour.
                            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                    break;
                }
            }
        }
        // Covers a null day and a day with no block at this time; both are styled like an inactive
        // block.
        if(!hasTime){
            holder.setTag(1);
            textView.setEnabled(true);
            layout.setOnClickListener(null);
            textView.setOnClickListener(null);
            textView.setTextColor(getColor(R.color.grey_300));
        }
    }

    @Override
    public LinearLayout newViewHolder(View view) {
        return view.findViewById(R.id.layout_tag);
    }
}
