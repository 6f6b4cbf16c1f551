/*
 * Binds an empty-state row whose root LinearLayout is exposed as vNoLesson and which must contain
 * one ImageView. Inflation goes through bind, which finds that ImageView by id or throws with its
 * resource name.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterNoLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addLesson;

  @NonNull
  public final LinearLayout vNoLesson;

  private AdapterNoLessonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addLesson,
      @NonNull LinearLayout vNoLesson) {
    this.rootView = rootView;
    this.addLesson = addLesson;
    this.vNoLesson = vNoLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_no_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoLessonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      // add_lesson is the sole required child, so the exception message can only ever name this
      // id.
      id = R.id.add_lesson;
      ImageView addLesson = ViewBindings.findChildViewById(rootView, id);
      if (addLesson == null) {
        break missingId;
      }

      // The cast runs only after the ImageView was found, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      LinearLayout vNoLesson = (LinearLayout) rootView;

      return new AdapterNoLessonItemBinding((LinearLayout) rootView, addLesson, vNoLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
