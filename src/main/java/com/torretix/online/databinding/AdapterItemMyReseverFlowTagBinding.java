/*
 * Wraps one tag item whose root LinearLayout holds a single TextView and gives typed access to
 * both. Both inflate overloads build the view from the layout and hand it to bind. bind casts the
 * root, looks up the text view by ID and throws if it is absent, so every instance holds non-null
 * views.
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

/**
 * A view binding class for the layout file named {@code adapter_item_my_resever_flow_tag.xml}.
 */
public final class AdapterItemMyReseverFlowTagBinding implements ViewBinding {
  /**
   * The root view of the layout file named {@code adapter_item_my_resever_flow_tag.xml}.
   *
   * @see #getRoot()
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view of the layout file named {@code adapter_item_my_resever_flow_tag.xml}.
   */
  @NonNull
  public final LinearLayout layoutTag;

  /**
   * A view of the layout file named {@code adapter_item_my_resever_flow_tag.xml}.
   */
  @NonNull
  public final TextView tvTag;

  private AdapterItemMyReseverFlowTagBinding(@NonNull LinearLayout rootView,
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
  public static AdapterItemMyReseverFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout root's layout_ attributes have no container to be
    // applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMyReseverFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so the parent's
    // layout params apply but bind still gets the item root; passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.adapter_item_my_resever_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMyReseverFlowTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the layoutTag view, so rootView and layoutTag are the same object; a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutTag = (LinearLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new AdapterItemMyReseverFlowTagBinding((LinearLayout) rootView, layoutTag, tvTag);
    }
    // Reached only through break missingId, while id still holds the ID that failed, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
