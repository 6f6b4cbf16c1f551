/*
 * Finds and holds the five child views of the landing item under its ConstraintLayout root. Both
 * inflate overloads inflate without attaching, add the view to the parent by hand if asked, and
 * then call bind. bind checks each required id in turn and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterItemLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView regmsg;

  @NonNull
  public final LinearLayout textView;

  private AdapterItemLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView itemTitle, @NonNull View line,
      @NonNull TextView regmsg, @NonNull LinearLayout textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemTitle = itemTitle;
    this.line = line;
    this.regmsg = regmsg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call passes false even when attaching, so it returns the item root rather than
    // the parent, and bind searches inside the item. A true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLandingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // For example, if itemTitle is absent, the block breaks with id equal to R.id.itemTitle, and
      // the lookups for line, regmsg and textView never run.
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.regmsg;
      TextView regmsg = ViewBindings.findChildViewById(rootView, id);
      if (regmsg == null) {
        break missingId;
      }

      id = R.id.textView;
      LinearLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new AdapterItemLandingBinding((ConstraintLayout) rootView, imageView, itemTitle, line,
          regmsg, textView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
