/*
 * A RecyclerView adapter where subclasses only fill each inflated row in bind, reading rows and
 * the count straight from the held data list.
 */
package b.m.b.b.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表的通用适配器：每行用 layoutId 的布局，交给 bind 填数据
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final int layoutId;
    public final List<T> data;

    public BaseItemAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void bind(View itemView, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // data is read on each call, so after changing the list, call a notify method.
        return data.size();
    }
}
