package com.torretix.online.adapter.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 带占位（骨架屏）效果的列表适配器：首次加载数据前显示占位，刷新数据后显示真实内容
 * 既可给 RecyclerView 用，也可给 ListView 用（ListAdapter）
 */
public abstract class BroccoliRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> implements ListAdapter {

    @LayoutRes
    private final int mLayoutId;
    private final List<T> mList = new ArrayList<>();
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();
    private boolean mHasLoad = false;
    private boolean mOpenAnimationEnable = true;
    private int mLastAnimatedPosition = -1;
    private final DataSetObservable mListObservable = new DataSetObservable();

    public BroccoliRecyclerAdapter(@LayoutRes int layoutId) {
        this(null, layoutId);
    }

    public BroccoliRecyclerAdapter(Collection<T> collection, @LayoutRes int layoutId) {
        mLayoutId = layoutId;
        if (collection != null) {
            mList.addAll(collection);
        }
        // ListView 的观察者跟随 RecyclerView 的数据变化通知
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mListObservable.notifyChanged();
            }
        });
    }

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        T model = position < mList.size() ? mList.get(position) : null;
        if (mHasLoad) {
            broccoli.removeAllPlaceholders();
            onBindData(holder, model, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    protected abstract void onBindData(SmartViewHolder holder, T model, int position);

    protected abstract void onBindBroccoli(SmartViewHolder holder, Broccoli broccoli);

    @Override
    public void onViewAttachedToWindow(@NonNull SmartViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (mOpenAnimationEnable && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public void onViewRecycled(@NonNull SmartViewHolder holder) {
        super.onViewRecycled(holder);
        Broccoli broccoli = mBroccoliMap.remove(holder.itemView);
        if (broccoli != null) {
            broccoli.removeAllPlaceholders();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder = convertView == null ? null : (SmartViewHolder) convertView.getTag();
        if (holder == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mListObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mListObservable.unregisterObserver(observer);
    }

    public List<T> getListData() {
        return mList;
    }

    public BroccoliRecyclerAdapter<T> setOpenAnimationEnable(boolean enabled) {
        mOpenAnimationEnable = enabled;
        return this;
    }

    public BroccoliRecyclerAdapter<T> refresh(Collection<T> collection) {
        mHasLoad = true;
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
        return this;
    }

    public BroccoliRecyclerAdapter<T> loadMore(Collection<T> collection) {
        mHasLoad = true;
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public BroccoliRecyclerAdapter<T> delete(int index) {
        if (index >= 0 && index < mList.size()) {
            mList.remove(index);
            notifyItemRemoved(index);
        }
        return this;
    }

    public void notifyListDataSetChanged() {
        notifyDataSetChanged();
    }
}
