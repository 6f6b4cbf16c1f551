/*
 * Wraps the adapter_no_special_lesson_item layout in typed fields so callers reach its views
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind, which
 * needs every child to be present. bind also wraps the nested ai_loading view in its own
 * AdapterSpecialItemBinding.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterNoSpecialLessonItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addLesson;

  /**
   * Holds the binding built from the ai_loading child rather than the raw view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final AdapterSpecialItemBinding aiLoading;

  @NonNull
  public final LinearLayout vNoLesson;

  private AdapterNoSpecialLessonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addLesson, @NonNull AdapterSpecialItemBinding aiLoading,
      @NonNull LinearLayout vNoLesson) {
    this.rootView = rootView;
    this.addLesson = addLesson;
    this.aiLoading = aiLoading;
    this.vNoLesson = vNoLesson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoSpecialLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoSpecialLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params, then attaches by
    // hand if asked; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.adapter_no_special_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoSpecialLessonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. If
    // add_lesson is found but ai_loading is not, the message reports ai_loading and v_no_lesson is
    // never searched.
    missingId: {
      id = R.id.add_lesson;
      ImageView addLesson = ViewBindings.findChildViewById(rootView, id);
      if (addLesson == null) {
        break missingId;
      }

      id = R.id.ai_loading;
      View aiLoading = ViewBindings.findChildViewById(rootView, id);
      if (aiLoading == null) {
        break missingId;
      }
      AdapterSpecialItemBinding binding_aiLoading = AdapterSpecialItemBinding.bind(aiLoading);

      id = R.id.v_no_lesson;
      LinearLayout vNoLesson = ViewBindings.findChildViewById(rootView, id);
      if (vNoLesson == null) {
        break missingId;
      }

      // Reached only when all three children exist.
      return new AdapterNoSpecialLessonItemBinding((RelativeLayout) rootView, addLesson,
          binding_aiLoading, vNoLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
