/*
 * Binds the views of the teacher detail page layout into the fields of a TeacherDetailFragmentPage
 * and sends clicks on five of them to its single onClick(View). The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in its own field, so that unbind can later detach the
 * listener. After one call to unbind, the target's bound fields are null and the five listeners
 * are gone; a second call throws IllegalStateException.
 */
package com.torretix.online.fragment.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class TeacherDetailFragmentPage_ViewBinding implements Unbinder {
  /**
   * The page being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TeacherDetailFragmentPage target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other ClickView fields
   * do the same for their own views.
   */
  private View teacherVideoClickView;

  private View imBookmarkClickView;

  private View vBookmarkClickView;

  private View reserveButtonClickView;

  private View fixButtonClickView;

  /**
   * Runs with the inflated root view. Butter Knife's findRequiredView and castView throw if an id
   * is absent or the view has another type, and the description strings name the field and method
   * in that error.
   */
  @UiThread
  public TeacherDetailFragmentPage_ViewBinding(TeacherDetailFragmentPage target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View and then cast, so the same reference can be
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.teacher_video, "field 'teacherVideo' and method 'onClick'");
    target.teacherVideo = Utils.castView(view, R.id.teacher_video, "field 'teacherVideo'", XUILinearLayout.class);
    teacherVideoClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a burst of taps reaches onClick once. All five listeners call the same target
    // method, which must tell the views apart by the one passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherPoints = Utils.findRequiredViewAsType(source, R.id.tv_teacher_points, "field 'tvTeacherPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_bookmark, "field 'imBookmark' and method 'onClick'");
    target.imBookmark = Utils.castView(view, R.id.im_bookmark, "field 'imBookmark'", XUIAlphaImageButton.class);
    imBookmarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bookmarkTip = Utils.findRequiredViewAsType(source, R.id.bookmark_tip, "field 'bookmarkTip'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvRatingNum = Utils.findRequiredViewAsType(source, R.id.tv_rating_num, "field 'tvRatingNum'", TextView.class);
    target.tabSegment1 = Utils.findRequiredViewAsType(source, R.id.tabSegment1, "field 'tabSegment1'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.v_bookmark, "field 'vBookmark' and method 'onClick'");
    target.vBookmark = Utils.castView(view, R.id.v_bookmark, "field 'vBookmark'", LinearLayout.class);
    vBookmarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_button, "field 'reserveButton' and method 'onClick'");
    target.reserveButton = Utils.castView(view, R.id.reserve_button, "field 'reserveButton'", XUIAlphaButton.class);
    reserveButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_button, "field 'fixButton' and method 'onClick'");
    target.fixButton = Utils.castView(view, R.id.fix_button, "field 'fixButton'", XUIAlphaButton.class);
    fixButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers are bound as fields only and get no listener.
    target.reserveButtonView = Utils.findRequiredViewAsType(source, R.id.reserve_button_view, "field 'reserveButtonView'", XUILinearLayout.class);
    target.fixButtonView = Utils.findRequiredViewAsType(source, R.id.fix_button_view, "field 'fixButtonView'", XUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes any later unbind fail fast instead of
    // touching cleared views.
    TeacherDetailFragmentPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields lets the fragment drop its references to the destroyed view
    // hierarchy.
    target.teacherVideo = null;
    target.teacherImage = null;
    target.tvTeacherName = null;
    target.tvTeacherPoints = null;
    target.imBookmark = null;
    target.bookmarkTip = null;
    target.ratingBar = null;
    target.tvRatingNum = null;
    target.tabSegment1 = null;
    target.contentViewPager = null;
    target.vBookmark = null;
    target.reserveButton = null;
    target.fixButton = null;
    target.reserveButtonView = null;
    target.fixButtonView = null;

    // Listeners are removed as well, because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the views.
    teacherVideoClickView.setOnClickListener(null);
    teacherVideoClickView = null;
    imBookmarkClickView.setOnClickListener(null);
    imBookmarkClickView = null;
    vBookmarkClickView.setOnClickListener(null);
    vBookmarkClickView = null;
    reserveButtonClickView.setOnClickListener(null);
    reserveButtonClickView = null;
    fixButtonClickView.setOnClickListener(null);
    fixButtonClickView = null;
  }
}
