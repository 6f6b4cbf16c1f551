/*
 * Binds the delete-account verification layout into a holder of typed references to its root
 * LinearLayout and ten child views: three buttons, three edit fields, two text views and two
 * linear layouts. Callers either call inflate, which creates the view tree and passes it to bind,
 * or call bind on a tree they already have. bind looks up each child by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. An instance therefore
 * exists only once every reference has been found.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;

/**
 * Verification code delete account
 */

public final class FragmentVerificationDeleteAccountBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the given view to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final ButtonView btnSureDis;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView verEmail;

  @NonNull
  public final TextView verTel;

  @NonNull
  public final LinearLayout viewEmail;

  @NonNull
  public final LinearLayout viewTel;

  /**
   * Private so that instances come only from bind, after every child has been checked non-null.
   */
  private FragmentVerificationDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnCancel, @NonNull ButtonView btnSure, @NonNull ButtonView btnSureDis,
      @NonNull EditText etEmail, @NonNull EditText etNickname, @NonNull EditText etTel,
      @NonNull TextView verEmail, @NonNull TextView verTel, @NonNull LinearLayout viewEmail,
      @NonNull LinearLayout viewTel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.btnSureDis = btnSureDis;
    this.etEmail = etEmail;
    this.etNickname = etNickname;
    this.etTel = etTel;
    this.verEmail = verEmail;
    this.verTel = verTel;
    this.viewEmail = viewEmail;
    this.viewTel = viewTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the tree gets no layout params from a container, and the
    // caller must add getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent still supplies
    // layout params, but the inflater returns this layout's own root rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_verification_delete_account, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationDeleteAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if btn_sure is absent, the block breaks at the second check with id equal to
      // R.id.btn_sure, and the message names that entry.
      id = R.id.btn_cancel;
      ButtonView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ButtonView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.btn_sure_dis;
      ButtonView btnSureDis = ViewBindings.findChildViewById(rootView, id);
      if (btnSureDis == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.ver_email;
      TextView verEmail = ViewBindings.findChildViewById(rootView, id);
      if (verEmail == null) {
        break missingId;
      }

      id = R.id.ver_tel;
      TextView verTel = ViewBindings.findChildViewById(rootView, id);
      if (verTel == null) {
        break missingId;
      }

      id = R.id.view_email;
      LinearLayout viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_tel;
      LinearLayout viewTel = ViewBindings.findChildViewById(rootView, id);
      if (viewTel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even when all
      // ten children were found.
      return new FragmentVerificationDeleteAccountBinding((LinearLayout) rootView, btnCancel,
          btnSure, btnSureDis, etEmail, etNickname, etTel, verEmail, verTel, viewEmail, viewTel);
    }
    // getResourceName turns the numeric id into the full resource name, in the form
    // package:type/entry, which is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
