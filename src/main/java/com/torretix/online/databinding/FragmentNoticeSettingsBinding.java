/*
 * Binds the fragment_notice_settings layout, a LinearLayout root with sixteen required child
 * views, to typed final fields. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the result to bind, or by calling bind on a view that is already
 * inflated. bind looks up every child by resource id in a fixed order and builds the object only
 * when all sixteen are found. The first id that is not found ends the lookup with a
 * NullPointerException naming that id. The fields never change after construction, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentNoticeSettingsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot; bind gets it by
   * casting the view it was given, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appLock;

  @NonNull
  public final TextView appLockTip;

  @NonNull
  public final TextView appStayTip;

  @NonNull
  public final TextView goKeepRun;

  @NonNull
  public final ImageView goKeepRun2;

  @NonNull
  public final TextView goRermissionSetting;

  @NonNull
  public final ImageView goRermissionSetting2;

  @NonNull
  public final RadiusImageView imgLock;

  @NonNull
  public final RadiusImageView imgSetting;

  @NonNull
  public final TextView keepRun;

  @NonNull
  public final TextView keepRunTip;

  @NonNull
  public final TextView noticeTip;

  @NonNull
  public final TextView rermission;

  @NonNull
  public final TextView rermissionTip;

  @NonNull
  public final TextView rermissionTipStep;

  @NonNull
  public final SwitchButton sbIos;

  /**
   * Private so that instances come only from bind, which calls it only after every view argument
   * has been found non-null.
   */
  private FragmentNoticeSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView appLock,
      @NonNull TextView appLockTip, @NonNull TextView appStayTip, @NonNull TextView goKeepRun,
      @NonNull ImageView goKeepRun2, @NonNull TextView goRermissionSetting,
      @NonNull ImageView goRermissionSetting2, @NonNull RadiusImageView imgLock,
      @NonNull RadiusImageView imgSetting, @NonNull TextView keepRun, @NonNull TextView keepRunTip,
      @NonNull TextView noticeTip, @NonNull TextView rermission, @NonNull TextView rermissionTip,
      @NonNull TextView rermissionTipStep, @NonNull SwitchButton sbIos) {
    this.rootView = rootView;
    this.appLock = appLock;
    this.appLockTip = appLockTip;
    this.appStayTip = appStayTip;
    this.goKeepRun = goKeepRun;
    this.goKeepRun2 = goKeepRun2;
    this.goRermissionSetting = goRermissionSetting;
    this.goRermissionSetting2 = goRermissionSetting2;
    this.imgLock = imgLock;
    this.imgSetting = imgSetting;
    this.keepRun = keepRun;
    this.keepRunTip = keepRunTip;
    this.noticeTip = noticeTip;
    this.rermission = rermission;
    this.rermissionTip = rermissionTip;
    this.rermissionTipStep = rermissionTipStep;
    this.sbIos = sbIos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentNoticeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches afterwards by hand, while a non-null parent
   * still supplies the root's layout params; with attachToParent true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentNoticeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notice_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: an absent child ends in a NullPointerException, and a rootView that is not
   * a LinearLayout fails with a ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentNoticeSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error below; only a run where all sixteen lookups succeed reaches the return.
    missingId: {
      id = R.id.app_lock;
      // Searches the descendants of rootView for this id; the result is cast to the declared type,
      // so a view with the right id but another class fails with a ClassCastException rather than
      // a null.
      TextView appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.app_lock_tip;
      TextView appLockTip = ViewBindings.findChildViewById(rootView, id);
      if (appLockTip == null) {
        break missingId;
      }

      id = R.id.app_stay_tip;
      TextView appStayTip = ViewBindings.findChildViewById(rootView, id);
      if (appStayTip == null) {
        break missingId;
      }

      id = R.id.go_keep_run;
      TextView goKeepRun = ViewBindings.findChildViewById(rootView, id);
      if (goKeepRun == null) {
        break missingId;
      }

      id = R.id.go_keep_run2;
      ImageView goKeepRun2 = ViewBindings.findChildViewById(rootView, id);
      if (goKeepRun2 == null) {
        break missingId;
      }

      id = R.id.goRermissionSetting;
      TextView goRermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (goRermissionSetting == null) {
        break missingId;
      }

      id = R.id.goRermissionSetting2;
      ImageView goRermissionSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (goRermissionSetting2 == null) {
        break missingId;
      }

      id = R.id.img_lock;
      RadiusImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_setting;
      RadiusImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.keep_run;
      TextView keepRun = ViewBindings.findChildViewById(rootView, id);
      if (keepRun == null) {
        break missingId;
      }

      id = R.id.keep_run_tip;
      TextView keepRunTip = ViewBindings.findChildViewById(rootView, id);
      if (keepRunTip == null) {
        break missingId;
      }

      id = R.id.notice_tip;
      TextView noticeTip = ViewBindings.findChildViewById(rootView, id);
      if (noticeTip == null) {
        break missingId;
      }

      id = R.id.rermission;
      TextView rermission = ViewBindings.findChildViewById(rootView, id);
      if (rermission == null) {
        break missingId;
      }

      id = R.id.rermission_tip;
      TextView rermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (rermissionTip == null) {
        break missingId;
      }

      id = R.id.rermission_tip_step;
      TextView rermissionTipStep = ViewBindings.findChildViewById(rootView, id);
      if (rermissionTipStep == null) {
        break missingId;
      }

      id = R.id.sb_ios;
      SwitchButton sbIos = ViewBindings.findChildViewById(rootView, id);
      if (sbIos == null) {
        break missingId;
      }

      return new FragmentNoticeSettingsBinding((LinearLayout) rootView, appLock, appLockTip,
          appStayTip, goKeepRun, goKeepRun2, goRermissionSetting, goRermissionSetting2, imgLock,
          imgSetting, keepRun, keepRunTip, noticeTip, rermission, rermissionTip, rermissionTipStep,
          sbIos);
    }
    // Turns the numeric id into its full resource name, so the message reads like
    // package:id/keep_run when keep_run was the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
