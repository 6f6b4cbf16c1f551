/*
 * Holds typed references to the views of one review list row, so callers reach the two images, the
 * rating bar, the text views and the line containers without searching the view tree. Either
 * inflate method creates the row from its layout and passes it to bind. bind looks up each of the
 * nine required children by id in a fixed order. It then either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find. The root
 * LinearLayout is kept privately and returned by getRoot.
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
import com.shuyu.textutillib.RichTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

/**
 * Instances come only from bind because the constructor is private, and every view field is final,
 * so a binding always refers to the views it was built with.
 */
public final class AdapterItemTeacherReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView countryFlags;

  @NonNull
  public final RadiusImageView imStudentImage;

  @NonNull
  public final LinearLayout layoutEmojiText2;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RichTextView tvEmojiText2;

  @NonNull
  public final TextView tvReviewTime;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final LinearLayout viewLine1;

  @NonNull
  public final LinearLayout viewLine2;

  private AdapterItemTeacherReviewBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView countryFlags, @NonNull RadiusImageView imStudentImage,
      @NonNull LinearLayout layoutEmojiText2, @NonNull RatingBar ratingBar,
      @NonNull RichTextView tvEmojiText2, @NonNull TextView tvReviewTime,
      @NonNull TextView tvStudentName, @NonNull LinearLayout viewLine1,
      @NonNull LinearLayout viewLine2) {
    this.rootView = rootView;
    this.countryFlags = countryFlags;
    this.imStudentImage = imStudentImage;
    this.layoutEmojiText2 = layoutEmojiText2;
    this.ratingBar = ratingBar;
    this.tvEmojiText2 = tvEmojiText2;
    this.tvReviewTime = tvReviewTime;
    this.tvStudentName = tvStudentName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTeacherReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container, and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTeacherReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it, and
    // attaching is done separately below. Passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_teacher_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTeacherReviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.country_flags;
      // findChildViewById searches the views below rootView, so the root itself never satisfies
      // one of these lookups.
      RadiusImageView countryFlags = ViewBindings.findChildViewById(rootView, id);
      if (countryFlags == null) {
        break missingId;
      }

      id = R.id.im_student_image;
      RadiusImageView imStudentImage = ViewBindings.findChildViewById(rootView, id);
      if (imStudentImage == null) {
        break missingId;
      }

      id = R.id.layout_emoji_text2;
      LinearLayout layoutEmojiText2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmojiText2 == null) {
        break missingId;
      }

      // Example: a layout without rating_bar passes the first three checks, breaks here, and the
      // exception names the rating_bar id.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_emoji_text2;
      RichTextView tvEmojiText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiText2 == null) {
        break missingId;
      }

      id = R.id.tv_review_time;
      TextView tvReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTime == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.view_line1;
      LinearLayout viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      LinearLayout viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and it runs
      // only after all nine children were found.
      return new AdapterItemTeacherReviewBinding((LinearLayout) rootView, countryFlags,
          imStudentImage, layoutEmojiText2, ratingBar, tvEmojiText2, tvReviewTime, tvStudentName,
          viewLine1, viewLine2);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // identifies the view. It throws Resources.NotFoundException instead if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
