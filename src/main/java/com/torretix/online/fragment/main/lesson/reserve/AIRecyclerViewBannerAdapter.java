/*
 * Fills one banner card per AI writing lesson. The lesson's writing type picks a label string and
 * a left-side icon for the type text, then the title and creation time are filled in. Card clicks
 * go, with the bound position, to a listener set through setOnBannerItemClickListener. Until a
 * listener is set, clicks do nothing. Every item uses the same layout, so getItemLayoutId ignores
 * its argument.
 */
package com.torretix.online.fragment.main.lesson.reserve;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torretix.online.R;
import com.torretix.online.bean.MyAILessonBean;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

import java.util.List;

public class AIRecyclerViewBannerAdapter extends BaseRecyclerAdapter<MyAILessonBean.Data.Lesson> {


    @Override
    public int getItemLayoutId(int i) {
        return R.layout.adapter_recycler_view_banner_ai_curriculum_item;
    }

    /**
     * Creates the adapter without passing any lesson list to the base class.
     */
    public AIRecyclerViewBannerAdapter() {

    }
    public AIRecyclerViewBannerAdapter(List<MyAILessonBean.Data.Lesson> data) {
        super(data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, MyAILessonBean.Data.Lesson item) {
        // A null lesson returns at once, so nothing in this holder is rewritten.
        if (item == null) {
            return;
        }

        CardView itemView = holder.findViewById(R.id.item_view);
        TextView tvType = holder.findViewById(R.id.tv_type);
        // Stays null when the type matches none of the five values below, so the
        // setCompoundDrawables call clears any icon left over from an earlier binding.
        Drawable drawableLeft  = null;

        // TextUtils.equals is null-safe and case-sensitive, so a null type or a different casing
        // such as "dialogue" falls through every branch.
        if (TextUtils.equals(item.getTypeOfWriting(), "Dialogue")) {
            holder.text(R.id.tv_type,R.string.AI_type_Dialogue);
            drawableLeft = tvType.getContext().getDrawable(R.drawable.ai_discuss);
        }else if (TextUtils.equals(item.getTypeOfWriting(), "Email")) {
            holder.text(R.id.tv_type,R.string.AI_type_Email);
            drawableLeft = tvType.getContext().getDrawable(R.drawable.ai_email);
        }else if (TextUtils.equals(item.getTypeOfWriting(), "Essay")) {
            holder.text(R.id.tv_type,R.string.AI_type_Essay);
            drawableLeft = tvType.getContext().getDrawable(R.drawable.ai_article);
        }else if (TextUtils.equals(item.getTypeOfWriting(), "Speech")) {
            holder.text(R.id.tv_type,R.string.AI_type_Speech);
            drawableLeft = tvType.getContext().getDrawable(R.drawable.ai_speech);
        }else if (TextUtils.equals(item.getTypeOfWriting(), "Report")) {
            holder.text(R.id.tv_type,R.string.AI_type_Report);
            drawableLeft = tvType.getContext().getDrawable(R.drawable.ai_report);
        }

        // setCompoundDrawables draws a drawable only at its set bounds, so the icon is sized here
        // to its own minimum width and height.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        tvType.setCompoundDrawables(drawableLeft, null, null, null);

        holder.text(R.id.tv_lesson_title,item.getContentTitle());
        holder.text(R.id.tv_lesson_create_time,item.getCreatedTime());

        // The lambda captures the position passed to this bind call and hands that value to the
        // callback.
        itemView.setOnClickListener(v -> {
            if (mOnBannerItemClickListener != null) {
                mOnBannerItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Optional; while it is null, card clicks are ignored.
     */
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
    }

}
