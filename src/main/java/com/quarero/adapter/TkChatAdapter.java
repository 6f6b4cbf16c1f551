/*
 * Adapts a list of TkImBean items for a recycler view by handing the context, the list and the row
 * layout id to the base adapter.
 */
package com.quarero.adapter;

import android.content.Context;

import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.quarero.model.RoomBean.TkImBean;

import java.util.List;

public class TkChatAdapter extends BaseRecyclerViewAdapter<TkImBean> {

	public TkChatAdapter(Context context, List<TkImBean> list, int layoutId_) {
		super(context, list, layoutId_);
	}

	@Override
	public void onBindData(RecyclerViewHolder holder, TkImBean data, int position) {
		
	}

}
