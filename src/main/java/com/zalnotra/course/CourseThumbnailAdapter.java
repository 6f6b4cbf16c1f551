/*
 * Shows one thumbnail row per DocThumbnailBean at a fixed height, loading each image through Glide
 * and labelling it with its page number. The row at the zero-based current position gets a
 * highlighted border and label color. A tap stores the new position, reports it to the base
 * adapter's item listener, then rebinds every row so the highlight moves.
 */
package com.zalnotra.course;

import android.content.Context;
import android.view.View;

import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.resource.bitmap.FitCenter;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.RoundBitmapTransformation;

import java.util.List;

public class CourseThumbnailAdapter extends BaseRecyclerViewAdapter<DocThumbnailBean> {
    /**
     * Shared by every row: the same default drawable serves as placeholder and error image, and
     * each bitmap is fitted before RoundBitmapTransformation runs.
     */
    private final RequestOptions options;
    private int currentPosition = 0;
    private Context context;

    /**
     * Pixel height forced onto every thumbnail image, computed by the caller.
     */
    private int docHeight;
    public CourseThumbnailAdapter(Context context, List<DocThumbnailBean> itemData, int docHeight) {
        super(context, itemData, R.layout.tk_course_thumbnail_item);
        this.docHeight = docHeight;
        this.context = context;
        options = new RequestOptions().placeholder(R.drawable.tk_course_pre_default).error(R.drawable.tk_course_pre_default)
                .transforms(new FitCenter(), new RoundBitmapTransformation(4,4));

    }
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public void onBindData(RecyclerViewHolder viewHolder, DocThumbnailBean item, int position) {
        if (item == null) return;
        // Holders stay out of recycling because the click listener below captures this bind's
        // position.
        viewHolder.setIsRecyclable(false);
        viewHolder.getImageView(R.id.tk_iv_thumbnail).getLayoutParams().height = docHeight;
        if (currentPosition == position) {
            //背景有边框
            viewHolder.getImageView(R.id.tk_iv_thumbnail).setBackground(context.getDrawable(R.drawable.bg_stroke_3997f8_4));
            viewHolder.getTextView(R.id.tk_tv_position).setTextColor(context.getColor(R.color.colourless));
        } else {
            viewHolder.getImageView(R.id.tk_iv_thumbnail).setBackground(context.getDrawable(R.drawable.bg_stroke_e9e9e9_4));
            viewHolder.getTextView(R.id.tk_tv_position).setTextColor(context.getColor(R.color.color_99232325));
        }
        viewHolder.getTextView(R.id.tk_tv_position).setText(String.valueOf(item.getPage()));
        Glide.with(mContext).load(item.getThumbnailUrl())
                .apply(options).into(viewHolder.getImageView(R.id.tk_iv_thumbnail));

        viewHolder.RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;
                // The inherited listener is called without a null check, so it must be set before
                // the first tap.
                mListener.onItemClick(CourseThumbnailAdapter.this, view, position);
                // A full refresh is needed because both the old and the new highlighted rows
                // change.
                notifyDataSetChanged();
            }
        });
    }
}
