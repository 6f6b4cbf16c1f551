/*
 * Wraps the history top bar layout, keeping only its root LinearLayout. No child is looked up, so
 * bind just checks the root for null and casts it.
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

public final class IncludeHeadHistoryTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeHeadHistoryTopBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeadHistoryTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeadHistoryTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_head_history_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeadHistoryTopBarBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would touch rootView, and casting null succeeds. This
    // check is therefore what makes a null argument fail instead of yielding a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new IncludeHeadHistoryTopBarBinding((LinearLayout) rootView);
  }
}
