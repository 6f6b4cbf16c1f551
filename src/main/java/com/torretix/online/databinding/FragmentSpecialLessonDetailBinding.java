/*
 * Declares the view binding for the special lesson detail screen, a LinearLayout root with
 * thirteen required child views. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind directly on a view that is already inflated.
 * bind finds each child by id in a fixed order and, if every lookup succeeds, passes them all to
 * the private constructor, which stores them in final fields. A missing child stops binding with
 * an exception that names the resource id that failed.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

/**
 * Holds direct, typed references to the layout's views so screen code can reach them without its
 * own id lookups; instances come only from bind, because the constructor is private.
 */
public final class FragmentSpecialLessonDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to LinearLayout,
   * so a root of any other type fails with a ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nikename;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView specialBackArrow;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLessonReserve;

  @NonNull
  public final TextView tvReserveCount;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * makes the NonNull annotations on the public fields hold.
   */
  private FragmentSpecialLessonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull ImageView btnBack, @NonNull ImageView ivAvatar,
      @NonNull View line, @NonNull TextView nikename, @NonNull ScrollView scrollView,
      @NonNull ImageView specialBackArrow, @NonNull RelativeLayout topbar,
      @NonNull TextView tvContent, @NonNull TextView tvLessonReserve,
      @NonNull TextView tvReserveCount, @NonNull TextView tvTicketCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.nikename = nikename;
    this.scrollView = scrollView;
    this.specialBackArrow = specialBackArrow;
    this.topbar = topbar;
    this.tvContent = tvContent;
    this.tvLessonReserve = tvLessonReserve;
    this.tvReserveCount = tvReserveCount;
    this.tvTicketCount = tvTicketCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentSpecialLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so that attaching happens in
    // one place below; the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_special_lesson_detail, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, such as the one a fragment receives in
   * onViewCreated, as well as on the result of inflate.
   */
  @NonNull
  public static FragmentSpecialLessonDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so leaving the block early keeps the id of
    // the first view not found; for example, if tv_content is missing, the lookups for
    // tv_lesson_reserve and later ids never run.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nikename;
      TextView nikename = ViewBindings.findChildViewById(rootView, id);
      if (nikename == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.special_back_arrow;
      ImageView specialBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (specialBackArrow == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_lesson_reserve;
      TextView tvLessonReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonReserve == null) {
        break missingId;
      }

      id = R.id.tv_reserve_count;
      TextView tvReserveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count;
      TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view of the expected type.
      return new FragmentSpecialLessonDetailBinding((LinearLayout) rootView, bottomView, btnBack,
          ivAvatar, line, nikename, scrollView, specialBackArrow, topbar, tvContent,
          tvLessonReserve, tvReserveCount, tvTicketCount, tvTitle);
    }
    // getResourceName turns the failing numeric id into a full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
