/*
 * Binds the layout_main_content layout, giving typed access to a FrameLayout container, a
 * CommonTabLayout and a Toolbar under a FrameLayout root. Both inflate overloads inflate the
 * layout detached, add it to the parent when asked, and pass the root to bind. bind looks up
 * flChange, then tl3, then toolbar, and throws a NullPointerException naming the first id it does
 * not find, so every field of a returned binding is set.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.torretix.online.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flChange is a separate child FrameLayout found by id, not the root, even though both have the
   * same type.
   */
  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final CommonTabLayout tl3;

  @NonNull
  public final Toolbar toolbar;

  private LayoutMainContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flChange,
      @NonNull CommonTabLayout tl3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flChange = flChange;
    this.tl3 = tl3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's own FrameLayout, so bind's cast applies to it
    // and not to the parent.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup that returns null breaks here, so at most one id is reported: if both tl_3 and
    // toolbar are absent, only tl_3 appears in the message.
    missingId: {
      id = R.id.fl_change;
      FrameLayout flChange = ViewBindings.findChildViewById(rootView, id);
      if (flChange == null) {
        break missingId;
      }

      id = R.id.tl_3;
      CommonTabLayout tl3 = ViewBindings.findChildViewById(rootView, id);
      if (tl3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new LayoutMainContentBinding((FrameLayout) rootView, flChange, tl3, toolbar);
    }
    // The resource name of the failed id replaces a bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
