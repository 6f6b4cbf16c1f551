/*
 * Builds one child view per adapter item. It rebuilds them all whenever the adapter reports a data
 * change, because it registers a data-set observer on the adapter it is given. The selection is a
 * list of positions that is cleared whenever the adapter or the items are replaced. In
 * single-check mode a click replaces the selection, updates every child's selected state and
 * passes a copy of the list to the listener.
 */
package com.torretix.online.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 流式标签布局：由 BaseTagAdapter 生成标签；单选模式下点选一个标签并回调
 */
public class FlowTagLayout extends FlowLayout {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }

    private BaseTagAdapter mAdapter;
    private int mCheckedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    private final List<Integer> mSelected = new ArrayList<>();
    /**
     * Links the adapter's notifyDataSetChanged, which replaceItems calls, to reloadTags.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseTagAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseTagAdapter adapter) {
        // Unregistering first stops the previous adapter from still rebuilding this layout.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        mSelected.clear();
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        reloadTags();
    }

    public void setTagCheckedMode(int mode) {
        mCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        // Cleared before the items are replaced, so old positions are not marked on the new tags.
        mSelected.clear();
        if (mAdapter != null) mAdapter.replaceItems(items);
    }

    public void setItems(Object... items) {
        setItems(Arrays.asList(items));
    }

    private void reloadTags() {
        removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so every tag is inflated anew on each reload.
            View tag = mAdapter.getView(i, null, this);
            tag.setSelected(mSelected.contains(i));
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    /**
     * 不可用（disabled 或 tag 为 1）的标签不能选中
     */
    private void onTagClick(View tag, int position) {
        // Outside single-check mode, including the default FLOW_TAG_CHECKED_NONE, clicks change
        // nothing.
        if (mCheckedMode != FLOW_TAG_CHECKED_SINGLE || !tag.isEnabled() || Integer.valueOf(1).equals(tag.getTag())) {
            return;
        }
        mSelected.clear();
        mSelected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
        if (mOnTagSelectListener != null) {
            // The listener gets a copy, so it cannot change mSelected.
            mOnTagSelectListener.onItemSelect(this, position, new ArrayList<>(mSelected));
        }
    }
}
