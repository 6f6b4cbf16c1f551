/*
 * Reuses the reserve package's FlowTagAdapter but inflates the time-span tag layout. Each string
 * is shown as plain text, without the reserved-time disabling that DialogFlowTagAdapter applies.
 */
package com.torretix.online.fragment.main.lesson.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torretix.online.R;

/**
 * Package-private, so only classes in this dialog package can create it.
 */
class FlowTagAdapterSelectTimeSpan extends com.torretix.online.fragment.reserve.FlowTagAdapter {

    public FlowTagAdapterSelectTimeSpan(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This is the same item layout that DialogFlowTagAdapter uses, so both adapters draw tags
        // the same way.
        return R.layout.adapter_item_my_select_time_span_tag;
    }

    @Override
    public void convert(TextView textView, String s, int position) {
        textView.setText(s);
    }

    @Override
    public TextView newViewHolder(View view) {
        return view.findViewById(R.id.tv_tag);
    }
}
