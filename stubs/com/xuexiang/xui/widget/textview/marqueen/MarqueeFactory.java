// Stand-in for XUI's MarqueeFactory (com.github.xuexiangjys:XUI): makes the item views a MarqueeView rolls through
// from a list of data, and reports clicks on them.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    protected final List<T> mViews = new ArrayList<>();
    protected final List<E> mDatas = new ArrayList<>();
    private OnItemClickListener<T, E> mListener;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas.clear();
        mViews.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                E data = datas.get(i);
                T view = generateMarqueeItemView(data);
                ViewHolder<T, E> holder = new ViewHolder<>(view, data, i);
                view.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClickListener(view, holder);
                    }
                });
                mDatas.add(data);
                mViews.add(view);
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView view) {
        mMarqueeView = view;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mListener = listener;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(V view, ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V view;
        public final E data;
        private final int position;

        ViewHolder(V view, E data, int position) {
            this.view = view;
            this.data = data;
            this.position = position;
        }

        /** The item's position. */
        public int getPosition() {
            return position;
        }
    }
}
