// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout's sample adapter holder (SmartViewHolder): view lookups
// and setters on the item view; findViewById(id) is the same as findView(id).
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder {
    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        TextView view = findView(id);
        if (view != null) view.setText(text);
        return this;
    }

    public SmartViewHolder click(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public SmartViewHolder visible(int id, int visibility) {
        View view = findView(id);
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    /** An ImageView shows the drawable as its image, any other view as its background. */
    public SmartViewHolder image(int id, int drawableRes) {
        View view = findView(id);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(drawableRes);
        else if (view != null) view.setBackgroundResource(drawableRes);
        return this;
    }
}
