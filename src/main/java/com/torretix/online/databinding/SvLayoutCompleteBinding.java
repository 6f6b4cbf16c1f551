/*
 * Binds the sv_layout_complete layout, whose root is a LinearLayout with no child views exposed,
 * so the holder carries only the root for callers to add or show.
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

public final class SvLayoutCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SvLayoutCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvLayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvLayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sv_layout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvLayoutCompleteBinding bind(@NonNull View rootView) {
    // An explicit check, because the annotation alone does not stop a null. Without it a null
    // would pass the cast and be stored as the root; here it fails at once with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a LinearLayout.
    return new SvLayoutCompleteBinding((LinearLayout) rootView);
  }
}
