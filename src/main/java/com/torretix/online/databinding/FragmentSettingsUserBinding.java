/*
 * Holds direct references to the thirteen child views of the user-settings layout under its
 * LinearLayout root: two ButtonViews, ten SuperTextView rows and the vBindMobile LinearLayout.
 * Both inflate overloads end in bind, which looks up each view by id beneath the root. bind builds
 * an instance only when every view is present; otherwise it throws with the resource name of the
 * first missing id. All fields are final, so a binding stays tied to the view tree it was built
 * from.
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
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentSettingsUserBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. It is typed LinearLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btBind;

  @NonNull
  public final ButtonView btnSure;

  @NonNull
  public final SuperTextView tvBindMobile;

  @NonNull
  public final SuperTextView tvBirthday;

  @NonNull
  public final SuperTextView tvEmile;

  @NonNull
  public final SuperTextView tvGender;

  @NonNull
  public final SuperTextView tvLang;

  @NonNull
  public final SuperTextView tvNickname;

  @NonNull
  public final SuperTextView tvPwd;

  @NonNull
  public final SuperTextView tvTimeZone;

  @NonNull
  public final SuperTextView tvVideoTool;

  @NonNull
  public final SuperTextView userImg;

  @NonNull
  public final LinearLayout vBindMobile;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked as non-null.
   */
  private FragmentSettingsUserBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btBind,
      @NonNull ButtonView btnSure, @NonNull SuperTextView tvBindMobile,
      @NonNull SuperTextView tvBirthday, @NonNull SuperTextView tvEmile,
      @NonNull SuperTextView tvGender, @NonNull SuperTextView tvLang,
      @NonNull SuperTextView tvNickname, @NonNull SuperTextView tvPwd,
      @NonNull SuperTextView tvTimeZone, @NonNull SuperTextView tvVideoTool,
      @NonNull SuperTextView userImg, @NonNull LinearLayout vBindMobile) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.btnSure = btnSure;
    this.tvBindMobile = tvBindMobile;
    this.tvBirthday = tvBirthday;
    this.tvEmile = tvEmile;
    this.tvGender = tvGender;
    this.tvLang = tvLang;
    this.tvNickname = tvNickname;
    this.tvPwd = tvPwd;
    this.tvTimeZone = tvTimeZone;
    this.tvVideoTool = tvVideoTool;
    this.userImg = userImg;
    this.vBindMobile = vBindMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without parent layout parameters
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root rather than
    // the parent. A non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_settings_user, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUserBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // The lookups run in a fixed order starting with bt_bind, so when several views are absent the
    // error names the earliest of them.
    missingId: {
      id = R.id.bt_bind;
      ButtonView btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ButtonView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_bind_mobile;
      SuperTextView tvBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBindMobile == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      SuperTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_emile;
      SuperTextView tvEmile = ViewBindings.findChildViewById(rootView, id);
      if (tvEmile == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      SuperTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      SuperTextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      SuperTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      SuperTextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      SuperTextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_video_tool;
      SuperTextView tvVideoTool = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTool == null) {
        break missingId;
      }

      id = R.id.user_img;
      SuperTextView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.v_bind_mobile;
      LinearLayout vBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (vBindMobile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentSettingsUserBinding((LinearLayout) rootView, btBind, btnSure, tvBindMobile,
          tvBirthday, tvEmile, tvGender, tvLang, tvNickname, tvPwd, tvTimeZone, tvVideoTool,
          userImg, vBindMobile);
    }
    // This point is reached only through a break. id still holds the id that failed, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
