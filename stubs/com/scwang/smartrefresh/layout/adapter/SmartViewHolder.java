// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout's sample adapter holder (SmartViewHolder): view lookups
// and setters on the item view. Shrunk names the app calls: a/b/findViewById(id) = findView; a/m(id, text) = text;
// a/i(id, listener) = click; c/n(id, visibility) = visible; b/h/j(id, drawableRes) = image.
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

    public <T extends View> T a(int id) {
        return findView(id);
    }

    public <T extends View> T b(int id) {
        return findView(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        TextView view = findView(id);
        if (view != null) view.setText(text);
        return this;
    }

    public SmartViewHolder a(int id, CharSequence text) {
        return text(id, text);
    }

    public SmartViewHolder m(int id, CharSequence text) {
        return text(id, text);
    }

    public SmartViewHolder click(int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public SmartViewHolder a(int id, View.OnClickListener listener) {
        return click(id, listener);
    }

    public SmartViewHolder i(int id, View.OnClickListener listener) {
        return click(id, listener);
    }

    public SmartViewHolder visible(int id, int visibility) {
        View view = findView(id);
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    public SmartViewHolder c(int id, int visibility) {
        return visible(id, visibility);
    }

    public SmartViewHolder n(int id, int visibility) {
        return visible(id, visibility);
    }

    /** An ImageView shows the drawable as its image, any other view as its background. */
    public SmartViewHolder image(int id, int drawableRes) {
        View view = findView(id);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(drawableRes);
        else if (view != null) view.setBackgroundResource(drawableRes);
        return this;
    }

    public SmartViewHolder b(int id, int drawableRes) {
        return image(id, drawableRes);
    }

    public SmartViewHolder h(int id, int drawableRes) {
        return image(id, drawableRes);
    }

    public SmartViewHolder j(int id, int drawableRes) {
        return image(id, drawableRes);
    }
}
