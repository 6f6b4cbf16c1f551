/*
 * Holds direct references to the eight named views of the fragment_login_cp_top layout, under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves each id in
 * order and calls the private constructor only if every lookup succeeds. Otherwise it throws,
 * naming the first id that was not found.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public final class FragmentLoginCpTopBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownButton btSendCode;

  @NonNull
  public final LinearLayout eView;

  @NonNull
  public final XUIAlphaImageButton login;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView telCode;

  @NonNull
  public final ClearEditText textEmail;

  @NonNull
  public final ClearEditText textPassword;

  @NonNull
  public final TextView title;

  private FragmentLoginCpTopBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownButton btSendCode, @NonNull LinearLayout eView,
      @NonNull XUIAlphaImageButton login, @NonNull TextView password, @NonNull TextView telCode,
      @NonNull ClearEditText textEmail, @NonNull ClearEditText textPassword,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btSendCode = btSendCode;
    this.eView = eView;
    this.login = login;
    this.password = password;
    this.telCode = telCode;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCpTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCpTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root returned is the layout's own LinearLayout. A
    // non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_login_cp_top, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCpTopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.bt_send_code;
      CountDownButton btSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.e_view;
      LinearLayout eView = ViewBindings.findChildViewById(rootView, id);
      if (eView == null) {
        break missingId;
      }

      id = R.id.login;
      // The same id is typed as Button in fragment_login. Each binding assigns the view to the
      // type its own layout declares, so reusing ids across layouts with different widget classes
      // stays separate.
      XUIAlphaImageButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tel_code;
      TextView telCode = ViewBindings.findChildViewById(rootView, id);
      if (telCode == null) {
        break missingId;
      }

      id = R.id.text_email;
      ClearEditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_password;
      ClearEditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout for this cast to succeed.
      return new FragmentLoginCpTopBinding((LinearLayout) rootView, btSendCode, eView, login,
          password, telCode, textEmail, textPassword, title);
    }
    // getResourceName maps the failing id to package:id/name. For example, a missing tel_code view
    // produces a message ending in ":id/tel_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
