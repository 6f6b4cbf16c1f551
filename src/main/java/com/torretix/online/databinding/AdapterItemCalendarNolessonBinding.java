/*
 * Binds the calendar no-lesson row. Only addLesson is looked up as a child; lessonView is the root
 * LinearLayout itself, so getRoot and lessonView return the same object.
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

public final class AdapterItemCalendarNolessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addLesson;

  @NonNull
  public final LinearLayout lessonView;

  private AdapterItemCalendarNolessonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addLesson, @NonNull LinearLayout lessonView) {
    this.rootView = rootView;
    this.addLesson = addLesson;
    this.lessonView = lessonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCalendarNolessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCalendarNolessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the view is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_calendar_nolesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCalendarNolessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required child. If it is absent, control jumps past the return and the
      // exception names this id.
      id = R.id.add_lesson;
      ImageView addLesson = ViewBindings.findChildViewById(rootView, id);
      if (addLesson == null) {
        break missingId;
      }

      // lessonView needs no lookup or null check because it is the root that bind received. The
      // cast fails with ClassCastException for any other root type.
      LinearLayout semanticLessonView = (LinearLayout) rootView;
      return new AdapterItemCalendarNolessonBinding((LinearLayout) rootView, addLesson,
          semanticLessonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
