/*
 * Holds typed references to the views of the lesson-finish layout so callers can reach them
 * without looking each one up again. The inflate overloads build the view tree from
 * R.layout.fragment_lesson_finish_common and pass its root to bind. bind finds each of the
 * fourteen child views by id and only then calls the private constructor, so a binding exists only
 * when every listed view was found. Otherwise bind throws an exception naming the first absent id.
 * The root must be a LinearLayout, and all references are final, so a binding shows the tree as it
 * was when bind ran.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public final class FragmentLessonFinishCommonBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it was given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView goPuzzleGame;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imgReviewStart;

  @NonNull
  public final CardView puzzleGame;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView review;

  @NonNull
  public final XUILinearLayout reviewView;

  @NonNull
  public final TextView showPuzzleGameNum;

  @NonNull
  public final RadiusImageView teacherImage;

  @NonNull
  public final TextView timeFromTo;

  @NonNull
  public final TextView tvCurriculumName;

  @NonNull
  public final TextView tvLessonFinish;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final LinearLayout viewLine1;

  /**
   * The constructor is private, so every instance passes through bind, which has already checked
   * that none of these arguments is null.
   */
  private FragmentLessonFinishCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView goPuzzleGame, @NonNull ImageView imageLock,
      @NonNull ImageView imgReviewStart, @NonNull CardView puzzleGame,
      @NonNull RatingBar ratingBar, @NonNull TextView review,
      @NonNull XUILinearLayout reviewView, @NonNull TextView showPuzzleGameNum,
      @NonNull RadiusImageView teacherImage, @NonNull TextView timeFromTo,
      @NonNull TextView tvCurriculumName, @NonNull TextView tvLessonFinish,
      @NonNull TextView tvTeacherName, @NonNull LinearLayout viewLine1) {
    this.rootView = rootView;
    this.goPuzzleGame = goPuzzleGame;
    this.imageLock = imageLock;
    this.imgReviewStart = imgReviewStart;
    this.puzzleGame = puzzleGame;
    this.ratingBar = ratingBar;
    this.review = review;
    this.reviewView = reviewView;
    this.showPuzzleGameNum = showPuzzleGameNum;
    this.teacherImage = teacherImage;
    this.timeFromTo = timeFromTo;
    this.tvCurriculumName = tvCurriculumName;
    this.tvLessonFinish = tvLessonFinish;
    this.tvTeacherName = tvTeacherName;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLessonFinishCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonFinishCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching still lets a non-null parent supply the root's layout
    // params; the attach itself is done below through addView.
    View root = inflater.inflate(R.layout.fragment_lesson_finish_common, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout that holds
   * every required id.
   */
  @NonNull
  public static FragmentLessonFinishCommonBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step stores the id before its lookup, so breaking out of the labelled block leaves id
    // pointing at the view that was absent. For example, if go_puzzle_game is found but image_lock
    // is not, the checks stop at the second one and the error names image_lock. Lookups run in
    // field order, so only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.go_puzzle_game;
      ButtonView goPuzzleGame = ViewBindings.findChildViewById(rootView, id);
      if (goPuzzleGame == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.img_review_start;
      ImageView imgReviewStart = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewStart == null) {
        break missingId;
      }

      id = R.id.puzzle_game;
      CardView puzzleGame = ViewBindings.findChildViewById(rootView, id);
      if (puzzleGame == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.review_view;
      XUILinearLayout reviewView = ViewBindings.findChildViewById(rootView, id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.show_puzzle_game_num;
      TextView showPuzzleGameNum = ViewBindings.findChildViewById(rootView, id);
      if (showPuzzleGameNum == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.time_from_to;
      TextView timeFromTo = ViewBindings.findChildViewById(rootView, id);
      if (timeFromTo == null) {
        break missingId;
      }

      id = R.id.tv_curriculum_name;
      TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurriculumName == null) {
        break missingId;
      }

      id = R.id.tv_lesson_finish;
      TextView tvLessonFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonFinish == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.view_line1;
      LinearLayout viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is any other view type.
      return new FragmentLessonFinishCommonBinding((LinearLayout) rootView, goPuzzleGame,
          imageLock, imgReviewStart, puzzleGame, ratingBar, review, reviewView, showPuzzleGameNum,
          teacherImage, timeFromTo, tvCurriculumName, tvLessonFinish, tvTeacherName, viewLine1);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // by its resource name rather than its bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
