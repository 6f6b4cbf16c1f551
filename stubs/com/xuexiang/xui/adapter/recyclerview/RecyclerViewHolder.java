// Stand-in for XUI's RecyclerViewHolder (com.github.xuexiangjys:XUI), with a(int), b(int) and c(int, int) under the
// one-letter names the project calls:
// finds a row's views by id (cached) and sets their text, clicks, visibility, images and backgrounds.
package com.xuexiang.xui.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.imageview.ImageLoader;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    public <T extends View> T b(int id) {
        return findViewById(id);
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public RecyclerViewHolder text(int id, int stringRes) {
        return text(id, itemView.getContext().getText(stringRes));
    }


    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }


    public RecyclerViewHolder visible(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public RecyclerViewHolder c(int id, int visibility) {
        return visible(id, visibility);
    }


    public RecyclerViewHolder image(int id, int resId) {
        ImageView view = findViewById(id);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }


    /** Loads an image (URL, path, Uri or File) into an ImageView. */
    public RecyclerViewHolder image(int id, Object image) {
        ImageView view = findViewById(id);
        if (view != null) {
            ImageLoader.get().a(view, image);
        }
        return this;
    }


    public RecyclerViewHolder backgroundResId(int id, int resId) {
        View view = findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }
}
