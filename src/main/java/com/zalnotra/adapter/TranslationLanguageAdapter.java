/*
 * Binds each language entry to a list row. The row shows the name and shows the tick image only
 * when isCheck is true. A tap anywhere on the row reports the entry's code, name and position to
 * the listener set through setOnClickListener.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.entity.TranslationLanguageBean;

import java.util.List;

public class TranslationLanguageAdapter extends BaseRecyclerViewAdapter<TranslationLanguageBean.DataBean> {
    private List<TranslationLanguageBean.DataBean> data;
    private Context context;
    private TextView translation_language_item_tv;
    private ConstraintLayout translation_language_item_cl;
    private ImageView translation_language_item_iv;
    private TranslationLanguageAdapter.onClickListener onClickListener;


    public TranslationLanguageAdapter(Context context, List<TranslationLanguageBean.DataBean> data, int layoutId) {
        super(context, data, layoutId);
        this.data = data;
        this.context = context;
    }

    /**
     * Must be called before any row is tapped, because the row click calls the listener without a
     * null check.
     */
    public void setOnClickListener(TranslationLanguageAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindData(RecyclerViewHolder holder, TranslationLanguageBean.DataBean bean, int position) {
        // Views are looked up on every bind, so the fields keep only the last row's views; the
        // click listener captures bean and position instead.
        translation_language_item_tv = holder.itemView.findViewById(R.id.translation_language_item_tv);
        translation_language_item_cl = holder.itemView.findViewById(R.id.translation_language_item_cl);
        translation_language_item_iv = holder.itemView.findViewById(R.id.translation_language_item_iv);
        translation_language_item_tv.setText(bean.getName());
        translation_language_item_iv.setVisibility(bean.isCheck()?View.VISIBLE:View.GONE);
        translation_language_item_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's code is passed as translateId, and position is the one fixed when
                // this row was bound.
                onClickListener.SelectedLanguage(bean.getCode(), bean.getName(), position);
            }
        });
    }

    /**
     * This adapter never changes isCheck, so the implementer decides which entry becomes checked.
     */
    public interface onClickListener{
        void SelectedLanguage(String translateId, String name, int position);
    }
}
