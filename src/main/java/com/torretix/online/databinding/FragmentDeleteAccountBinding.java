/*
 * Binds the delete-account layout with view binding. inflate builds the view tree, then bind looks
 * up 19 child views by id and returns an object holding direct references to them. If any view is
 * missing, bind throws and names the missing id, so a returned binding never has a null field. The
 * root itself must be a LinearLayout.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;

/**
 * Instances come only from bind, after every required lookup has succeeded.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and returned from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bar1;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final ButtonView btnSureDis;

  @NonNull
  public final ImageView checkOk1;

  @NonNull
  public final ImageView checkOk2;

  @NonNull
  public final ImageView checkOk3;

  @NonNull
  public final ImageView checkOk4;

  @NonNull
  public final TextView checkText1;

  @NonNull
  public final TextView checkText2;

  @NonNull
  public final TextView checkText3;

  @NonNull
  public final TextView checkText4;

  @NonNull
  public final LinearLayout lCheckview1;

  @NonNull
  public final LinearLayout lCheckview2;

  @NonNull
  public final LinearLayout lCheckview3;

  @NonNull
  public final TextView toastText1;

  @NonNull
  public final TextView toastText2;

  @NonNull
  public final TextView toastText3;

  @NonNull
  public final TextView toastText4;

  /**
   * Private, so fields are set only by bind with views already checked for null.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar bar1,
      @NonNull ButtonView btnCancel, @NonNull ButtonView btnSure, @NonNull ButtonView btnSureDis,
      @NonNull ImageView checkOk1, @NonNull ImageView checkOk2, @NonNull ImageView checkOk3,
      @NonNull ImageView checkOk4, @NonNull TextView checkText1, @NonNull TextView checkText2,
      @NonNull TextView checkText3, @NonNull TextView checkText4, @NonNull LinearLayout lCheckview1,
      @NonNull LinearLayout lCheckview2, @NonNull LinearLayout lCheckview3,
      @NonNull TextView toastText1, @NonNull TextView toastText2, @NonNull TextView toastText3,
      @NonNull TextView toastText4) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.btnSureDis = btnSureDis;
    this.checkOk1 = checkOk1;
    this.checkOk2 = checkOk2;
    this.checkOk3 = checkOk3;
    this.checkOk4 = checkOk4;
    this.checkText1 = checkText1;
    this.checkText2 = checkText2;
    this.checkText3 = checkText3;
    this.checkText4 = checkText4;
    this.lCheckview1 = lCheckview1;
    this.lCheckview2 = lCheckview2;
    this.lCheckview3 = lCheckview3;
    this.toastText1 = toastText1;
    this.toastText2 = toastText2;
    this.toastText3 = toastText3;
    this.toastText4 = toastText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached, and LayoutInflater cannot build layout params for
    // the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and then added by hand, so root stays the inflated
    // view rather than the parent that LayoutInflater returns when it attaches. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // This labeled block is the failure path. Each failed lookup breaks out with id holding the
    // failing id, and full success returns from inside the block, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.bar1;
      // Lookups search rootView's descendants in this fixed order, so only the first missing view
      // is reported. For example, if both btn_sure and toast_text4 are missing, the error names
      // btn_sure.
      ProgressBar bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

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

      id = R.id.check_ok1;
      ImageView checkOk1 = ViewBindings.findChildViewById(rootView, id);
      if (checkOk1 == null) {
        break missingId;
      }

      id = R.id.check_ok2;
      ImageView checkOk2 = ViewBindings.findChildViewById(rootView, id);
      if (checkOk2 == null) {
        break missingId;
      }

      id = R.id.check_ok3;
      ImageView checkOk3 = ViewBindings.findChildViewById(rootView, id);
      if (checkOk3 == null) {
        break missingId;
      }

      id = R.id.check_ok4;
      ImageView checkOk4 = ViewBindings.findChildViewById(rootView, id);
      if (checkOk4 == null) {
        break missingId;
      }

      id = R.id.check_text1;
      TextView checkText1 = ViewBindings.findChildViewById(rootView, id);
      if (checkText1 == null) {
        break missingId;
      }

      id = R.id.check_text2;
      TextView checkText2 = ViewBindings.findChildViewById(rootView, id);
      if (checkText2 == null) {
        break missingId;
      }

      id = R.id.check_text3;
      TextView checkText3 = ViewBindings.findChildViewById(rootView, id);
      if (checkText3 == null) {
        break missingId;
      }

      id = R.id.check_text4;
      TextView checkText4 = ViewBindings.findChildViewById(rootView, id);
      if (checkText4 == null) {
        break missingId;
      }

      id = R.id.l_checkview1;
      LinearLayout lCheckview1 = ViewBindings.findChildViewById(rootView, id);
      if (lCheckview1 == null) {
        break missingId;
      }

      id = R.id.l_checkview2;
      LinearLayout lCheckview2 = ViewBindings.findChildViewById(rootView, id);
      if (lCheckview2 == null) {
        break missingId;
      }

      id = R.id.l_checkview3;
      LinearLayout lCheckview3 = ViewBindings.findChildViewById(rootView, id);
      if (lCheckview3 == null) {
        break missingId;
      }

      id = R.id.toast_text1;
      TextView toastText1 = ViewBindings.findChildViewById(rootView, id);
      if (toastText1 == null) {
        break missingId;
      }

      id = R.id.toast_text2;
      TextView toastText2 = ViewBindings.findChildViewById(rootView, id);
      if (toastText2 == null) {
        break missingId;
      }

      id = R.id.toast_text3;
      TextView toastText3 = ViewBindings.findChildViewById(rootView, id);
      if (toastText3 == null) {
        break missingId;
      }

      id = R.id.toast_text4;
      TextView toastText4 = ViewBindings.findChildViewById(rootView, id);
      if (toastText4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDeleteAccountBinding((LinearLayout) rootView, bar1, btnCancel, btnSure,
          btnSureDis, checkOk1, checkOk2, checkOk3, checkOk4, checkText1, checkText2, checkText3,
          checkText4, lCheckview1, lCheckview2, lCheckview3, toastText1, toastText2, toastText3,
          toastText4);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
