/*
 * Binds the fragment_teacher_schedule layout, whose LinearLayout root holds a CalendarView, a
 * FlowTagLayout, a GridView, image views and text views. The inflate overloads produce a root and
 * pass it to bind. bind fetches nine children by id in a fixed order and calls the private
 * constructor only when every one is present. A missing view ends in an exception naming its id
 * instead of a partly filled binding.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentTeacherScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /**
     * This FlowTagLayout is the one under the app's widget.flowlayout package, not the XUI class
     * used in the review list binding, so code that works with it must use this type.
     */
    @NonNull
    public final FlowTagLayout flowlayoutSingleSelect;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final ImageView imgScheduleSure;

    /**
     * Despite its tv prefix this is a RadiusImageView, and tvOtherSmallarrow is an ImageView. bind
     * assigns each lookup to the declared type, so a layout that put a different widget under
     * these ids would fail with ClassCastException.
     */
    @NonNull
    public final RadiusImageView tvCurriculumImage;

    @NonNull
    public final TextView tvCurriculumMin;

    @NonNull
    public final TextView tvCurriculumName;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final ImageView tvOtherSmallarrow;

    private FragmentTeacherScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull CalendarView calendarView, @NonNull FlowTagLayout flowlayoutSingleSelect,
            @NonNull GridView gridview, @NonNull ImageView imgScheduleSure,
            @NonNull RadiusImageView tvCurriculumImage, @NonNull TextView tvCurriculumMin,
            @NonNull TextView tvCurriculumName, @NonNull TextView tvOther,
            @NonNull ImageView tvOtherSmallarrow) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.flowlayoutSingleSelect = flowlayoutSingleSelect;
        this.gridview = gridview;
        this.imgScheduleSure = imgScheduleSure;
        this.tvCurriculumImage = tvCurriculumImage;
        this.tvCurriculumMin = tvCurriculumMin;
        this.tvCurriculumName = tvCurriculumName;
        this.tvOther = tvOther;
        this.tvOtherSmallarrow = tvOtherSmallarrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeacherScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeacherScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned View is the inflated root; the parent only shapes its
        // layout params, and attaching happens by hand just after.
        View root = inflater.inflate(R.layout.fragment_teacher_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeacherScheduleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Any lookup that returns null breaks out of this block, leaving id set to that lookup's
        // id for the error message.
        missingId: {
            // calendarView is checked first, so when several views are absent the report always
            // names the earliest one in this sequence.
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.flowlayout_single_select;
            FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
            if (flowlayoutSingleSelect == null) {
                break missingId;
            }

            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.img_schedule_sure;
            ImageView imgScheduleSure = ViewBindings.findChildViewById(rootView, id);
            if (imgScheduleSure == null) {
                break missingId;
            }

            id = R.id.tv_curriculum_image;
            RadiusImageView tvCurriculumImage = ViewBindings.findChildViewById(rootView, id);
            if (tvCurriculumImage == null) {
                break missingId;
            }

            id = R.id.tv_curriculum_min;
            TextView tvCurriculumMin = ViewBindings.findChildViewById(rootView, id);
            if (tvCurriculumMin == null) {
                break missingId;
            }

            id = R.id.tv_curriculum_name;
            TextView tvCurriculumName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurriculumName == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_other_smallarrow;
            ImageView tvOtherSmallarrow = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherSmallarrow == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; otherwise this cast throws even after all
            // nine children were found.
            return new FragmentTeacherScheduleBinding((LinearLayout) rootView, calendarView,
                    flowlayoutSingleSelect, gridview, imgScheduleSure, tvCurriculumImage,
                    tvCurriculumMin, tvCurriculumName, tvOther, tvOtherSmallarrow);
        }
        // Runs only after a break. For example, if img_schedule_sure is absent, id still holds
        // that id, and getResourceName returns a name ending in :id/img_schedule_sure.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, so the failing view can be identified without
        // mapping the int id back by hand.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
