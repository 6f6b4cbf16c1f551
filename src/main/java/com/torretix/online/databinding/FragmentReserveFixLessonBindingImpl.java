/*
 * Concrete binding that maps the layout's 15 view slots into the parent's fields and copies the
 * two data variables into ten text views. Each setter records its variable as a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under a lock, reads only
 * the changed variable's getters, and writes text only to the views that variable feeds. Nothing
 * inside the variables is observed, so changes to their contents appear only after the setter is
 * called again.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torretix.online.R;

public class FragmentReserveFixLessonBindingImpl extends FragmentReserveFixLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no bound text, so that mapBindings puts them in slots 12,
        // 13 and 14; these are the slots the private constructor reads for teacherImage,
        // pointsView and sButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.teacher_image, 12);
        sViewsWithIds.put(R.id.points_view, 13);
        sViewsWithIds.put(R.id.s_button, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding for the included line layout in slot 11; it is null when that slot is empty.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView01;

    public FragmentReserveFixLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 15-slot array, and the private constructor
        // casts each slot by its fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReserveFixLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaButton) bindings[14]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the bound text views have their tags cleared once they are held in fields.
        this.mboundView0.setTag(null);
        Object temp_mboundView01 = bindings[11];
        this.mboundView01 = (temp_mboundView01 != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View)temp_mboundView01) : null;
        this.tvCountPoints.setTag(null);
        this.tvCurriculumName.setTag(null);
        this.tvCurriculumTime.setTag(null);
        this.tvExtraPoints.setTag(null);
        this.tvLessonPoints.setTag(null);
        this.tvLessonTime.setTag(null);
        this.tvNowHasPoints.setTag(null);
        this.tvSpecialPoints.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvTeacherName.setTag(null);
        // Stores this binding on the root, so that looking up the binding for the same view later
        // returns this object.
        setRootTag(root);
        // Schedules a first pass that fills both groups of views even before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable's bit, but it overlaps both masks, 0x5 and 0x6, so both
                // update branches in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock because setters change them inside the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setCrd reports through notifyPropertyChanged, and 4 is the one setRd
        // reports; any other id returns false, which signals that this layout has no such
        // variable.
        if (2 == variableId) {
            setCrd((com.torretix.online.bean.ApiCanReserveFix) variable);
        }
        else if (4 == variableId) {
            setRd((com.torretix.online.bean.ReserveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCrd(@Nullable com.torretix.online.bean.ApiCanReserveFix Crd) {
        this.mCrd = Crd;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the crd-fed views; notifyPropertyChanged tells
            // observers of the binding before requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setRd(@Nullable com.torretix.online.bean.ReserveData Rd) {
        this.mRd = Rd;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the teacher, curriculum and time views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass sets a fresh bit, which is kept for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.ApiCanReserveFix crd = mCrd;
        com.torretix.online.bean.ReserveData rd = mRd;
        java.lang.String crdCurriculumRegularPoints = null;
        java.lang.String rdCurriculumGetLessonTimeName = null;
        java.lang.String crdExtraPoints = null;
        java.lang.String rdTeacherGetName = null;
        java.lang.String crdStudentPoints = null;
        java.lang.String rdCurriculumGetName = null;
        com.torretix.online.bean.model.Teacher rdTeacher = null;
        com.torretix.online.bean.model.Curriculum rdCurriculum = null;
        java.lang.String crdPoints = null;
        java.lang.String crdPrepared = null;
        java.lang.String rdCurriculumTimeName = null;
        java.lang.String rdFirstLessonTime = null;
        java.lang.String rdFixFromTime = null;
        java.lang.String rdCurriculumLessonTimeNameCurriculumTimeName = null;

        // Mask 0x5 is crd's bit plus the invalidate bit. For example, after only setRd the flags
        // are 0x2, and 0x2 & 0x5 is 0, so the points views are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null crd leaves all five strings null, so the points views are set to null
                // text.
                if (crd != null) {
                    // read crd.curriculumRegularPoints
                    crdCurriculumRegularPoints = crd.getCurriculum_regular_points();
                    // read crd.extraPoints
                    crdExtraPoints = crd.getExtra_points();
                    // read crd.studentPoints
                    crdStudentPoints = crd.getStudent_points();
                    // read crd.points
                    crdPoints = crd.getPoints();
                    // read crd.prepared
                    crdPrepared = crd.getPrepared();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null rd leaves teacher and curriculum null, so the null checks below skip
                // their getters.
                if (rd != null) {
                    // read rd.teacher
                    rdTeacher = rd.getTeacher();
                    // read rd.fixFromTime
                    rdFixFromTime = rd.getFixFromTime();
                    // read rd.curriculum
                    rdCurriculum = rd.getCurriculum();
                    // read rd.firstLessonTime
                    rdFirstLessonTime = rd.getFirstLessonTime();
                }


                if (rdTeacher != null) {
                    // read rd.teacher.getName()
                    rdTeacherGetName = rdTeacher.getName();
                }
                if (rdCurriculum != null) {
                    // read rd.curriculum.name
                    rdCurriculumGetName = rdCurriculum.getName();
                    // read rd.curriculum.getLessonTimeName()
                    rdCurriculumGetLessonTimeName = rdCurriculum.getLessonTimeName();
                }


                // read ("(") + (rd.curriculum.getLessonTimeName())
                rdCurriculumLessonTimeNameCurriculumTimeName = ("(") + (rdCurriculumGetLessonTimeName);


                // read (("(") + (rd.curriculum.getLessonTimeName())) + (")")
                rdCurriculumTimeName = (rdCurriculumLessonTimeNameCurriculumTimeName) + (")");
        }
        // All reads finish before any view is written, so each view gets the value computed in
        // this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvCountPoints, crdPrepared);
            TextViewBindingAdapter.setText(this.tvExtraPoints, crdExtraPoints);
            TextViewBindingAdapter.setText(this.tvLessonPoints, crdPoints);
            TextViewBindingAdapter.setText(this.tvNowHasPoints, crdStudentPoints);
            TextViewBindingAdapter.setText(this.tvSpecialPoints, crdCurriculumRegularPoints);
        }
        // Mask 0x6 is rd's bit plus the invalidate bit, so a call to setCrd alone never rewrites
        // these five views.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, rdCurriculumGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumTime, rdCurriculumTimeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTime, rdFixFromTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, rdFirstLessonTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, rdTeacherGetName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crd
        flag 1 (0x2L): rd
        flag 2 (0x4L): null
    flag mapping end*/
}
