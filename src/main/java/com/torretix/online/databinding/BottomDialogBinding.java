/*
 * Binds bottom_dialog, a LinearLayout root holding two ShadowButton children, btn_cancel and
 * btn_sure. inflate creates the views and passes the root to bind. bind finds both buttons in that
 * order, throws on the first missing one, and otherwise stores them with the root in final fields.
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
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnSure;

  private BottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ShadowButton btnCancel,
      @NonNull ShadowButton btnSure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. The addView below attaches it when asked and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ShadowButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ShadowButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only once both buttons are found.
      return new BottomDialogBinding((LinearLayout) rootView, btnCancel, btnSure);
    }
    // If btn_cancel is missing, id is R.id.btn_cancel and btn_sure is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
