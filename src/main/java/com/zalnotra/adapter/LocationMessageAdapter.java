/*
 * Binds location entries as rows showing each name, with a check mark on checked entries. Tapping
 * a row reports the entry's abbreviation and bind-time position to the listener given through
 * setOnClickListener.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.bean.LocationMessageBean;
import com.zalnotra.R;

import java.util.List;

/**
 * 位置消息适配器
 *
 */
public class LocationMessageAdapter extends BaseRecyclerViewAdapter<LocationMessageBean.DataBean> {

    private Context context;
    private List<LocationMessageBean.DataBean> data;
    private onClickListener onClickListener;
    private TextView translation_language_item_tv;
    private ConstraintLayout translation_language_item_cl;
    private ImageView translation_language_item_iv;

    public LocationMessageAdapter(Context context, List<LocationMessageBean.DataBean> datas, int resId) {
        super(context, datas, resId);
        this.data = datas;
        this.context = context;
    }

    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, final LocationMessageBean.DataBean bean, final int position) {
        // These fields are reassigned on every bind, so they refer only to the last bound row.
        translation_language_item_tv =  holder.itemView.findViewById(R.id.translation_language_item_tv);
        translation_language_item_cl = holder.itemView.findViewById(R.id.translation_language_item_cl);
        translation_language_item_iv = holder.itemView.findViewById(R.id.translation_language_item_iv);
        translation_language_item_tv.setText(bean.getName());
        // GONE removes the check mark's space entirely when the entry is not checked.
        translation_language_item_iv.setVisibility(bean.isChecked()?View.VISIBLE:View.GONE);
        translation_language_item_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: setOnClickListener has been called before any row is tapped.
                onClickListener.SelectedLocation(bean.getAbbreviation(),position);
            }
        });
    }

    /**
     * Row-tap callback receiving the entry's abbreviation and the position it was bound at.
     */
    public interface onClickListener{
        void SelectedLocation(String abbreviation,int position);
    }

}
