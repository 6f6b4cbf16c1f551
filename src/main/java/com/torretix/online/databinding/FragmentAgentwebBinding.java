/*
 * Wraps the fragment_agentweb layout by inflating it or taking an existing root, finding the
 * required topbar child, binding it with IncludeToolbarWebBinding and keeping the results as
 * fields. Both inflate overloads end in bind, so every instance passes the same topbar check.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebContainer;

  @NonNull
  public final IncludeToolbarWebBinding topbar;

  private FragmentAgentwebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebContainer, @NonNull IncludeToolbarWebBinding topbar) {
    this.rootView = rootView;
    this.llWebContainer = llWebContainer;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when a parent is given, so the parent only
    // supplies layout params. It is added by hand below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    // The root layout itself is the web container.
    LinearLayout llWebContainer = (LinearLayout) rootView;

    View topbar = ViewBindings.findChildViewById(rootView, R.id.topbar);
    // A missing topbar throws NullPointerException naming that resource, rather than returning a
    // binding with a null field.
    if (topbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.topbar)));
    }
    IncludeToolbarWebBinding binding_topbar = IncludeToolbarWebBinding.bind(topbar);

    return new FragmentAgentwebBinding((LinearLayout) rootView, llWebContainer, binding_topbar);
  }
}
