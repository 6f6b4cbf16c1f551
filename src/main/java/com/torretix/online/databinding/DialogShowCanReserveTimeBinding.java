/*
 * Holds typed references to the views of the dialog_show_can_reserve_time layout and builds them
 * either by inflating that layout or by binding a tree that is already inflated. Every inflate
 * path funnels into bind. bind looks up each required child by id and fails with a
 * NullPointerException that names the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * 可预约时间
 */
public final class DialogShowCanReserveTimeBinding implements ViewBinding {

    /**
     * The root is an XUILinearLayout, and bind also exposes it as layoutForTest, so both fields
     * hold the same object.
     */
    @NonNull
    private final XUILinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final XUILinearLayout layoutForTest;

    @NonNull
    public final RadiusImageView teacherImage;

    @NonNull
    public final FlowTagLayout timeLayout;

    @NonNull
    public final LinearLayout titleView;

    @NonNull
    public final TextView tvTeacherName;

    @NonNull
    public final TextView tvTeacherPoints;

    private DialogShowCanReserveTimeBinding(@NonNull XUILinearLayout rootView,
            @NonNull ImageView imgClose, @NonNull XUILinearLayout layoutForTest,
            @NonNull RadiusImageView teacherImage, @NonNull FlowTagLayout timeLayout,
            @NonNull LinearLayout titleView, @NonNull TextView tvTeacherName,
            @NonNull TextView tvTeacherPoints) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.layoutForTest = layoutForTest;
        this.teacherImage = teacherImage;
        this.timeLayout = timeLayout;
        this.titleView = titleView;
        this.tvTeacherName = tvTeacherName;
        this.tvTeacherPoints = tvTeacherPoints;
    }

    @Override
    @NonNull
    public XUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShowCanReserveTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShowCanReserveTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_show_can_reserve_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShowCanReserveTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching and breaks out of this labeled block when the
        // view is missing, so the code after the block knows which view was absent. For example, a
        // layout without timeLayout leaves id equal to R.id.timeLayout.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // layoutForTest is not looked up: the root itself is cast, so bind throws a
            // ClassCastException if the root is not an XUILinearLayout.
            XUILinearLayout layoutForTest = (XUILinearLayout) rootView;

            id = R.id.teacher_image;
            RadiusImageView teacherImage = ViewBindings.findChildViewById(rootView, id);
            if (teacherImage == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            FlowTagLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_teacher_name;
            TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherName == null) {
                break missingId;
            }

            id = R.id.tv_teacher_points;
            TextView tvTeacherPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherPoints == null) {
                break missingId;
            }

            return new DialogShowCanReserveTimeBinding((XUILinearLayout) rootView, imgClose,
                    layoutForTest, teacherImage, timeLayout, titleView, tvTeacherName,
                    tvTeacherPoints);
        }
        // Reached only after a break; getResourceName turns the numeric id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
