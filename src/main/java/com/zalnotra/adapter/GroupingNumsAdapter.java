/*
 * Lists group-count options as text rows, giving checked entries one colour and the rest another.
 * A tap hands that entry's groupNums text, not its position, to the subclass's itemClick.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.GroupingNumsBean;

import java.util.List;

/**
 * 组数适配器
 *
 */

public  abstract  class GroupingNumsAdapter extends RecyclerView.Adapter<GroupingNumsAdapter.MyRecyclerHolder> {

    private Context mContent;
    private View view;
    private List<GroupingNumsBean> list;

    public GroupingNumsAdapter(Context mContent,List<GroupingNumsBean> list) {
        this.mContent = mContent;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Reads the size from the list passed to the constructor, so edits to that list show after
        // the adapter is notified.
        return list.size();
    }

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private final TextView tv_group_nums;

        public MyRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            tv_group_nums = itemView.findViewById(R.id.tv_group_nums);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder myRecyclerHolder, @SuppressLint("RecyclerView") final int position) {
        myRecyclerHolder.tv_group_nums.setText(list.get(position).groupNums);
        // Both branches set a colour, so a reused row never keeps the previous entry's colour;
        // Context.getColor needs API level 23 or higher.
        if(list.get(position).isChecked){
            myRecyclerHolder.tv_group_nums.setTextColor(mContent.getColor(R.color.tk_color_3997F8));
        }else {
            myRecyclerHolder.tv_group_nums.setTextColor(mContent.getColor(R.color.color_2C2E33));
        }
        // 单击事件
        myRecyclerHolder.tv_group_nums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at tap time using the position captured at bind time.
                itemClick(list.get(position).groupNums);
            }
        });
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContent).inflate(R.layout.grouping_nums_adapter, parent, false);
        return new MyRecyclerHolder(view);
    }

    public abstract void itemClick(String s);

}
