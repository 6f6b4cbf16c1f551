/*
 * Holds direct references to the sixteen named views of the fragment_login layout, under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up every id in
 * a fixed order and calls the private constructor only after all lookups succeed. If a view is
 * missing, the search stops at the first absent id and throws an exception naming it. The object
 * keeps no state beyond these final references.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.torretix.online.R;
import com.torretix.online.fragment.login.NoScrollViewPager;

public final class FragmentLoginBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout eView;

  @NonNull
  public final TextView forgetThePassword;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginview;

  @NonNull
  public final LinearLayout privacyAgreementView;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final EditText textPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final SlidingTabLayout tl6;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView useMobile;

  @NonNull
  public final NoScrollViewPager vp;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbShowPwd,
      @NonNull CheckBox check, @NonNull LinearLayout eView, @NonNull TextView forgetThePassword,
      @NonNull ImageView ivGif, @NonNull Button login, @NonNull LinearLayout loginview,
      @NonNull LinearLayout privacyAgreementView, @NonNull EditText textEmail,
      @NonNull EditText textPassword, @NonNull TextView title, @NonNull SlidingTabLayout tl6,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUserAgreement,
      @NonNull TextView useMobile, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.cbShowPwd = cbShowPwd;
    this.check = check;
    this.eView = eView;
    this.forgetThePassword = forgetThePassword;
    this.ivGif = ivGif;
    this.login = login;
    this.loginview = loginview;
    this.privacyAgreementView = privacyAgreementView;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.title = title;
    this.tl6 = tl6;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.useMobile = useMobile;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not generated for any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the View returned is the layout's own root
    // rather than the parent. When a parent is given it still supplies the layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null and the break
    // leaves this block, id still holds the id that was not found, and the code after the block
    // reports it.
    missingId: {
      id = R.id.cb_show_pwd;
      // Searches below rootView for the id. The result is typed by the assignment, so a view of
      // another class under this id fails with a ClassCastException here rather than returning
      // null.
      CheckBox cbShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPwd == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.e_view;
      LinearLayout eView = ViewBindings.findChildViewById(rootView, id);
      if (eView == null) {
        break missingId;
      }

      id = R.id.forget_the_password;
      TextView forgetThePassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetThePassword == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginview;
      LinearLayout loginview = ViewBindings.findChildViewById(rootView, id);
      if (loginview == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_view;
      LinearLayout privacyAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementView == null) {
        break missingId;
      }

      id = R.id.text_email;
      EditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_password;
      EditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tl_6;
      SlidingTabLayout tl6 = ViewBindings.findChildViewById(rootView, id);
      if (tl6 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.use_mobile;
      TextView useMobile = ViewBindings.findChildViewById(rootView, id);
      if (useMobile == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, cbShowPwd, check, eView,
          forgetThePassword, ivGif, login, loginview, privacyAgreementView, textEmail, textPassword,
          title, tl6, tvPrivacyAgreement, tvUserAgreement, useMobile, vp);
    }
    // Turns the failing id into its full resource name in package:type/entry form. For example, a
    // missing password check box gives a message ending in ":id/cb_show_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
