/*
 * Binds adapter_teacher_schedule_fix_chooes_day_item, a LinearLayout root with an ImageView and a
 * TextView child. bind checks img_chooes, then tv_title, and throws naming the first one absent.
 * inflate runs the layout through bind, so both entry points share those checks, and itemView and
 * rootView refer to the same root view.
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

public final class AdapterTeacherScheduleFixChooesDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooes;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tvTitle;

  private AdapterTeacherScheduleFixChooesDayItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChooes, @NonNull LinearLayout itemView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgChooes = imgChooes;
    this.itemView = itemView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherScheduleFixChooesDayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherScheduleFixChooesDayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the addView below can do it. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_teacher_schedule_fix_chooes_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherScheduleFixChooesDayItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.img_chooes;
      ImageView imgChooes = ViewBindings.findChildViewById(rootView, id);
      if (imgChooes == null) {
        break missingId;
      }

      // itemView is the root itself, so it needs no lookup. The cast sits between the two lookups,
      // so a root of the wrong type fails with ClassCastException only after img_chooes is found
      // and before tv_title is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterTeacherScheduleFixChooesDayItemBinding((LinearLayout) rootView, imgChooes,
          itemView, tvTitle);
    }
    // With img_chooes present and tv_title absent, id is R.id.tv_title here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
