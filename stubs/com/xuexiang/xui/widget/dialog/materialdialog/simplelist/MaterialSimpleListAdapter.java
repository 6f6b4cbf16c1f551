// Stand-in for XUI's MaterialSimpleListAdapter (com.github.xuexiangjys:XUI): the rows of a dialog's simple list;
// a click reports the dialog, the index and the item.
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

/**
 * Rows are padded TextViews with an optional start icon. MaterialDialog hands over its reference
 * when given this adapter. A click reports nothing when no callback is set or the row no longer
 * has a position.
 */
public class MaterialSimpleListAdapter extends RecyclerView.Adapter<MaterialSimpleListAdapter.Holder> {
    private final List<MaterialSimpleListItem> items;
    private MaterialDialog dialog;
    private Callback callback;

    public MaterialSimpleListAdapter(List<MaterialSimpleListItem> items) {
        this.items = items;
    }

    public MaterialSimpleListAdapter setOnItemClickListener(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MaterialSimpleListItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.content);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        view.setCompoundDrawablePadding(item.iconPadding);
        view.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (callback != null && index >= 0) {
                callback.onMaterialListItemSelected(dialog, index, items.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
