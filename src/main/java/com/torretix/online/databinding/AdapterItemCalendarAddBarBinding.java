/*
 * Gives typed access to the calendar add bar row: its root LinearLayout, the addLesson image
 * button and the chooesDay text. bind looks up both children under the root and builds the holder
 * only if both are present. Otherwise it throws NullPointerException naming the first absent id.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public final class AdapterItemCalendarAddBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaImageButton addLesson;

  @NonNull
  public final TextView chooesDay;

  private AdapterItemCalendarAddBarBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaImageButton addLesson, @NonNull TextView chooesDay) {
    this.rootView = rootView;
    this.addLesson = addLesson;
    this.chooesDay = chooesDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCalendarAddBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCalendarAddBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it happens below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_calendar_add_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCalendarAddBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the child that was not
      // found.
      id = R.id.add_lesson;
      XUIAlphaImageButton addLesson = ViewBindings.findChildViewById(rootView, id);
      if (addLesson == null) {
        break missingId;
      }

      id = R.id.chooes_day;
      TextView chooesDay = ViewBindings.findChildViewById(rootView, id);
      if (chooesDay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AdapterItemCalendarAddBarBinding((LinearLayout) rootView, addLesson, chooesDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
