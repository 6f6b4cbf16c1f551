/*
 * Exposes an input-message layout with a RelativeLayout root and five children found by id. The
 * five are a confirm area, a confirm button, an EditText, and two LinearLayouts. inflate builds
 * the root and adds it to the parent only if asked. bind looks the children up in order and throws
 * a NullPointerException naming the first missing id. The outside-view field is not a separate
 * child: it is the root itself.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmArea;

  @NonNull
  public final TextView confrimBtn;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final LinearLayout rlInputdlgView;

  @NonNull
  public final RelativeLayout rlOutsideView;

  private DialogInputTextMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmArea, @NonNull TextView confrimBtn,
      @NonNull EditText etInputMessage, @NonNull LinearLayout llTv,
      @NonNull LinearLayout rlInputdlgView, @NonNull RelativeLayout rlOutsideView) {
    this.rootView = rootView;
    this.confirmArea = confirmArea;
    this.confrimBtn = confrimBtn;
    this.etInputMessage = etInputMessage;
    this.llTv = llTv;
    this.rlInputdlgView = rlInputdlgView;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching rests on attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order: confirm_area, confrim_btn, et_input_message, ll_tv,
      // rl_inputdlg_view; the first one missing decides which id the error names.
      id = R.id.confirm_area;
      LinearLayout confirmArea = ViewBindings.findChildViewById(rootView, id);
      if (confirmArea == null) {
        break missingId;
      }

      id = R.id.confrim_btn;
      TextView confrimBtn = ViewBindings.findChildViewById(rootView, id);
      if (confrimBtn == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.ll_tv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = ViewBindings.findChildViewById(rootView, id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      // the outside view is the root layout itself
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      // rootView is passed twice, so getRoot() and rlOutsideView return the same object, and a
      // change made through one shows through the other; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new DialogInputTextMsgBinding((RelativeLayout) rootView, confirmArea, confrimBtn,
          etInputMessage, llTv, rlInputdlgView, rlOutsideView);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
