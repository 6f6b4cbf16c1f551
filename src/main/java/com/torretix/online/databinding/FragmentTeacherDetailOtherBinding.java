/*
 * Holds typed references to the views of the fragment_teacher_detail_other layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up ten child views in a fixed
 * order and builds the instance through the private constructor. Every field is final and set
 * once, so an instance stays tied to the view tree it was bound from.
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

public final class FragmentTeacherDetailOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvDegree;

    @NonNull
    public final TextView tvExperience;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvTeacherIntroduce;

    /**
     * Group holding viewTesol1, viewTesol2 and viewTesol3; bind fetches each of the three by its
     * own id rather than through this group.
     */
    @NonNull
    public final LinearLayout viewTesol;

    @NonNull
    public final ImageView viewTesol1;

    @NonNull
    public final TextView viewTesol2;

    @NonNull
    public final ImageView viewTesol3;

    private FragmentTeacherDetailOtherBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCountry, @NonNull TextView tvDegree,
            @NonNull TextView tvExperience, @NonNull TextView tvGender, @NonNull TextView tvSchool,
            @NonNull TextView tvTeacherIntroduce, @NonNull LinearLayout viewTesol,
            @NonNull ImageView viewTesol1, @NonNull TextView viewTesol2,
            @NonNull ImageView viewTesol3) {
        this.rootView = rootView;
        this.tvCountry = tvCountry;
        this.tvDegree = tvDegree;
        this.tvExperience = tvExperience;
        this.tvGender = tvGender;
        this.tvSchool = tvSchool;
        this.tvTeacherIntroduce = tvTeacherIntroduce;
        this.viewTesol = viewTesol;
        this.viewTesol1 = viewTesol1;
        this.viewTesol2 = viewTesol2;
        this.viewTesol3 = viewTesol3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeacherDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeacherDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to LayoutInflater only so the root's layout_ attributes become
        // params of the parent's type; attach is false here, so the call returns the layout root
        // itself, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_teacher_detail_other, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true the parent
        // must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeacherDetailOtherBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Labelled block: a failed lookup breaks to the code after it with id still holding that
        // lookup's id, and only a run that finds all ten views reaches the return inside.
        missingId: {
            // The lookup order decides what is reported: if tv_country and tv_degree were both
            // absent, id stops at tv_country and the error names it.
            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tv_degree;
            TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvDegree == null) {
                break missingId;
            }

            id = R.id.tv_experience;
            TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvExperience == null) {
                break missingId;
            }

            // This id is spelled tv_Gender with a capital G, and the layout must use that exact
            // spelling for the lookup to succeed.
            id = R.id.tv_Gender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_school;
            TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvSchool == null) {
                break missingId;
            }

            id = R.id.tv_teacher_introduce;
            TextView tvTeacherIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacherIntroduce == null) {
                break missingId;
            }

            id = R.id.view_tesol;
            LinearLayout viewTesol = ViewBindings.findChildViewById(rootView, id);
            if (viewTesol == null) {
                break missingId;
            }

            id = R.id.view_tesol_1;
            ImageView viewTesol1 = ViewBindings.findChildViewById(rootView, id);
            if (viewTesol1 == null) {
                break missingId;
            }

            id = R.id.view_tesol_2;
            TextView viewTesol2 = ViewBindings.findChildViewById(rootView, id);
            if (viewTesol2 == null) {
                break missingId;
            }

            id = R.id.view_tesol_3;
            ImageView viewTesol3 = ViewBindings.findChildViewById(rootView, id);
            if (viewTesol3 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose top view is another type fails
            // here with ClassCastException even when all ten children were found.
            return new FragmentTeacherDetailOtherBinding((LinearLayout) rootView, tvCountry,
                    tvDegree, tvExperience, tvGender, tvSchool, tvTeacherIntroduce, viewTesol,
                    viewTesol1, viewTesol2, viewTesol3);
        }
        // Reached only by a break. The label and this String can both be named missingId because
        // labels have their own namespace. getResourceName turns the int id into a full name such
        // as com.torretix.online:id/tv_school.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
