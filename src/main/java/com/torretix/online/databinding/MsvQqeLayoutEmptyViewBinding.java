/*
 * Binds the msv_qqe_layout_empty_view layout, whose LinearLayout root doubles as emptyView,
 * together with two TextViews, emptyViewTv and emptyViewTvRefresh. The inflate overloads inflate
 * detached, add the root to the parent when asked, and pass it to bind. bind casts the root first,
 * then looks up the two text views in order, throwing a NullPointerException that names the first
 * id it fails to find. rootView and emptyView therefore always refer to the same object.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class MsvQqeLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewTv;

  @NonNull
  public final TextView emptyViewTvRefresh;

  private MsvQqeLayoutEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewTv,
      @NonNull TextView emptyViewTvRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewTv = emptyViewTv;
    this.emptyViewTvRefresh = emptyViewTvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsvQqeLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsvQqeLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's own root, which bind casts, and not the parent.
    View root = inflater.inflate(R.layout.msv_qqe_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsvQqeLayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The label lets either failed lookup reach the single throw below with id still set to that
    // view's id.
    missingId: {
      // emptyView is the root itself, so this line never triggers the break; a root of the wrong
      // type throws ClassCastException before any id is checked.
      LinearLayout emptyView = (LinearLayout) rootView;

      id = R.id.empty_view_tv;
      // If this lookup fails, the message names empty_view_tv and the refresh view is never looked
      // up.
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      id = R.id.empty_view_tv_refresh;
      TextView emptyViewTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTvRefresh == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as emptyView.
      return new MsvQqeLayoutEmptyViewBinding((LinearLayout) rootView, emptyView, emptyViewTv,
          emptyViewTvRefresh);
    }
    // The id left by the break becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
