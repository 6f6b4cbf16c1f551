package com.zalnotra.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.tools.ScreenScale;

import java.util.List;

/**
 * One-layout list adapter: subclasses bind each row in onBindData; a row tap goes to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder>
        implements View.OnClickListener {

    public Context mContext;
    protected List<T> mData;
    private int mLayoutId;
    protected OnItemClickListener mListener;
    /** Whether the rows are scaled to the screen when they are made (the classroom's scaled tools). */
    private boolean needScaleView = true;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mData = datas;
        mLayoutId = layoutId;
    }

    public abstract void onBindData(RecyclerViewHolder holder, T bean, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** A tap on a view of a row that carries the row's position as its tag (e.g. a row's "more" button). */
    @Override
    public void onClick(View v) {
        if (mListener != null && v.getTag() instanceof Integer) {
            mListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    public void updateData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setNeedScaleView(boolean needScaleView) {
        this.needScaleView = needScaleView;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        if (needScaleView) ScreenScale.scaleView(view, "BaseRecyclerViewAdapter");
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(BaseRecyclerViewAdapter.this, v, holder.getLayoutPosition());
            }
        });
        // after the list's own click, so that an adapter's bind may give the row a click of its own
        onBindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        public final View RootView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            RootView = itemView;
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }

        public TextView getTextView(int viewId) {
            return getView(viewId);
        }

        public ImageView getImageView(int viewId) {
            return getView(viewId);
        }
    }
}
