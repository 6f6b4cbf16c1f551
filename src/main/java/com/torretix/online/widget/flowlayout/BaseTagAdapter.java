/*
 * Base adapter for tag lists. It owns the tag data, which FlowTagLayout replaces through
 * replaceItems. It builds each tag view by inflating getLayoutId, wrapping the view with
 * newViewHolder and filling it in convert. Changing the data notifies registered observers, which
 * is how FlowTagLayout knows to rebuild its tags.
 */
package com.torretix.online.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 流式标签的适配器：T 为标签数据，H 为由标签布局得到的持有者
 */
public abstract class BaseTagAdapter<T, H> extends BaseAdapter {

    protected Context mContext;
    private final List<T> mData = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract H newViewHolder(View convertView);

    public abstract void convert(H holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the backing list itself, so edits made through it notify no observer and the tags
     * are not rebuilt; replaceItems is the path that refreshes them.
     */
    public List<T> getItems() {
        return mData;
    }

    /**
     * 由 FlowTagLayout 设置标签数据
     */
    void replaceItems(Collection<T> items) {
        mData.clear();
        // A null collection leaves the list empty.
        if (items != null) mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        // A new holder is made on every call, including for a reused convertView.
        convert(newViewHolder(view), getItem(position), position);
        return view;
    }

    protected int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }
}
