// Stand-in for com.alibaba.android:vlayout (DelegateAdapter): shows several sub-adapters one after another in one
// RecyclerView, each laid out by its own LayoutHelper. Sub-adapter change notifications are passed on at their offset.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /** Global view type i stands for the sub-adapter types[i][0] and its own view type types[i][1]. */
    private final List<Object[]> types = new ArrayList<>();

    // Section margins and gaps are applied as item offsets through this decoration, which
    // onAttachedToRecyclerView adds, whereas in vlayout each LayoutHelper places its own views
    // during layout.
    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int i = indexOf(pos);
            if (i < 0) return;
            int total = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int local = pos - start(i);
            helpers.get(i).getItemOffsets(out, local, adapters.get(i).getItemCount(),
                    lookup.getSpanIndex(pos, total), lookup.getSpanSize(pos), total);
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int i = indexOf(position);
                if (i < 0) return layoutManager.getSpanCount();
                return helpers.get(i).spanSize(position - start(i), adapters.get(i).getItemCount(),
                        layoutManager.getSpanCount());
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
        helpers.add(adapter.onCreateLayoutHelper());
        RecyclerView.AdapterDataObserver observer = new SubObserver(adapter);
        observers.add(observer);
        adapter.registerAdapterDataObserver(observer);
        updateSpanCount();
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        int i = adapters.indexOf(adapter);
        if (i < 0) return;
        adapter.unregisterAdapterDataObserver(observers.remove(i));
        adapters.remove(i);
        helpers.remove(i);
        updateSpanCount();
        notifyDataSetChanged();
    }

    public void clear() {
        for (int i = adapters.size() - 1; i >= 0; i--) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        helpers.clear();
        observers.clear();
        updateSpanCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Adapter a : adapters) n += a.getItemCount();
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        int i = indexOf(position);
        Adapter a = adapters.get(i);
        int subType = a.getItemViewType(position - start(i));
        for (int t = 0; t < types.size(); t++) {
            Object[] e = types.get(t);
            if (e[0] == a && (int) e[1] == subType) return t;
        }
        types.add(new Object[]{a, subType});
        return types.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        int i = indexOf(position);
        long id = adapters.get(i).getItemId(position - start(i));
        if (id < 0) return RecyclerView.NO_ID;
        // Cantor pairing of the adapter index and its own item id keeps ids apart between sub-adapters.
        return (i + id) * (i + id + 1) / 2 + id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] e = types.get(viewType);
        return ((Adapter) e[0]).onCreateViewHolder(parent, (int) e[1]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = indexOf(position);
        adapters.get(i).onBindViewHolder(holder, position - start(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int i = indexOf(position);
        adapters.get(i).onBindViewHolder(holder, position - start(i), payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Adapter a = owner(holder);
        if (a != null) a.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Adapter a = owner(holder);
        if (a != null) a.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Adapter a = owner(holder);
        if (a != null) a.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(spacing);
    }

    private Adapter owner(RecyclerView.ViewHolder holder) {
        int t = holder.getItemViewType();
        return t >= 0 && t < types.size() ? (Adapter) types.get(t)[0] : null;
    }

    private int indexOf(int position) {
        if (position < 0) return -1;
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int n = adapters.get(i).getItemCount();
            if (position < start + n) return i;
            start += n;
        }
        return -1;
    }

    private int start(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) start += adapters.get(i).getItemCount();
        return start;
    }

    // vlayout's VirtualLayoutManager has no shared span count. Here the grid uses the least common
    // multiple of 1 through each helper's column count, so every section's spans divide it evenly.
    // For example, helpers with 3 and 4 columns give 12 spans, and each item in a 3-column section
    // takes 4 of them.
    private void updateSpanCount() {
        int total = 1;
        for (LayoutHelper h : helpers) {
            for (int n = 2; n <= h.columns(); n++) total = lcm(total, n);
        }
        if (layoutManager.getSpanCount() != total) layoutManager.setSpanCount(total);
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private class SubObserver extends RecyclerView.AdapterDataObserver {
        private final Adapter adapter;

        SubObserver(Adapter adapter) {
            this.adapter = adapter;
        }

        private int offset() {
            return start(adapters.indexOf(adapter));
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offset() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offset() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
