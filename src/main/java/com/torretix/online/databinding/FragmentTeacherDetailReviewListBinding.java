/*
 * Binds the fragment_teacher_detail_review_list layout, a LinearLayout root with a review header,
 * a SmoothCheckBox, a FlowTagLayout, a text view, a SmartRefreshLayout, a MultipleStatusView and a
 * RecyclerView. Both inflate overloads funnel into bind, which resolves the seven children by id
 * in a fixed order. It either returns a fully populated instance or throws, naming the first id it
 * could not find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FragmentTeacherDetailReviewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field has the same name as its type. In expression context inside this class the name
     * resolves to the field, so static members of the type must be reached through its qualified
     * class name.
     */
    @NonNull
    public final SmoothCheckBox SmoothCheckBox;

    @NonNull
    public final FlowTagLayout flowlayoutSingleSelect;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final TextView onlyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final XUILinearLayout reviewHeader;

    /**
     * Private, so bind is the only way to build an instance, and its null checks guarantee that
     * every field passed in here is non-null.
     */
    private FragmentTeacherDetailReviewListBinding(@NonNull LinearLayout rootView,
            @NonNull SmoothCheckBox SmoothCheckBox,
            @NonNull FlowTagLayout flowlayoutSingleSelect,
            @NonNull MultipleStatusView multipleStatusView, @NonNull TextView onlyText,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull XUILinearLayout reviewHeader) {
        this.rootView = rootView;
        this.SmoothCheckBox = SmoothCheckBox;
        this.flowlayoutSingleSelect = flowlayoutSingleSelect;
        this.multipleStatusView = multipleStatusView;
        this.onlyText = onlyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reviewHeader = reviewHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeacherDetailReviewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeacherDetailReviewListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_teacher_detail_review_list, parent, false);
        // The parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeacherDetailReviewListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id left at the failing view's id, so the
        // code after the block knows which one to report.
        missingId: {
            // Lookups run in this order, so if both SmoothCheckBox and recyclerView were missing,
            // the exception would name SmoothCheckBox.
            id = R.id.SmoothCheckBox;
            SmoothCheckBox SmoothCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (SmoothCheckBox == null) {
                break missingId;
            }

            id = R.id.flowlayout_single_select;
            FlowTagLayout flowlayoutSingleSelect = ViewBindings.findChildViewById(rootView, id);
            if (flowlayoutSingleSelect == null) {
                break missingId;
            }

            id = R.id.multiple_status_view;
            MultipleStatusView multipleStatusView = ViewBindings.findChildViewById(rootView, id);
            if (multipleStatusView == null) {
                break missingId;
            }

            id = R.id.only_text;
            TextView onlyText = ViewBindings.findChildViewById(rootView, id);
            if (onlyText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.review_header;
            XUILinearLayout reviewHeader = ViewBindings.findChildViewById(rootView, id);
            if (reviewHeader == null) {
                break missingId;
            }

            // Needs a LinearLayout root: any other root type throws ClassCastException here after
            // all seven lookups have succeeded.
            return new FragmentTeacherDetailReviewListBinding((LinearLayout) rootView,
                    SmoothCheckBox, flowlayoutSingleSelect, multipleStatusView, onlyText,
                    recyclerView, refreshLayout, reviewHeader);
        }
        // Runs only after a break. For example, a missing review_header yields a name ending in
        // :id/review_header, which the message below carries.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some views
        // left unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
