/*
 * Holds the two PasswordEditText fields and the RoundButton of the change-password layout under
 * its LinearLayout root. inflate builds the layout detached, optionally adds it to a parent, and
 * hands it to bind. bind resolves the three views by id and either returns a complete binding or
 * throws a NullPointerException naming the first absent view.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public final class FragmentSettingsUserChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordEditText againNewPassword;

  @NonNull
  public final RoundButton btnSure;

  @NonNull
  public final PasswordEditText newPassword;

  /**
   * The constructor is private, so instances come only from bind once all three views are found.
   */
  private FragmentSettingsUserChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditText againNewPassword, @NonNull RoundButton btnSure,
      @NonNull PasswordEditText newPassword) {
    this.rootView = rootView;
    this.againNewPassword = againNewPassword;
    this.btnSure = btnSure;
    this.newPassword = newPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUserChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUserChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always receives the layout's root. Attaching is
    // then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_user_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUserChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // The lookup order is againNewPassword, btnSure, then newPassword, which decides which id is
    // reported when more than one is missing.
    missingId: {
      id = R.id.againNewPassword;
      PasswordEditText againNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (againNewPassword == null) {
        break missingId;
      }

      id = R.id.btnSure;
      RoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.newPassword;
      PasswordEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentSettingsUserChangePasswordBinding((LinearLayout) rootView, againNewPassword,
          btnSure, newPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
