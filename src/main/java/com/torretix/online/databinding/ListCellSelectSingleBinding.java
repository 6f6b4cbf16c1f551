/*
 * Binds the list_cell_select_single layout to one TextView, tvSelectInfo, under a RelativeLayout
 * root. The inflate overloads inflate the layout detached, optionally add it to the parent, and
 * pass the root to bind. bind finds tvSelectInfo by id or throws a NullPointerException naming
 * that id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class ListCellSelectSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSelectInfo;

  private ListCellSelectSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSelectInfo) {
    this.rootView = rootView;
    this.tvSelectInfo = tvSelectInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCellSelectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCellSelectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the RelativeLayout root that bind casts, even when a parent is
    // given for layout params.
    View root = inflater.inflate(R.layout.list_cell_select_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCellSelectSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With only one lookup, a break here always reports R.id.tv_select_info.
    missingId: {
      id = R.id.tv_select_info;
      TextView tvSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInfo == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of the wrong type fails with
      // ClassCastException.
      return new ListCellSelectSingleBinding((RelativeLayout) rootView, tvSelectInfo);
    }
    // The resource name of the id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
