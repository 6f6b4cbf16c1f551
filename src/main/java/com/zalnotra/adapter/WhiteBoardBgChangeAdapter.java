/*
 * Binds each background bean to its picture, its name and, when it is the selected one, a framed
 * border. Taps are forwarded to the subclass's itemClick with the row position. The subclass
 * decides what choosing means, and must update the beans and refresh to move the frame.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.entity.WhiteBoardChangeBean;

import java.util.List;

/** The whiteboard background popup's grid: each background's picture and name, the chosen one framed. */
public abstract class WhiteBoardBgChangeAdapter extends BaseRecyclerViewAdapter<WhiteBoardChangeBean> {

    public WhiteBoardBgChangeAdapter(Context context, List<WhiteBoardChangeBean> data) {
        super(context, data, R.layout.tk_whiteboard_bg_item);
    }

    /** A background was tapped. */
    public abstract void itemClick(int position);

    @Override
    public void onBindData(RecyclerViewHolder holder, WhiteBoardChangeBean bean, int position) {
        ImageView image = holder.RootView.findViewById(R.id.iv_whiteboard_bg);
        image.setImageResource(bean.getWhiteBoardImage());
        // Unselected beans get a null background because a reused holder may still carry the
        // frame.
        image.setBackground(bean.isWhiteBoardSelect() ? mContext.getDrawable(R.drawable.bg_stroke_3997f8_4) : null);
        ((TextView) holder.RootView.findViewById(R.id.tv_whiteboard_bg_name)).setText(bean.getWhiteBoardName());
        // The whole card takes the tap, and the position it reports is the one bound last.
        holder.RootView.setOnClickListener(v -> itemClick(position));
    }
}
