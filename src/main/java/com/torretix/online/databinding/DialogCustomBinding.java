/*
 * Exposes two ValidatorEditText fields, pwd1 and pwd2, under a LinearLayout root. They are
 * obtained by inflating the layout or by binding an existing view. bind looks up the two fields in
 * order and throws a NullPointerException naming the first missing id.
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
import com.xuexiang.xui.widget.edittext.ValidatorEditText;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ValidatorEditText pwd1;

  @NonNull
  public final ValidatorEditText pwd2;

  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull ValidatorEditText pwd1,
      @NonNull ValidatorEditText pwd2) {
    this.rootView = rootView;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that only attachToParent decides on attaching; a true value
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // pwd1 is checked before pwd2, so if both are missing the error names pwd1.
    missingId: {
      id = R.id.pwd1;
      ValidatorEditText pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      ValidatorEditText pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogCustomBinding((LinearLayout) rootView, pwd1, pwd2);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
