/*
 * Feeds a flow-layout tag list with plain strings: each tag inflates the category tag layout,
 * keeps its tv_tag TextView as the holder and shows the string unchanged.
 */
package com.torretix.online.fragment.reserve;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torretix.online.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_request_category_tag;
    }

    @Override
    public TextView newViewHolder(View view) {
        // The holder is the TextView itself, so convert can set the text directly.
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    public void convert(TextView holder, String text, int position) {
        holder.setText(text);
    }

}
