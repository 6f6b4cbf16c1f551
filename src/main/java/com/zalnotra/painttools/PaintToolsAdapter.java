/*
 * Binds paint-tool icons into a list in which the item at currentPosition shows its selected
 * state. A tap moves currentPosition to that item, forwards the click to mListener and rebinds
 * every row.
 */
package com.zalnotra.painttools;

import android.content.Context;

import com.talmeno.thirdpartysource.glide.load.resource.bitmap.CenterCrop;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.RoundBitmapTransformation;

import java.util.List;

public class PaintToolsAdapter extends BaseRecyclerViewAdapter<PaintTypeBean> {
    /**
     * Starts at 1, so the second item is highlighted before any tap or setCurrentPosition call.
     */
    private int currentPosition = 1;
    private Context context;
    private final RequestOptions options;

    public PaintToolsAdapter(Context context, List<PaintTypeBean> data) {
        super(context, data, R.layout.tk_paint_tools_item);
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.drawable.tk_course_pre_default)
                .error(R.drawable.tk_course_pre_default)
                .transforms(new CenterCrop(), new RoundBitmapTransformation(4, 4));
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the highlight to move.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, PaintTypeBean paintTypeBean, int position ) {

        if (paintTypeBean == null) return;
        holder.setIsRecyclable(false);

        // The current item shows drawableDefault on a selection background when isBackGroundSelect
        // is set, otherwise drawableSelect. Every other item shows drawableDefault with no
        // background.
        if (currentPosition == position) {
            if (paintTypeBean.isBackGroundSelect) {
                holder.getImageView(R.id.tk_image).setImageResource(paintTypeBean.drawableDefault);
                holder.getImageView(R.id.tk_image).setBackground(context.getDrawable(R.drawable.bg_ff3997f8_4));
            } else {
                holder.getImageView(R.id.tk_image).setImageResource(paintTypeBean.drawableSelect);
            }
        } else {
            holder.getImageView(R.id.tk_image).setImageResource(paintTypeBean.drawableDefault);
            holder.getImageView(R.id.tk_image).setBackground(null);
        }

        // Each click updates currentPosition before notifyDataSetChanged, so the rebind highlights
        // the tapped item.
        holder.RootView.setOnClickListener(view -> {
            currentPosition = position;
            if (mListener != null)
                mListener.onItemClick(this, view, position);
            notifyDataSetChanged();
        });
    }
}
