/*
 * Shows up to the first 20 entries of the shared custom-colour list as coloured swatches, with a
 * background view visible behind checked entries. onCreateViewHolder picks a pad or phone layout
 * through Tools.isPad, and a tap hands the row position to the subclass's onClickItem.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.painttools.PaintToolsResourceData;
import com.zalnotra.tools.Tools;

import org.jetbrains.annotations.NotNull;

public abstract class CustomColorAdapter extends RecyclerView.Adapter<CustomColorAdapter.MyRecyclerHolder> {

    private Context mContent;
    private View view;

    public CustomColorAdapter(Context mContent) {
        this.mContent = mContent;
    }

    @Override
    public int getItemCount() {
        // Caps the count at 20; e.g. 25 stored colours give 20 rows, 7 give 7.
        return PaintToolsResourceData.customColorList.size() > 20 ? 20 : PaintToolsResourceData.customColorList.size();
    }

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private final View viewCustomColor;
        private final View viewCustomColorBg;

        public MyRecyclerHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            viewCustomColor = itemView.findViewById(R.id.view_custom_color);
            viewCustomColorBg = itemView.findViewById(R.id.view_custom_color_bg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull final MyRecyclerHolder myRecyclerHolder, @SuppressLint("RecyclerView") final int position) {

        // mutate() gives this view its own drawable state, so setting the colour leaves other
        // views that share the background resource unchanged; the background must be a
        // GradientDrawable for the cast.
        GradientDrawable drawable = (GradientDrawable) myRecyclerHolder.viewCustomColor.getBackground().mutate();
        drawable.setColor(PaintToolsResourceData.customColorList.get(position).getColor());
        myRecyclerHolder.viewCustomColor.setBackgroundDrawable(drawable);
        // INVISIBLE keeps the highlight view's layout space whether or not it shows, so swatches
        // keep the same size.
        myRecyclerHolder.viewCustomColorBg.setVisibility(PaintToolsResourceData.customColorList.get(position).isCheck() ? View.VISIBLE:View.INVISIBLE);

        // 单击事件
        myRecyclerHolder.viewCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound.
                onClickItem(position);
            }
        });

    }

    @NonNull
    @NotNull
    @Override
    public CustomColorAdapter.MyRecyclerHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (Tools.isPad(mContent)) {
            view = LayoutInflater.from(mContent).inflate(R.layout.custom_color_adapter, parent, false);
        }else {
            view = LayoutInflater.from(mContent).inflate(R.layout.custom_color_adapter_phone, parent, false);
        }

        return new MyRecyclerHolder(view);
    }

    public abstract void onClickItem(int position);

}
