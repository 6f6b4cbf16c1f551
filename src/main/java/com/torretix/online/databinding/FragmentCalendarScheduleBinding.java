/*
 * Binds the fragment_calendar_schedule layout: a CalendarLayout and CalendarView, previous and
 * next month buttons, a month label and a RecyclerView, all under a LinearLayout root. Both
 * inflate overloads delegate to bind. bind resolves the six children by id in a fixed order and
 * returns a binding only when every one is found.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentCalendarScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final XUILinearLayout nextMonth;

  @NonNull
  public final XUILinearLayout preMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMonth;

  private FragmentCalendarScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull XUILinearLayout nextMonth, @NonNull XUILinearLayout preMonth,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.nextMonth = nextMonth;
    this.preMonth = preMonth;
    this.recyclerView = recyclerView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only when asked, so inflate(inflater)
    // yields a root with no parent.
    View root = inflater.inflate(R.layout.fragment_calendar_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw below, with id still set to that
    // view's id. For example, if next_month is missing, calendarLayout and calendarView were found
    // and the message names next_month.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById searches each child's subtree, not just direct children, so a view
      // nested inside calendarLayout is still found.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.next_month;
      XUILinearLayout nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.pre_month;
      XUILinearLayout preMonth = ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new FragmentCalendarScheduleBinding((LinearLayout) rootView, calendarLayout,
          calendarView, nextMonth, preMonth, recyclerView, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.torretix.online:id/tv_month"
    // when the month label is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
