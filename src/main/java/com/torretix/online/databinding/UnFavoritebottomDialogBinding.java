/*
 * Binds the un-favorite bottom dialog, a LinearLayout root holding two ShadowButton views at
 * btn_cancel and btn_sure. inflate leads to bind, which looks up btn_cancel and then btn_sure, and
 * either returns the holder or throws naming the first missing one. Any reaction to the buttons is
 * set up by callers through the two fields.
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

public final class UnFavoritebottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShadowButton, so the layout must declare that class at btn_cancel. Because the lookup
   * is generic, any other view class would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnSure;

  private UnFavoritebottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowButton btnCancel, @NonNull ShadowButton btnSure) {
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
  public static UnFavoritebottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnFavoritebottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, so true with a null parent throws.
    View root = inflater.inflate(R.layout.un_favoritebottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnFavoritebottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup saves its ID before running, so the error below can name exactly which button
    // was missing.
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

      // Reached only when both buttons were found; the cast requires a LinearLayout root.
      return new UnFavoritebottomDialogBinding((LinearLayout) rootView, btnCancel, btnSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
