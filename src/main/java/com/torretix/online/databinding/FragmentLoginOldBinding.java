/*
 * Holds direct references to the thirteen named views of the fragment_login_old layout, under a
 * LinearLayout root. inflate produces the view tree and hands it to bind. bind resolves each id in
 * turn, and the private constructor runs only when all thirteen lookups succeed. The first missing
 * id ends the search and is reported in a NullPointerException. Nothing here changes after
 * construction, since every field is final.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.torretix.online.R;
import com.torretix.online.fragment.login.NoScrollViewPager;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public final class FragmentLoginOldBinding implements ViewBinding {

  /**
   * Reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout eView;

  @NonNull
  public final TextView forgetThePassword;

  @NonNull
  public final XUIAlphaImageButton login;

  @NonNull
  public final LinearLayout loginview;

  @NonNull
  public final LinearLayout privacyAgreementView;

  @NonNull
  public final ClearEditText textEmail;

  @NonNull
  public final PasswordEditText textPassword;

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

  private FragmentLoginOldBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout eView, @NonNull TextView forgetThePassword,
      @NonNull XUIAlphaImageButton login, @NonNull LinearLayout loginview,
      @NonNull LinearLayout privacyAgreementView, @NonNull ClearEditText textEmail,
      @NonNull PasswordEditText textPassword, @NonNull SlidingTabLayout tl6,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUserAgreement,
      @NonNull TextView useMobile, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.check = check;
    this.eView = eView;
    this.forgetThePassword = forgetThePassword;
    this.login = login;
    this.loginview = loginview;
    this.privacyAgreementView = privacyAgreementView;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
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
  public static FragmentLoginOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachment off, so the tree is created free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned View is this layout's root, not the parent.
    // The parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_login_old, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOldBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by a break skips the constructor call, and control falls through
    // to the error path with id holding the last id searched.
    missingId: {
      id = R.id.check;
      // Each lookup searches below rootView. A null result means the layout has no view with that
      // id, and the break stops the search immediately, so later views are not looked up.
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

      id = R.id.login;
      XUIAlphaImageButton login = ViewBindings.findChildViewById(rootView, id);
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
      ClearEditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_password;
      // Typed as PasswordEditText here, while fragment_login uses a plain EditText under the same
      // id. The assignment's type must match the widget this layout declares, or the lookup throws
      // a ClassCastException.
      PasswordEditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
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

      // The cast succeeds only if the inflated layout's root is a LinearLayout.
      return new FragmentLoginOldBinding((LinearLayout) rootView, check, eView, forgetThePassword,
          login, loginview, privacyAgreementView, textEmail, textPassword, tl6, tvPrivacyAgreement,
          tvUserAgreement, useMobile, vp);
    }
    // Produces a package:id/name string for the id that failed. A missing view pager, for
    // instance, gives a message ending in ":id/vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
