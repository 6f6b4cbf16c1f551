/*
 * Binds one week-item cell of a time schedule, a LinearLayout root holding two text views,
 * dayMouthName and dayWeekName. inflate creates the cell, optionally attaches it, and hands it to
 * bind. bind checks day_mouth_name first and day_week_name second, and throws naming whichever is
 * absent first.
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

public final class TimeScheduleWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayMouthName;

  @NonNull
  public final TextView dayWeekName;

  private TimeScheduleWeekItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayMouthName, @NonNull TextView dayWeekName) {
    this.rootView = rootView;
    this.dayMouthName = dayMouthName;
    this.dayWeekName = dayWeekName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeScheduleWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeScheduleWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container with attachToParent false yields layout params suited to that container
    // without adding the view to it.
    View root = inflater.inflate(R.layout.time_schedule_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeScheduleWeekItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are absent, only day_mouth_name is reported, because the block stops at the
    // first null.
    missingId: {
      id = R.id.day_mouth_name;
      TextView dayMouthName = ViewBindings.findChildViewById(rootView, id);
      if (dayMouthName == null) {
        break missingId;
      }

      id = R.id.day_week_name;
      TextView dayWeekName = ViewBindings.findChildViewById(rootView, id);
      if (dayWeekName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new TimeScheduleWeekItemBinding((LinearLayout) rootView, dayMouthName, dayWeekName);
    }
    // getResourceName turns the numeric ID back into its resource name for the message; an ID
    // these resources do not know would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
