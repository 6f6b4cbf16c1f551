/*
 * Binds bottom_setting_videtool, a LinearLayout root holding four ShadowButton children and a
 * TextView title. inflate passes the inflated root to bind, which checks btn_cancel,
 * btn_classroom, btn_googlemeet, btn_zoom and tv_title in that order and throws naming the first
 * one absent. When all five exist, bind stores them and the root in final fields. The private
 * constructor makes inflate and bind the only ways to get a binding.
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
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public final class BottomSettingVidetoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnClassroom;

  @NonNull
  public final ShadowButton btnGooglemeet;

  @NonNull
  public final ShadowButton btnZoom;

  @NonNull
  public final TextView tvTitle;

  private BottomSettingVidetoolBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowButton btnCancel, @NonNull ShadowButton btnClassroom,
      @NonNull ShadowButton btnGooglemeet, @NonNull ShadowButton btnZoom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClassroom = btnClassroom;
    this.btnGooglemeet = btnGooglemeet;
    this.btnZoom = btnZoom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSettingVidetoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSettingVidetoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_setting_videtool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSettingVidetoolBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ShadowButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_classroom;
      ShadowButton btnClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnClassroom == null) {
        break missingId;
      }

      id = R.id.btn_googlemeet;
      ShadowButton btnGooglemeet = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglemeet == null) {
        break missingId;
      }

      id = R.id.btn_zoom;
      ShadowButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      // The title is checked after all four buttons, so a layout missing both btn_zoom and
      // tv_title reports btn_zoom.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new BottomSettingVidetoolBinding((LinearLayout) rootView, btnCancel, btnClassroom,
          btnGooglemeet, btnZoom, tvTitle);
    }
    // If btn_googlemeet is the first one absent, id is R.id.btn_googlemeet and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
