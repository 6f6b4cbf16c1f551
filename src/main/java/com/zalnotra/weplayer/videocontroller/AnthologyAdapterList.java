/*
 * Shows a list of episode entries in a RecyclerView, each row with a title and a duration, and
 * highlights one selected row. Rows come from a layout the caller supplies, which must contain
 * tv_rate and tv_time views. setNewData swaps the list and setSelectPosition moves the highlight,
 * and each redraws every row. A tap on a title is passed by position to an optional listener.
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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnthologyAdapterList extends RecyclerView.Adapter<AnthologyAdapterList.ViewHolder> {
    /**
     * Index of the highlighted row. It starts at the first entry, and a value outside the list
     * highlights nothing.
     */
    private int selectPosition = 0;
    private List<AnthologyBean> data = new ArrayList<>();
    private Context context;
    private int layoutResId;
    private View view;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNewData(List<AnthologyBean> data) {
        // Keeps the caller's list itself, so later changes to it show only after another notify
        // call. A null list would make getItemCount throw.
        this.data = data;
        notifyDataSetChanged();
    }

    public AnthologyAdapterList(int layoutResId, Context context) {
        this.layoutResId = layoutResId;
        this.context = context;
    }

    // 自定义接口，用于回调条目点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textView.setText(data.get(position).getTitle());
        holder.tv_time.setText(data.get(position).getDuration());
        // Sets the selected state on every bind, so a recycled row loses an old highlight.
        holder.textView.setSelected(selectPosition == holder.getLayoutPosition());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, which can be stale if rows move
                    // without a full rebind.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView, tv_time;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_rate);
            tv_time  = itemView.findViewById(R.id.tv_time);
        }
    }
}
