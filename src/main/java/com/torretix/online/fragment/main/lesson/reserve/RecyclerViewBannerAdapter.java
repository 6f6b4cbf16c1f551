/*
 * Fills banner cards for curriculum entries with the name, a lesson time label, study progress and
 * a cover image. A non-empty image path is loaded through an ImageLoader, with a placeholder
 * drawable and a disk cache strategy chosen by the enableCache flag. If no loader has been set, a
 * GlideImageLoader is created on first use. An empty path shows only the placeholder. Setters
 * return the adapter so calls can be chained, and both the image and the card pass clicks by
 * position to an optional listener.
 */
package com.torretix.online.fragment.main.lesson.reserve;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torretix.online.R;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.master.lesson.Time;
import com.torretix.online.widget.glide.GlideImageLoader;
import com.torretix.online.widget.glide.ImageLoader;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import java.util.List;

public class RecyclerViewBannerAdapter extends BaseRecyclerAdapter<Curriculum> {

    /**
     * Used as the loading placeholder and as the image when there is no path; bindData reloads it
     * from the class_image resource on every bind.
     */
    private Drawable mColorDrawable;

    private ImageLoader mImageLoader;

    /**
     * True by default, which selects DiskCacheStrategy.RESOURCE; false selects NONE.
     */
    private boolean mEnableCache = true;


    /**
     * Builds a GlideImageLoader only when no loader is set yet, then keeps returning that same
     * one.
     */
    private ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new GlideImageLoader();
        }
        return mImageLoader;
    }

    public RecyclerViewBannerAdapter() {

    }

    /**
     * Read inside bindData, so a change applies to cards bound after the call.
     */
    public RecyclerViewBannerAdapter enableCache(boolean enableCache) {
        mEnableCache = enableCache;
        return this;
    }

    public boolean getEnableCache(){
        return mEnableCache;
    }

    public RecyclerViewBannerAdapter(List<Curriculum> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.adapter_recycler_view_banner_curriculum_item;
    }

    public RecyclerViewBannerAdapter setColorDrawable(ColorDrawable drawable) {
        mColorDrawable = drawable;
        return this;
    }

    public RecyclerViewBannerAdapter setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, Curriculum item) {

        mColorDrawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.class_image);
        CardView itemView = holder.findViewById(R.id.item_view);
        ImageView ivItem = holder.findViewById(R.id.iv_item);
        holder.text(R.id.tv_curriculum_name,item.getName());
        // The lesson time id is turned into display text by Time.getIdToName.
        holder.text(R.id.tv_curriculum_lesson_time, Time.getIdToName(item.getLesson_time_id()));

        HorizontalProgressView hpvEnglish = holder.findViewById(R.id.hpv_english);
        int studyPage = item.getCurriculum_study_page();
        int totalPage = item.getCurriculum_total_page();
        // Shows progress as studied over total pages, for example "3/12".
        holder.text(R.id.tv_curriculum_progress,(""+studyPage+"/"+totalPage));
        // The float cast stops integer division: 3 of 12 pages gives 0.25 times 100, which is 25,
        // where int division would give 0.
        hpvEnglish.setProgress(((float) studyPage/totalPage)*100);


        String imageFile = item.getImage_file();
        // A null or empty path skips the loader and shows the placeholder straight away.
        if (!TextUtils.isEmpty(imageFile)) {
            getImageLoader().displayImage(ivItem.getContext(), imageFile, ivItem, mColorDrawable, mEnableCache ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE);
        } else {
            ivItem.setImageDrawable(mColorDrawable);
        }

        // The image and the card report the same position, so a tap on either has the same effect.
        ivItem.setOnClickListener(v -> {
            if (mOnBannerItemClickListener != null) {
                mOnBannerItemClickListener.onItemClick(position);
            }
        });

        itemView.setOnClickListener(v -> {
            if (mOnBannerItemClickListener != null) {
                mOnBannerItemClickListener.onItemClick(position);
            }
        });
    }

    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    /**
     * Returns this so calls can be chained; passing null turns click reporting off.
     */
    public RecyclerViewBannerAdapter setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
        return this;
    }

}
