/*
 * Binds a list of rate strings to rows from a caller-given layout, highlights one row and reports
 * row clicks to a listener. Callers supply rows with setNewData and the highlighted index with
 * setSelectPosition; both redraw the whole list. A click passes only the row index, so the
 * listener must look up the string in its own copy of the list.
 */
package com.zalnotra.weplayer.videocontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.weplayer.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/***
 * 全屏下倍速选择adapter
 */
public class RateAdapterList extends RecyclerView.Adapter<RateAdapterList.ViewHolder> {
    private Context context;
    private View view;
    private List<String> data;
    private int layoutResId;
    public OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectPosition is called.
     */
    private int selectPosition = 0;
    public RateAdapterList(int layoutResId,Context context) {
        data = new ArrayList<>();
        this.layoutResId=layoutResId;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up on the next bind.
     */
    public void setNewData(List<String> list){
        data = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RateAdapterList.ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        holder.textView.setText  (data.get(position));
        SPUtil.setStringData("playUrl", data.get(position));
        // Compares against the layout position, so after setSelectPosition(2) only the third row
        // is marked selected.
        holder.textView.setSelected(selectPosition == holder.getLayoutPosition());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    // Uses the position captured when the row was bound, not its current adapter
                    // position.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public RateAdapterList.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(this.context).inflate(layoutResId,parent,false);
        return new RateAdapterList.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // The inflated layout must contain a TextView with id tv_rate, or binding fails on the
            // null view.
            textView = itemView.findViewById(R.id.tv_rate);
        }
    }
    public  interface   OnItemClickListener{
        void onItemClick(int position);
    }

}
