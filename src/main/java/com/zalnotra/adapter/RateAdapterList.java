/*
 * Shows one text row per speed and sets the selected state only on the row at selectPosition. The
 * look of the chosen row comes from the view's selected state.
 */
package com.zalnotra.adapter;

import android.content.Context;

import com.zalnotra.R;

import java.util.List;

/**
 * Playback speed list: one text row a speed, the chosen one shown selected.
 */
public class RateAdapterList extends BaseRecyclerViewAdapter<String> {

    /**
     * Starts on the first row; an index past the list's end marks no row.
     */
    private int selectPosition = 0;

    public RateAdapterList(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is needed because both the previously chosen row and the new one must
        // rebind.
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, String rate, int position) {
        holder.getTextView(R.id.tv_rate).setText(rate);
        holder.getTextView(R.id.tv_rate).setSelected(selectPosition == position);
    }
}
