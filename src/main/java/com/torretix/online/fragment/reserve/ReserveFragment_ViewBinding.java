/*
 * Binds views from a reservation layout to fields of a ReserveFragment and sends clicks from six
 * of them to the fragment's single onClick method. The constructor looks up each view by id inside
 * the given root and stores it on the target. For each clickable view, it also keeps the view in a
 * field here and attaches a debouncing listener. Calls must come in order: construct once, then
 * call unbind exactly once, which clears the target's fields and detaches every listener; a second
 * unbind throws.
 */
package com.torretix.online.fragment.reserve;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class ReserveFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks these bindings as
     * already cleared.
     */
    public ReserveFragment target;

    /**
     * This field and the five view fields below are kept only so unbind can detach the listener
     * that the constructor set on that view.
     */
    public View view7f090ba0;

    public View view7f090b31;

    public View view7f090b33;

    public View view7f090b2f;

    public View view7f090b9a;

    public View view7f090cdf;

    /**
     * Must run on the UI thread. If any listed id is missing from source, the required lookups
     * throw IllegalStateException with the quoted description, so a layout that lacks a view fails
     * here instead of with a later NullPointerException in the fragment.
     */
    @UiThread
    public ReserveFragment_ViewBinding(final ReserveFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so the raw View can be stored and given a listener after
        // it is cast.
        View view;
        target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", RadiusImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
        target.tvCurriculumName = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_name, "field 'tvCurriculumName'", TextView.class);
        target.tvCurriculumTime = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_time, "field 'tvCurriculumTime'", TextView.class);
        // Looking up the raw view and then casting it separately keeps the plain View for the
        // listener; castView throws if the view is not a SwitchButton.
        view = Utils.findRequiredView(source, R.id.sb_ios, "field 'sbIos' and method 'onClick'");
        target.sbIos = Utils.castView(view, R.id.sb_ios, "field 'sbIos'", SwitchButton.class);
        view7f090ba0 = view;
        // Each listener forwards to the same target.onClick, so onClick has to tell the views
        // apart by the View it receives. The debouncing listener drops a click that arrives before
        // its debounce resets, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flowlayoutSingleSelect = Utils.findRequiredViewAsType(source, R.id.flowlayout_single_select, "field 'flowlayoutSingleSelect'", FlowTagLayout.class);
        target.reserveTypeForPointText = Utils.findRequiredViewAsType(source, R.id.reserve_type_for_point_text, "field 'reserveTypeForPointText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reserve_type_for_point_view, "field 'reserveTypeForPointView' and method 'onClick'");
        target.reserveTypeForPointView = Utils.castView(view, R.id.reserve_type_for_point_view, "field 'reserveTypeForPointView'", XUILinearLayout.class);
        view7f090b31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_type_for_everyday_view, "field 'reserveTypeForEverydayView' and method 'onClick'");
        target.reserveTypeForEverydayView = Utils.castView(view, R.id.reserve_type_for_everyday_view, "field 'reserveTypeForEverydayView'", XUILinearLayout.class);
        view7f090b2f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.reserveTypeForEverydayText = Utils.findRequiredViewAsType(source, R.id.reserve_type_for_everyday_text, "field 'reserveTypeForEverydayText'", TextView.class);
        target.reserveTypeForTicketText = Utils.findRequiredViewAsType(source, R.id.reserve_type_for_ticket_text, "field 'reserveTypeForTicketText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reserve_type_for_ticket_view, "field 'reserveTypeForTicketView' and method 'onClick'");
        target.reserveTypeForTicketView = Utils.castView(view, R.id.reserve_type_for_ticket_view, "field 'reserveTypeForTicketView'", XUILinearLayout.class);
        view7f090b33 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The request input is bound as a field only and gets no click handling.
        target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", EditText.class);
        view = Utils.findRequiredView(source, R.id.s_button, "field 'sButton' and method 'onClick'");
        target.sButton = Utils.castView(view, R.id.s_button, "field 'sButton'", XUIAlphaButton.class);
        view7f090b9a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.needPoints = Utils.findRequiredViewAsType(source, R.id.need_points, "field 'needPoints'", TextView.class);
        target.nowHasPoints = Utils.findRequiredViewAsType(source, R.id.now_has_points, "field 'nowHasPoints'", TextView.class);
        target.pointsView = Utils.findRequiredViewAsType(source, R.id.points_view, "field 'pointsView'", LinearLayout.class);
        target.ticketView = Utils.findRequiredViewAsType(source, R.id.ticket_view, "field 'ticketView'", LinearLayout.class);
        // Although ticketName is a TextView, it is clickable and routes to onClick like the
        // buttons above.
        view = Utils.findRequiredView(source, R.id.ticket_name, "field 'ticketName' and method 'onClick'");
        target.ticketName = Utils.castView(view, R.id.ticket_name, "field 'ticketName'", TextView.class);
        view7f090cdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nowHasPointsView = Utils.findRequiredViewAsType(source, R.id.now_has_points_view, "field 'nowHasPointsView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveFragment target = this.target;
        // A second call fails here because target was nulled by the first, so each binding can be
        // unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled; if anything below throws, the binding already
        // counts as cleared.
        this.target = null;

        target.teacherImage = null;
        target.tvTeacherName = null;
        target.tvLessonTime = null;
        target.tvCurriculumName = null;
        target.tvCurriculumTime = null;
        target.sbIos = null;
        target.flowlayoutSingleSelect = null;
        target.reserveTypeForPointText = null;
        target.reserveTypeForPointView = null;
        target.reserveTypeForEverydayView = null;
        target.reserveTypeForEverydayText = null;
        target.reserveTypeForTicketText = null;
        target.reserveTypeForTicketView = null;
        target.request = null;
        target.sButton = null;
        target.needPoints = null;
        target.nowHasPoints = null;
        target.pointsView = null;
        target.ticketView = null;
        target.ticketName = null;
        target.nowHasPointsView = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment. These calls rely on the constructor having set all six fields, which
        // it always does unless it threw.
        view7f090ba0.setOnClickListener(null);
        view7f090ba0 = null;
        view7f090b31.setOnClickListener(null);
        view7f090b31 = null;
        view7f090b2f.setOnClickListener(null);
        view7f090b2f = null;
        view7f090b33.setOnClickListener(null);
        view7f090b33 = null;
        view7f090b9a.setOnClickListener(null);
        view7f090b9a = null;
        view7f090cdf.setOnClickListener(null);
        view7f090cdf = null;
    }
}
