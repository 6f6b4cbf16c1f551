/*
 * Binds nine view fields of a LessonFinishCommonFragment to views looked up by id in a source
 * view, and later sets them back to null. The constructor must run on the UI thread after the
 * layout that holds these ids is inflated. unbind can succeed only once, because it clears the
 * stored target that marks the binding as live.
 */
package com.torretix.online.fragment.lesson;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

public class LessonFinishCommonFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the binding is live. unbind sets it to null and later checks it to reject
   * a second call.
   */
  private LessonFinishCommonFragment target;

  @UiThread
  public LessonFinishCommonFragment_ViewBinding(LessonFinishCommonFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source view or
    // the view has a different type. A layout change therefore fails when the fragment binds, not
    // later when a field is used.
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field \'teacherImage\'", RadiusImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field \'tvTeacherName\'", TextView.class);
    target.timeFromTo = Utils.findRequiredViewAsType(source, R.id.time_from_to, "field \'timeFromTo\'", TextView.class);
    target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field \'tvCurriculumName\'", TextView.class);
    target.vReviewBtView = Utils.findRequiredViewAsType(source, R.id.v_review_bt_view, "field \'vReviewBtView\'", XUILinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field \'ratingBar\'", RatingBar.class);
    target.puzzleGame = Utils.findRequiredViewAsType(source, R.id.puzzle_game, "field \'puzzleGame\'", CardView.class);
    target.goPuzzleGame = Utils.findRequiredViewAsType(source, R.id.go_puzzle_game, "field \'goPuzzleGame\'", ButtonView.class);
    target.showPuzzleGameNum = Utils.findRequiredViewAsType(source, R.id.show_puzzle_game_num, "field \'showPuzzleGameNum\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFinishCommonFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so this binding keeps no reference to the fragment
    // afterwards.
    this.target = null;

    target.teacherImage = null;
    target.tvTeacherName = null;
    target.timeFromTo = null;
    target.tvCurriculumName = null;
    target.vReviewBtView = null;
    target.ratingBar = null;
    target.puzzleGame = null;
    target.goPuzzleGame = null;
    target.showPuzzleGameNum = null;
  }
}
