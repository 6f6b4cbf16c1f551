/*
 * Binds the sv_layout_error layout, a LinearLayout root with no ID'd children, so the holder
 * carries only the root. inflate optionally attaches the view and then calls bind.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torretix.online.R;

public final class SvLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SvLayoutErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sv_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutErrorBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message "rootView". Otherwise a null would pass the
    // cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SvLayoutErrorBinding((LinearLayout) rootView);
  }
}
