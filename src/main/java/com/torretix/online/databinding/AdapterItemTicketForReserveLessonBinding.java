/*
 * Holds the views of a ticket row with a check box. The root LinearLayout doubles as cardView, and
 * seven children, among them a SmoothCheckBox, are required. Both inflate methods create the row
 * from its layout and pass it to bind. bind checks the children in a fixed order and either
 * returns the full binding or throws, naming the first id absent from the tree. Unlike the ticket
 * row's data-binding class, nothing here fills views from a model.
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
import com.xuexiang.xui.widget.button.SmoothCheckBox;

/**
 * Built only through bind because the constructor is private, and all view fields are final.
 */
public final class AdapterItemTicketForReserveLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView reserveToTime;

  @NonNull
  public final TextView reserveToTimeLabel;

  @NonNull
  public final LinearLayout reserveToTimeView;

  @NonNull
  public final SmoothCheckBox scb;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView tvHasSize;

  @NonNull
  public final TextView tvTicketNum;

  private AdapterItemTicketForReserveLessonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull TextView reserveToTime,
      @NonNull TextView reserveToTimeLabel, @NonNull LinearLayout reserveToTimeView,
      @NonNull SmoothCheckBox scb, @NonNull TextView ticketName, @NonNull TextView tvHasSize,
      @NonNull TextView tvTicketNum) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.reserveToTime = reserveToTime;
    this.reserveToTimeLabel = reserveToTimeLabel;
    this.reserveToTimeView = reserveToTimeView;
    this.scb = scb;
    this.ticketName = ticketName;
    this.tvHasSize = tvHasSize;
    this.tvTicketNum = tvTicketNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTicketForReserveLessonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row detached and without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTicketForReserveLessonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters and attaching happens below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_ticket_for_reserve_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTicketForReserveLessonBinding bind(@NonNull View rootView) {
    // The root view itself is the card view; each lookup breaks out with the id of the first
    // missing child view.
    LinearLayout cardView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.reserve_to_time;
      // findChildViewById searches below rootView, so the root itself can never satisfy one of
      // these lookups.
      TextView reserveToTime = ViewBindings.findChildViewById(rootView, id);
      if (reserveToTime == null) {
        break missingId;
      }

      id = R.id.reserve_to_time_label;
      TextView reserveToTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (reserveToTimeLabel == null) {
        break missingId;
      }

      id = R.id.reserve_to_time_view;
      LinearLayout reserveToTimeView = ViewBindings.findChildViewById(rootView, id);
      if (reserveToTimeView == null) {
        break missingId;
      }

      // Example: a layout lacking scb passes the three reserve-to-time checks, breaks here, and
      // the exception names the scb id.
      id = R.id.scb;
      SmoothCheckBox scb = ViewBindings.findChildViewById(rootView, id);
      if (scb == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.tv_has_size;
      TextView tvHasSize = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSize == null) {
        break missingId;
      }

      id = R.id.tv_ticket_num;
      TextView tvTicketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNum == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as cardView, so getRoot() and cardView
      // return one object.
      return new AdapterItemTicketForReserveLessonBinding((LinearLayout) rootView, cardView,
          reserveToTime, reserveToTimeLabel, reserveToTimeView, scb, ticketName, tvHasSize,
          tvTicketNum);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
