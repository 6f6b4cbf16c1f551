/*
 * Binds the category tag row by inflating adapter_item_request_category_tag and collecting its
 * root LinearLayout and the tv_tag text view. layoutTag is the root itself rather than a separate
 * child.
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

public final class AdapterItemRequestCategoryTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView tvTag;

  private AdapterItemRequestCategoryTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layoutTag = layoutTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemRequestCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemRequestCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_item_request_category_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemRequestCategoryTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as layoutTag, so the layout's root must be a LinearLayout or this cast
      // throws ClassCastException.
      LinearLayout layoutTag = (LinearLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new AdapterItemRequestCategoryTagBinding((LinearLayout) rootView, layoutTag, tvTag);
    }
    // Reached only through break; id still holds the lookup that failed, and getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
