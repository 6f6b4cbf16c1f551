/*
 * Wraps the fragment_setting_bind_mobile layout so callers get its root LinearLayout and five
 * child widgets as typed fields instead of repeated view lookups. Both inflate overloads lead into
 * bind, which resolves every child by ID and only then calls the private constructor, so an
 * instance exists only when all five children were found. A caller inflates once, hands getRoot to
 * the fragment as its content view, and reads the widget fields directly.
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
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class FragmentSettingBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btBind;

  @NonNull
  public final CountDownButton btSendCode;

  @NonNull
  public final TextView telCode;

  @NonNull
  public final ClearEditText textCode;

  @NonNull
  public final ClearEditText tvBindMobile;

  /**
   * Private so that bind is the only way to build an instance; it stores views that bind has
   * already resolved and does no checks of its own.
   */
  private FragmentSettingBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btBind, @NonNull CountDownButton btSendCode, @NonNull TextView telCode,
      @NonNull ClearEditText textCode, @NonNull ClearEditText tvBindMobile) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.btSendCode = btSendCode;
    this.telCode = telCode;
    this.textCode = textCode;
    this.tvBindMobile = tvBindMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is never told to attach, even when attachToRoot is true; parent is still passed
    // so its layout params are applied to the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting_bind_mobile, parent, false);
    // A true attachToRoot needs a non-null parent, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBindMobileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the block with id naming the view that
      // failed; if bt_bind and bt_send_code resolve but tel_code does not, the exception names
      // tel_code.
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

      id = R.id.tel_code;
      TextView telCode = ViewBindings.findChildViewById(rootView, id);
      if (telCode == null) {
        break missingId;
      }

      id = R.id.text_code;
      ClearEditText textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.tv_bind_mobile;
      ClearEditText tvBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBindMobile == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSettingBindMobileBinding((LinearLayout) rootView, btBind, btSendCode,
          telCode, textCode, tvBindMobile);
    }
    // Reached only through a break; the integer ID is turned into its resource name so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
