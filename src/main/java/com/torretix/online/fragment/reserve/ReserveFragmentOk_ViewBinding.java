/*
 * Binds the views of ReserveFragmentOk by resource id and sends clicks to its onClick, then undoes
 * both in unbind. The constructor assigns each bound field on the fragment and keeps the four
 * clickable views in its own fields, because unbind needs them to detach listeners. unbind nulls
 * every field and throws if it runs a second time.
 */
package com.torretix.online.fragment.reserve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ReserveFragmentOk_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public ReserveFragmentOk target;

    /**
     * Clickable views kept only so unbind can detach their listeners: lesson_view, go_lesson,
     * go_home and go_reserve, in that order.
     */
    public View view7f0906e7;
    public View view7f0904c9;
    public View view7f0904c8;
    public View view7f0904ca;

    @UiThread
    public ReserveFragmentOk_ViewBinding(final ReserveFragmentOk target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or has another type;
        // the quoted description names the field in that error.
        target.nowHasPointsView = Utils.findRequiredViewAsType(source, R.id.now_has_points_view, "field 'nowHasPointsView'", LinearLayout.class);
        target.tvNowHasPointsView = Utils.findRequiredViewAsType(source, R.id.tv_now_has_points_view, "field 'tvNowHasPointsView'", TextView.class);
        target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        // lesson_view is both a field and a click target, so it is looked up once, cast for the
        // field and stored for unbind.
        View view = Utils.findRequiredView(source, R.id.lesson_view, "field 'lessonView' and method 'onClick'");
        target.lessonView = Utils.castView(view, R.id.lesson_view, "field 'lessonView'", LinearLayout.class);
        this.view7f0906e7 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick, which passes the
        // view to onClick where its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.go_lesson, "field 'goLesson' and method 'onClick'");
        target.goLesson = Utils.castView(view2, R.id.go_lesson, "field 'goLesson'", RoundButton.class);
        this.view7f0904c9 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
        target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
        target.flushPointText = Utils.findRequiredViewAsType(source, R.id.flush_point_text, "field 'flushPointText'", TextView.class);
        target.flushPointView = Utils.findRequiredViewAsType(source, R.id.flush_point_view, "field 'flushPointView'", LinearLayout.class);
        // go_home and go_reserve have no fields; they are looked up only to attach the shared
        // onClick.
        View view3 = Utils.findRequiredView(source, R.id.go_home, "method 'onClick'");
        this.view7f0904c8 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.go_reserve, "method 'onClick'");
        this.view7f0904ca = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the fragment's view fields can still
        // be nulled through it.
        ReserveFragmentOk target = this.target;
        if (target != null) {
            this.target = null;
            target.nowHasPointsView = null;
            target.tvNowHasPointsView = null;
            target.teacherImage = null;
            target.tvTeacherName = null;
            target.lessonView = null;
            target.goLesson = null;
            target.tvLessonTime = null;
            target.tvCurriculumName = null;
            target.flushPointText = null;
            target.flushPointView = null;
            // Listeners are removed before the references are dropped, so the views no longer call
            // into the fragment.
            this.view7f0906e7.setOnClickListener(null);
            this.view7f0906e7 = null;
            this.view7f0904c9.setOnClickListener(null);
            this.view7f0904c9 = null;
            this.view7f0904c8.setOnClickListener(null);
            this.view7f0904c8 = null;
            this.view7f0904ca.setOnClickListener(null);
            this.view7f0904ca = null;
        } else {
            // Reached on a second unbind, since the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
