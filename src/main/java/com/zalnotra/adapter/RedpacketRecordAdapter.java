package com.zalnotra.adapter;

import android.content.Context;

import com.zalnotra.R;
import com.zalnotra.entity.RedpacketRecordBean;

import java.util.List;

/** The list of who opened a red packet, each with the amount they got. */
public class RedpacketRecordAdapter extends BaseRecyclerViewAdapter<RedpacketRecordBean> {

    public RedpacketRecordAdapter(Context context, List<RedpacketRecordBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, RedpacketRecordBean bean, int position) {
        holder.getTextView(R.id.tk_item_redpacket_name).setText(bean.getNickname());
        holder.getTextView(R.id.tk_item_redpacket_num).setText(bean.getPacketNum());
    }
}
