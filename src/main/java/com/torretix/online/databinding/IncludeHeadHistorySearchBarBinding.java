/*
 * Wraps the history search bar layout: a root LinearLayout, an ImageView and an XUILinearLayout
 * container from the XUI library. Instances come either from inflate, which inflates the layout
 * and hands the tree to bind, or from bind on an existing tree. bind checks both children by id
 * and throws NullPointerException with the name of the first one it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class IncludeHeadHistorySearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final XUILinearLayout searchView;

  private IncludeHeadHistorySearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icSearch, @NonNull XUILinearLayout searchView) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeadHistorySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeadHistorySearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. A given parent only lends
    // layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.include_head_history_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeadHistorySearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // ic_search is checked before search_view, so when both are missing only ic_search is named.
      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.search_view;
      XUILinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // here, after both lookups succeed.
      return new IncludeHeadHistorySearchBarBinding((LinearLayout) rootView, icSearch, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
