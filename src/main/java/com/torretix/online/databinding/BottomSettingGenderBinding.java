/*
 * Binds bottom_setting_gender, a LinearLayout root with three ShadowButton children and a
 * TextView. inflate hands the inflated root to bind, which looks up btn_cancel, btn_female,
 * btn_male and tv_title in that order and throws naming the first absent view. Otherwise bind
 * keeps them with the root in final fields. The private constructor leaves those two paths as the
 * only way in.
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

public final class BottomSettingGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnFemale;

  @NonNull
  public final ShadowButton btnMale;

  @NonNull
  public final TextView tvTitle;

  private BottomSettingGenderBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowButton btnCancel, @NonNull ShadowButton btnFemale,
      @NonNull ShadowButton btnMale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSettingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSettingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given, but attaching waits for the addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_setting_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSettingGenderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ShadowButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_female;
      ShadowButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      ShadowButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing both it and btn_male reports btn_male.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found by this point. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new BottomSettingGenderBinding((LinearLayout) rootView, btnCancel, btnFemale, btnMale,
          tvTitle);
    }
    // With the cancel and female buttons present but btn_male absent, id here is R.id.btn_male.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
