/*
 * Binds the md_layout_dialog_basic2 layout to a TextView, mdContent, and an AutoFitTextView, tip,
 * under a LinearLayout root. Both inflate overloads inflate the layout detached, add it to the
 * parent when asked, then call bind. bind finds mdContent before tip and throws a
 * NullPointerException naming the first id it fails to find, so a returned binding holds both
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
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class MdLayoutDialogBasic2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final AutoFitTextView tip;

  private MdLayoutDialogBasic2Binding(@NonNull LinearLayout rootView, @NonNull TextView mdContent,
      @NonNull AutoFitTextView tip) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdLayoutDialogBasic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdLayoutDialogBasic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, root is the layout's LinearLayout rather than the parent, which matters because
    // bind casts it.
    View root = inflater.inflate(R.layout.md_layout_dialog_basic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdLayoutDialogBasic2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks to the throw below, with id still set to that view's id.
    missingId: {
      id = R.id.md_content;
      TextView mdContent = ViewBindings.findChildViewById(rootView, id);
      if (mdContent == null) {
        break missingId;
      }

      id = R.id.tip;
      // A tip view that exists but is not an AutoFitTextView causes a ClassCastException here
      // instead of the missing-id error.
      AutoFitTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new MdLayoutDialogBasic2Binding((LinearLayout) rootView, mdContent, tip);
    }
    // Turns, for example, R.id.tip into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
