/*
 * Renders a tree of report-problem options as checkable rows. A row with children shows a nested
 * RecyclerView backed by a new child instance of this same adapter, and a leaf row toggles its
 * selection when tapped. Every level shares the one selectList passed to setData and the same
 * commit view. A tap at any depth adds or removes that leaf's questionId in the shared list. The
 * commit view then becomes opaque and clickable while the list is non-empty, or is dimmed to 0.5
 * alpha and made unclickable when it is empty. setData and setCommitBt must be called before the
 * adapter is attached, because getItemCount, binding and leaf taps all use list and commit.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.entity.ReportProblemBean;
import com.zalnotra.tools.ScreenScale;

import java.util.List;

public class ReportProblemAdapter extends RecyclerView.Adapter<ReportProblemAdapter.MyViewHolder> {

    private Context context;

    private List<ReportProblemBean> list;
    /**
     * Question ids of all checked leaves across every nesting level. Child adapters receive this
     * same list object, so there is one selection for the whole tree.
     */
    private List<String> selectList;

    private ItemClickCallBack itemClickCallBack;
    private OnClearSelectedListener onClearSelectedListener;


    /**
     * Set only on the nested instances created in onBindViewHolder. It picks 14sp instead of 15sp
     * text, a different text colour, and 4dp instead of 10dp vertical padding.
     */
    private boolean isChildAdapter;
    private View commit;

    public ReportProblemAdapter(Context context) {
        this.context = context;
    }

    private void setIsChildItem(boolean isChild) {
        this.isChildAdapter = isChild;
    }


    private void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCommitBt(View view){
        this.commit = view;
    }


    /**
     * Stores both references as given, so the bean check flags and selectList updated on tap are
     * the caller's own objects.
     */
    public void setData(List<ReportProblemBean> list, List<String> selectList) {
        this.list = list;
        this.selectList = selectList;
    }

    public void setOnClearSelectedListener(OnClearSelectedListener onClearSelectedListener) {
        this.onClearSelectedListener = onClearSelectedListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tvContent.setText(list.get(position).getTitle());
        holder.ivSelect.setSelected(list.get(position).isCheck());

        // A row counts as a parent only when its child list is non-null and non-empty. A parent
        // hides the select icon and shows the nested list instead.
        boolean isHasChild = list.get(position).getChild() != null && list.get(position).getChild().size() > 0;

        holder.ivSelect.setVisibility(isHasChild ? View.GONE : View.VISIBLE);
        holder.rv_group_item.setVisibility(isHasChild ? View.VISIBLE : View.GONE);

        //子布局改变item属性
        int fontSize = isChildAdapter ? 14 : 15;
        holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        holder.tvContent.setTextColor(isChildAdapter ? context.getColor(R.color.color_cc4a4b4e) : context.getColor(R.color.color_23232a));

        int padding = ScreenScale.getdptopx(isChildAdapter ? 4 : 10);
        holder.rl_problem.setPadding(0,padding, 0, padding);


        // Each bind of a parent builds a fresh child adapter. The child gets the same selectList
        // and commit view and an empty item callback, but no OnClearSelectedListener. Clearing the
        // selection from a nested leaf therefore dims the commit view without notifying that
        // listener.
        if (isHasChild) {
            holder.itemView.setOnClickListener(null);
            holder.rv_group_item.setLayoutManager(new LinearLayoutManager(context));
            ReportProblemAdapter adapter = new ReportProblemAdapter(context);
            adapter.setIsChildItem(true);
            adapter.setData(this.list.get(position).getChild(), selectList);
            adapter.setCommitBt(commit);
            adapter.setItemClickCallBack(new ItemClickCallBack() {
                @Override
                public void onItemClick() {
                }
            });
            holder.rv_group_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Only leaf rows get a click listener. Parent rows clear it, so a recycled holder keeps
            // no stale listener.
            holder.itemView.setOnClickListener(v -> {
                // position was captured at bind time. If the list has since become shorter, the
                // tap only refreshes the rows and is ignored.
                if (position >= list.size()) {
                    notifyDataSetChanged();
                    return;
                }
                // The new state is the inverse of the icon's current state, and it is written both
                // to the bean and to selectList. The contains checks keep each id in the list at
                // most once.
                boolean selected = !holder.ivSelect.isSelected();
                holder.ivSelect.setSelected(selected);
                list.get(position).setCheck(selected);
                if (selected) {
                    if (!selectList.contains(list.get(position).getQuestionId())) {
                        selectList.add(list.get(position).getQuestionId());
                    }
                } else {
                    if (selectList.contains(list.get(position).getQuestionId())) {
                        selectList.remove(list.get(position).getQuestionId());
                    }
                }
                if (itemClickCallBack != null) {
                    itemClickCallBack.onItemClick();
                }
                // This refreshes only this adapter's level; the parent level's rows are not
                // redrawn from here.
                notifyDataSetChanged();
                if (selectList.size() > 0) {
                    commit.setAlpha(1.0f);
                    commit.setClickable(true);
                } else {
                    commit.setAlpha(0.5f);
                    commit.setClickable(false);
                    if (onClearSelectedListener != null) {
                        onClearSelectedListener.onClearSelectedClick();
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View inflate = View.inflate(context, R.layout.tk_item_problem, null);
        return new MyViewHolder(inflate);
    }

    public interface ItemClickCallBack {
        void onItemClick();
    }

    public interface OnClearSelectedListener {
        void onClearSelectedClick();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;

        public RelativeLayout rl_problem;
        public ImageView ivSelect;

        public RecyclerView rv_group_item;

        public MyViewHolder(View inflate) {
            super(inflate);
            tvContent = inflate.findViewById(R.id.tv_content);
            rl_problem = inflate.findViewById(R.id.rl_problem);
            ivSelect = inflate.findViewById(R.id.iv_select);
            rv_group_item = inflate.findViewById(R.id.rv_group_item);
        }
    }

}
