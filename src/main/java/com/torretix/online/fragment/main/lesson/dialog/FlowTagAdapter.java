/*
 * Shows each string item as plain text in a tag from the request-category layout, for XUI's flow
 * tag layout. It keeps no selection or disabled state.
 */
package com.torretix.online.fragment.main.lesson.dialog;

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
    public void convert(TextView textView, String s, int position) {
        textView.setText(s);
    }

    @Override
    public TextView newViewHolder(View view) {
        // Returns null if tv_tag is missing from the layout.
        return view.findViewById(R.id.tv_tag);
    }
}
