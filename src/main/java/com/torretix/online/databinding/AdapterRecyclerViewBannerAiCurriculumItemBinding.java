/*
 * Binds the adapter_recycler_view_banner_ai_curriculum_item layout to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * id and builds the object from the results. The card at the root also serves as itemView, so only
 * the top layout and three text views need a lookup. If any lookup comes back empty, no binding is
 * built and an exception names that id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterRecyclerViewBannerAiCurriculumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * itemView is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvLessonCreateTime;

  @NonNull
  public final TextView tvLessonTitle;

  @NonNull
  public final TextView tvType;

  private AdapterRecyclerViewBannerAiCurriculumItemBinding(@NonNull CardView rootView,
      @NonNull CardView itemView, @NonNull RelativeLayout top, @NonNull TextView tvLessonCreateTime,
      @NonNull TextView tvLessonTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.top = top;
    this.tvLessonCreateTime = tvLessonCreateTime;
    this.tvLessonTitle = tvLessonTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecyclerViewBannerAiCurriculumItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there is no container to build the root's layout params from, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecyclerViewBannerAiCurriculumItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand, so parent only
    // shapes the layout params. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_recycler_view_banner_ai_curriculum_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecyclerViewBannerAiCurriculumItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The root is the card itself, so it is cast rather than searched for; a root of another
      // type fails here with ClassCastException.
      CardView itemView = (CardView) rootView;

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_lesson_create_time;
      TextView tvLessonCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, so every field is non-null.
      return new AdapterRecyclerViewBannerAiCurriculumItemBinding((CardView) rootView, itemView,
          top, tvLessonCreateTime, tvLessonTitle, tvType);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, if top and tv_lesson_create_time were found, it holds R.id.tv_lesson_title, and
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
