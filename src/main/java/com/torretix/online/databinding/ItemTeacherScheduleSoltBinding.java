/*
 * Binds the item_teacher_schedule_solt layout to a TextView for tvName and an AutoFitTextView for
 * tvTime under a LinearLayout root. The inflate overloads inflate detached, optionally add the
 * root to the parent, then call bind. bind looks up tvName before tvTime and throws, naming the
 * first id it fails to find, so a returned binding has both views set.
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
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

public final class ItemTeacherScheduleSoltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AutoFitTextView tvTime;

  private ItemTeacherScheduleSoltBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull AutoFitTextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherScheduleSoltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherScheduleSoltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own LinearLayout; when attachToParent is
    // true the root is added to the parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.item_teacher_schedule_solt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherScheduleSoltBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks to the throw below, with id still holding that view's id.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The generic findChildViewById returns the type of the variable it is assigned to, so a
      // tv_time view of another class fails with ClassCastException here, not with the missing-id
      // error.
      AutoFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemTeacherScheduleSoltBinding((LinearLayout) rootView, tvName, tvTime);
    }
    // If tv_name is absent, id is still R.id.tv_name and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
