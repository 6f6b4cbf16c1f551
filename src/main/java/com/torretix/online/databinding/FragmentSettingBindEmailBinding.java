/*
 * Holds typed references to the four controls of R.layout.fragment_setting_bind_email: an email
 * field, a code field, a CountDownButton for sending the code and a RoundButton for binding.
 * inflate inflates the layout and hands it to bind. bind looks up each id under the root and
 * either builds the binding or throws with the name of the first absent id, so every field of a
 * returned instance is non-null.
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
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class FragmentSettingBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btBind;

  @NonNull
  public final CountDownButton btSendCode;

  @NonNull
  public final ClearEditText textCode;

  /**
   * Despite the tv prefix, this is an editable ClearEditText, so its contents are read with
   * getText.
   */
  @NonNull
  public final ClearEditText tvBindEmail;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentSettingBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btBind, @NonNull CountDownButton btSendCode,
      @NonNull ClearEditText textCode, @NonNull ClearEditText tvBindEmail) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.btSendCode = btSendCode;
    this.textCode = textCode;
    this.tvBindEmail = tvBindEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor supplies a parent; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout's root; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting_bind_email, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBindEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first missing one ends the block with id still naming it.
    missingId: {
      id = R.id.bt_bind;
      RoundButton btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.bt_send_code;
      CountDownButton btSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.text_code;
      ClearEditText textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      ClearEditText tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSettingBindEmailBinding((LinearLayout) rootView, btBind, btSendCode,
          textCode, tvBindEmail);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
