/*
 * Binds the views of the item_dayview layout to typed fields, so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and a root that is already inflated can go
 * to bind directly. bind looks up each required child by id in a fixed order and throws at the
 * first one it cannot find, so a binding it returns holds only non-null views. The root
 * LinearLayout serves as both rootView and dayView.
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
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class ItemDayviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayMouthName;

  @NonNull
  public final XUILinearLayout dayMouthNameView;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final TextView lessonNum;

  @NonNull
  public final XUILinearLayout lessonNumView;

  @NonNull
  public final TextView weekName;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ItemDayviewBinding(@NonNull LinearLayout rootView, @NonNull TextView dayMouthName,
      @NonNull XUILinearLayout dayMouthNameView, @NonNull LinearLayout dayView,
      @NonNull TextView lessonNum, @NonNull XUILinearLayout lessonNumView,
      @NonNull TextView weekName) {
    this.rootView = rootView;
    this.dayMouthName = dayMouthName;
    this.dayMouthNameView = dayMouthNameView;
    this.dayView = dayView;
    this.lessonNum = lessonNum;
    this.lessonNumView = lessonNumView;
    this.weekName = weekName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // bind needs for its cast, while a non-null parent still supplies layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.item_dayview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Any failed lookup jumps past the return to the single throw below, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.day_mouth_name;
      TextView dayMouthName = ViewBindings.findChildViewById(rootView, id);
      if (dayMouthName == null) {
        break missingId;
      }

      id = R.id.day_mouth_name_view;
      XUILinearLayout dayMouthNameView = ViewBindings.findChildViewById(rootView, id);
      if (dayMouthNameView == null) {
        break missingId;
      }

      // dayView is the root cast to LinearLayout, not a child lookup, so it never triggers the
      // break; a root of another type fails with ClassCastException instead.
      LinearLayout dayView = (LinearLayout) rootView;

      id = R.id.lesson_num;
      TextView lessonNum = ViewBindings.findChildViewById(rootView, id);
      if (lessonNum == null) {
        break missingId;
      }

      id = R.id.lesson_num_view;
      XUILinearLayout lessonNumView = ViewBindings.findChildViewById(rootView, id);
      if (lessonNumView == null) {
        break missingId;
      }

      id = R.id.week_name;
      TextView weekName = ViewBindings.findChildViewById(rootView, id);
      if (weekName == null) {
        break missingId;
      }

      return new ItemDayviewBinding((LinearLayout) rootView, dayMouthName, dayMouthNameView, dayView,
          lessonNum, lessonNumView, weekName);
    }
    // getResourceName turns the int id into its full resource name for the message, so a root
    // without week_name reports that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
