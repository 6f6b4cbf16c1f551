package com.zalnotra.toolcase.minimize;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/** The tools tray's list: each folded tool's name and state line; a tap brings the tool back. */
public class MinimizeToolsAdapter extends BaseRecyclerViewAdapter<MinimizeToolsBean> {
    private AdapterListener listener;

    public interface AdapterListener {
        void onAdapterClick(MinimizeToolsBean bean);

        /** The tray was dragged to a new place on the screen. */
        void onAdapterMove(int offsetX, int offsetY);
    }

    public MinimizeToolsAdapter(Context context, List<MinimizeToolsBean> data) {
        super(context, data, R.layout.tk_minimize_tools_item);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, MinimizeToolsBean bean, int position) {
        ((TextView) holder.RootView.findViewById(R.id.tk_tv_tools_name)).setText(bean.toolsTitle);
        TextView content = holder.RootView.findViewById(R.id.tk_tv_tools_content);
        content.setVisibility(TextUtils.isEmpty(bean.toolsContent) ? View.GONE : View.VISIBLE);
        content.setText(bean.toolsContent);
        holder.RootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdapterClick(bean);
            }
        });
    }
}
