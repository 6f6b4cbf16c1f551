/*
 * Wires a TeacherDetailFragment to its inflated layout. The constructor looks up each required
 * view in source by resource id and stores it in the matching field of the target. For five
 * clickable views it also attaches a debouncing listener that forwards every click to
 * target.onClick, and it keeps those five views in this object's own fields. unbind may run only
 * once after construction: it nulls the target's view fields, detaches the five listeners and
 * drops the kept views, and a second call throws IllegalStateException.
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

public class TeacherDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; it stays set until unbind, and null is what marks
     * the bindings as already cleared.
     */
    public TeacherDetailFragment target;

    /**
     * Kept only so unbind can remove this view's click listener; the other View fields below serve
     * the same purpose for their own views.
     */
    public View view7f090cbf;

    public View view7f090545;

    public View view7f090b29;

    public View view7f091116;

    public View view7f09047d;

    @UiThread
    public TeacherDetailFragment_ViewBinding(final TeacherDetailFragment target, View source) {
        this.target = target;

        View view;
        // Views that also need a listener are fetched untyped first, so the plain View can be
        // stored for unbind, and then cast; the quoted description is only used in the error
        // message when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.teacher_video, "field 'teacherVideo' and method 'onClick'");
        target.teacherVideo = Utils.castView(view, R.id.teacher_video, "field 'teacherVideo'", XUILinearLayout.class);
        view7f090cbf = view;
        // DebouncingOnClickListener ignores rapid repeat clicks; all five listeners call the same
        // target.onClick, which must tell the views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener are fetched already typed, and no View field is kept for them
        // because unbind has nothing to detach.
        target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherPoints = Utils.findRequiredViewAsType(source, R.id.tv_teacher_points, "field 'tvTeacherPoints'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_bookmark, "field 'imBookmark' and method 'onClick'");
        target.imBookmark = Utils.castView(view, R.id.im_bookmark, "field 'imBookmark'", XUIAlphaImageButton.class);
        view7f090545 = view;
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
        view7f091116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_button, "field 'reserveButton' and method 'onClick'");
        target.reserveButton = Utils.castView(view, R.id.reserve_button, "field 'reserveButton'", XUIAlphaButton.class);
        view7f090b29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fix_button, "field 'fixButton' and method 'onClick'");
        target.fixButton = Utils.castView(view, R.id.fix_button, "field 'fixButton'", XUIAlphaButton.class);
        view7f09047d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reserveButtonView = Utils.findRequiredViewAsType(source, R.id.reserve_button_view, "field 'reserveButtonView'", XUILinearLayout.class);
        target.fixButtonView = Utils.findRequiredViewAsType(source, R.id.fix_button_view, "field 'fixButtonView'", XUILinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local before the field is nulled, so its view fields can
        // still be cleared below.
        TeacherDetailFragment target = this.target;
        // Guards against a second unbind, because this.target is null once the first call has
        // finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these means the fragment no longer holds references to the bound views.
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

        // Each anonymous listener captures the target, so it is removed from its view before the
        // kept reference is dropped; the order among the five views does not matter.
        view7f090cbf.setOnClickListener(null);
        view7f090cbf = null;
        view7f090545.setOnClickListener(null);
        view7f090545 = null;
        view7f091116.setOnClickListener(null);
        view7f091116 = null;
        view7f090b29.setOnClickListener(null);
        view7f090b29 = null;
        view7f09047d.setOnClickListener(null);
        view7f09047d = null;
    }
}
