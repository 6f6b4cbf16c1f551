/*
 * Shows form titles in a one-column list. The selected entry is drawn with a white background and
 * blue text, and the others with a transparent background and grey text. Tapping a title reports
 * its position to the registered OnItemClickListener. The adapter reads the list object the caller
 * passed in, so the caller must update that list and notify the adapter.
 */
package com.zalnotra.tools.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.tools.Tools;

import java.util.List;

public class FormDataLeftAdapter extends RecyclerView.Adapter<FormDataLeftAdapter.MyRecyclerHolder> {
    private Context mContent;
    private List<FormDataBean.DataDTO> list;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View view;
    /*声明点击事件*/
    public OnItemClickListener mListener;

    public FormDataLeftAdapter(Context context, List<FormDataBean.DataDTO> list) {
        this.mContent = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {

        TextView tv_desc;
        public MyRecyclerHolder(View view) {
            super(view);
            tv_desc = view.findViewById(R.id.tv_desc);
        }
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tablet and phone layouts must both contain tv_desc.
        if (Tools.isPad(mContent)) {
            view = LayoutInflater.from(mContent).inflate(R.layout.tk_item_form_left, parent, false);
        } else {
            view = LayoutInflater.from(mContent).inflate(R.layout.tk_item_form_left_phone, parent, false);
        }
        return new MyRecyclerHolder(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_desc.setText(list.get(position).getTitle());
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the look of a previously selected row.
        if (list.get(position).isSelected()) {
            holder.tv_desc.setBackgroundResource(R.color.white);
            // Context.getColor(int) requires API level 23 or later.
            holder.tv_desc.setTextColor(mContent.getColor(R.color.tk_color_3997F8));
        } else {
            holder.tv_desc.setBackgroundResource(R.color.transparent);
            holder.tv_desc.setTextColor(mContent.getColor(R.color.color_666666));
        }
        // Only taps on the title text report a click. The position is captured at bind time, and a
        // null listener means the tap is ignored.
        holder.tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    /*自定义的点击事件接口*/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
