/*
 * Turns a list of tag strings into text views for a flow layout. Each item is inflated from the
 * teacher-review tag layout, and its tv_tag text view serves as the holder. Each tag shows its own
 * string. When a review-tag list has been set, every tag also gets the yellow rounded background
 * and the yellow colour selector. When no list is set, the tag keeps the look the layout gives it.
 */
package com.torretix.online.fragment.lesson;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torretix.online.R;
import com.torretix.online.bean.qqe_api.ReviewTagItem;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

import java.util.List;

public class FlowTagAdapterReview extends BaseTagAdapter<String, TextView> {
    List<ReviewTagItem> list=null;
    public FlowTagAdapterReview(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_teacher_review_tag;
    }

    public List<ReviewTagItem> getList(){
        return list;
    }
    public void setList(List<ReviewTagItem> data){
        list=data;
    }
    @Override
    public void convert(TextView holder, String item, int position) {
        try {
            holder.setText(item);

            // Only whether the list is null matters here, and its items are never read. An empty
            // list still switches on the yellow style for every tag.
            if(list==null){
                return;
            }
            holder.setBackground(ResUtils.getDrawable(R.drawable.bg_review_category_rect_round_yellow));
            holder.setTextColor(ContextCompat.getColorStateList(holder.getContext(), R.color.selector_review_category_tag_color_yellow));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TextView newViewHolder(View view) {
        return view.findViewById(R.id.tv_tag);
    }

}
