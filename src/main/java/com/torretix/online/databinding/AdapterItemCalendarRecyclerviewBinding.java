/*
 * Binds the calendar row that hosts a RecyclerView. lessonView is the root LinearLayout itself,
 * and recyclerView is the one child bind must find. A missing RecyclerView makes bind throw
 * NullPointerException with the resource name of its id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterItemCalendarRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessonView;

  @NonNull
  public final RecyclerView recyclerView;

  private AdapterItemCalendarRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lessonView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lessonView = lessonView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCalendarRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCalendarRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is done below, so passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_item_calendar_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCalendarRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the RecyclerView exists.
      LinearLayout semanticLessonView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Searches below the root for the id recyclerView. A null result means the layout lacks it
      // and leads to the exception after the block.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdapterItemCalendarRecyclerviewBinding((LinearLayout) rootView, semanticLessonView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
