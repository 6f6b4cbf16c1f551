/*
 * Turns a list of form entries into RecyclerView rows. Each row shows the title, a question count,
 * a background marking the selected row, and an associate button whose look follows
 * relation_status "0" or "1". When a search key is set, its first occurrence in the title is
 * tinted. Clicks on the row, on the preview view and on the associate button are reported by
 * position to the single registered OnItemClickListener. setList swaps the list reference and
 * redraws every row, while setSearchKey does not notify, so a new key only shows on the next
 * rebind.
 */
package com.zalnotra.tools.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.tools.Tools;

import java.util.List;

public class FormDataAssociateAdapter extends RecyclerView.Adapter<FormDataAssociateAdapter.MyRecyclerHolder> {
    private Context mContent;
    private List<FormDataBean.DataDTO> list;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View view;
    /*声明点击事件*/
    public OnItemClickListener mListener;
    /**
     * A null or empty key makes onBindViewHolder show the plain title with no tint.
     */
    private String searchKey;

    public FormDataAssociateAdapter(Context context, List<FormDataBean.DataDTO> list) {
        this.mContent = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 改变字体的颜色
     *
     * @param recommendString 需要用颜色标记的字符串
     * @return SpannableString
     */
    public SpannableString onSetKeyColor(@NonNull String recommendString) {
        // onBindViewHolder calls this only when searchKey is non-empty, because contains throws on
        // a null key. Only the first match is coloured.
        if (!recommendString.contains(searchKey)) return new SpannableString(recommendString);
        SpannableString style = new SpannableString(recommendString);
        int start = recommendString.indexOf(searchKey);
        // The end index is exclusive: for the title "xabyab" and the key "ab", start is 1 and end
        // is 3, so only the characters at 1 and 2 get the span.
        int end = start + searchKey.length();
        style.setSpan(
                new ForegroundColorSpan(mContent.getResources().getColor(R.color.color_0099ff)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        return style;
    }

    public void setList(List<FormDataBean.DataDTO> list) {
        this.list = list;
        // Every visible row is rebound, with no per-item diffing.
        notifyDataSetChanged();
    }

    public class MyRecyclerHolder extends RecyclerView.ViewHolder {

        TextView tv_desc;
        TextView tv_title;
        TextView tv_number;
        TextView tv_associate;
        TextView tv_preview;
        LinearLayout llyt_content;
        public MyRecyclerHolder(View view) {
            super(view);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_title = view.findViewById(R.id.tv_title);
            tv_number = view.findViewById(R.id.tv_number);
            tv_associate = view.findViewById(R.id.tv_associate);
            tv_preview = view.findViewById(R.id.tv_preview);
            llyt_content = view.findViewById(R.id.llyt_content);
        }
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tablet and phone layouts must both contain all six ids that MyRecyclerHolder looks
        // up.
        if (Tools.isPad(mContent)) {
            view = LayoutInflater.from(mContent).inflate(R.layout.tk_item_form_associate, parent, false);
        } else {
            view = LayoutInflater.from(mContent).inflate(R.layout.tk_item_form_associate_phone, parent, false);
        }
        return new MyRecyclerHolder(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerHolder holder, @SuppressLint("RecyclerView") int position) {
        // tv_desc always gets the plain title, and only tv_title gets the highlighted version.
        holder.tv_desc.setText(list.get(position).getTitle());
        holder.tv_title.setText(TextUtils.isEmpty(searchKey) ? list.get(position).getTitle() : onSetKeyColor(list.get(position).getTitle()));
        holder.tv_number.setText(mContent.getString(R.string.tk_question_number, list.get(position).getquestion_num()));
        if (list.get(position).isSelected()) {
            // Both branches set a background, so a recycled holder does not keep another row's
            // selection colour.
            holder.llyt_content.setBackgroundResource(R.color.color_f8f9fa);
        } else {
            holder.llyt_content.setBackgroundResource(R.color.white);
        }
        // relation_status "0" shows the associate state and "1" shows the already-associated
        // state. Any other value leaves the button as it was last bound.
        if (list.get(position).getrelation_status().equals("0")) {
            holder.tv_associate.setBackgroundResource(R.drawable.bg_3997f8_22);
            holder.tv_associate.setText(mContent.getString(R.string.tk_associate));
        } else if (list.get(position).getrelation_status().equals("1")) {
            holder.tv_associate.setBackgroundResource(R.drawable.bg_b2e0ff_22);
            holder.tv_associate.setText(mContent.getString(R.string.tk_also_associate));
        }
        // The click listeners capture the position given at bind time, which is why the lint
        // warning is suppressed. Each rebind replaces them.
        holder.llyt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        holder.tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPreViewClick(position);
                }
            }
        });
        holder.tv_associate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // For example, a row with status "0" reports true (a request to associate),
                    // and a row with status "1" reports false (a request to remove the
                    // association).
                    mListener.onAssociateClick(position, list.get(position).getrelation_status().equals("0") ? true : false);
                }
            }
        });
    }

    /*自定义的点击事件接口*/
    public interface OnItemClickListener {
        void onItemClick(int position);

        /**
         * isAssociate reflects the row's relation_status at the moment of the click: true means it
         * was not yet associated.
         */
        void onAssociateClick(int position, boolean isAssociate);

        void onPreViewClick(int position);
    }
}
