/*
 * Binds bottom_fix_reserver_dialog, a LinearLayout root holding four ShadowButton children:
 * btn_cancel and btn_time1 through btn_time3. inflate runs the inflated root through bind, which
 * looks the four up in that order and throws naming the first absent one. Otherwise bind stores
 * all of them with the root in final fields. The private constructor keeps inflate and bind as the
 * only ways to get a binding.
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
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public final class BottomFixReserverDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnTime1;

  @NonNull
  public final ShadowButton btnTime2;

  @NonNull
  public final ShadowButton btnTime3;

  private BottomFixReserverDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowButton btnCancel, @NonNull ShadowButton btnTime1,
      @NonNull ShadowButton btnTime2, @NonNull ShadowButton btnTime3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTime1 = btnTime1;
    this.btnTime2 = btnTime2;
    this.btnTime3 = btnTime3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFixReserverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFixReserverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the addView below attaches instead. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.bottom_fix_reserver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFixReserverDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ShadowButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The time buttons are checked after btn_cancel, so a layout missing both btn_cancel and
      // btn_time2 reports btn_cancel.
      id = R.id.btn_time1;
      ShadowButton btnTime1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTime1 == null) {
        break missingId;
      }

      id = R.id.btn_time2;
      ShadowButton btnTime2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTime2 == null) {
        break missingId;
      }

      id = R.id.btn_time3;
      ShadowButton btnTime3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTime3 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new BottomFixReserverDialogBinding((LinearLayout) rootView, btnCancel, btnTime1,
          btnTime2, btnTime3);
    }
    // id still holds the id that failed, for example R.id.btn_time3 if the first three buttons
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
