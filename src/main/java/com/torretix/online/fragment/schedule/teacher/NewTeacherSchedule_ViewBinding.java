/*
 * Binds a teacher schedule view's flow layout, day container and arrow images to fields of
 * NewTeacherSchedule, and wires two month-navigation views to its onClick. Lookups fail fast on
 * missing ids or wrong types. unbind must follow once to clear the fields and listeners.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.FlowTagLayout;

public class NewTeacherSchedule_ViewBinding implements Unbinder {
    public NewTeacherSchedule target;

    public View view7f090aba;

    public View view7f090875;

    @UiThread
    public NewTeacherSchedule_ViewBinding(final NewTeacherSchedule target, View source) {
        this.target = target;

        View view;
        // The layout id flowlayout differs from the field name, and the cast uses the app's own
        // FlowTagLayout widget, so the layout must hold that type.
        target.flowlayoutSingleSelect = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayoutSingleSelect'", FlowTagLayout.class);
        target.topDayViewContainer = Utils.findRequiredViewAsType(source, R.id.top_day_view, "field 'topDayViewContainer'", LinearLayout.class);
        target.preImage = Utils.findRequiredViewAsType(source, R.id.pre_image, "field 'preImage'", ImageView.class);
        target.nextImage = Utils.findRequiredViewAsType(source, R.id.next_image, "field 'nextImage'", ImageView.class);
        // pre_month and next_month are bound for clicks only; the target keeps no field for them,
        // and onClick must tell them apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.pre_month, "method 'onClick'");
        view7f090aba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_month, "method 'onClick'");
        view7f090875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewTeacherSchedule target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowlayoutSingleSelect = null;
        target.topDayViewContainer = null;
        target.preImage = null;
        target.nextImage = null;

        // Removing the listeners stops the views from keeping the schedule object alive through
        // its captured reference.
        view7f090aba.setOnClickListener(null);
        view7f090aba = null;
        view7f090875.setOnClickListener(null);
        view7f090875 = null;
    }
}
