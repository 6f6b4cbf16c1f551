/*
 * Implements the ok-screen binding. It maps the layout's views into an eleven-slot array, then
 * copies the current ReserveData's curriculum name, lesson time and teacher name into three text
 * views whenever rd changes. Changes are tracked in a bit mask guarded by the instance lock. setRd
 * and invalidateAll set bits and request a rebind, and executeBindings takes and clears the mask
 * before applying it.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class FragmentLessonReserveOkBindingImpl extends FragmentLessonReserveOkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 are views found by ID. Slots 0 to 3 are not listed, so mapBindings fills
        // them from binding tags on the root and the three text views, and the constructor then
        // clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flush_point_view, 4);
        sViewsWithIds.put(R.id.flush_point_text, 5);
        sViewsWithIds.put(R.id.go_home, 6);
        sViewsWithIds.put(R.id.go_reserve, 7);
        sViewsWithIds.put(R.id.lesson_view, 8);
        sViewsWithIds.put(R.id.teacher_image, 9);
        sViewsWithIds.put(R.id.go_lesson, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLessonReserveOkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the highest slot index, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLessonReserveOkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because no observable objects are watched. Each array slot
        // is cast to the view type the parent constructor expects in that position; for example,
        // slot 1 becomes tvTeacherName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[6]
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[10]
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCurriculumName.setTag(null);
        this.tvLessonTime.setTag(null);
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the text views show rd's values, or null text if rd is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the 0x2 full-refresh
                // flag. Because executeBindings tests 0x3, this still refreshes all three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable ID for rd. Any other ID returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setRd((com.torretix.online.bean.ReserveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRd(@Nullable com.torretix.online.bean.ReserveData Rd) {
        this.mRd = Rd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the rd property before requesting the rebind; setting the same
        // object again still marks it dirty.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setRd that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rdLessonTime = null;
        java.lang.String rdCurriculumName = null;
        com.torretix.online.bean.ReserveData rd = mRd;
        java.lang.String rdTeacherName = null;
        com.torretix.online.bean.model.Teacher rdTeacher = null;
        com.torretix.online.bean.model.Curriculum rdCurriculum = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null checks at each level turn a missing rd, curriculum or teacher into null
                // text rather than an exception. For example, an rd with a teacher but no
                // curriculum sets tvCurriculumName to null and fills the other two.
                if (rd != null) {
                    // read rd.lessonTime
                    rdLessonTime = rd.getLessonTime();
                    // read rd.curriculum
                    rdCurriculum = rd.getCurriculum();
                    // read rd.teacher
                    rdTeacher = rd.getTeacher();
                }


                if (rdCurriculum != null) {
                    // read rd.curriculum.name
                    rdCurriculumName = rdCurriculum.getName();
                }
                if (rdTeacher != null) {
                    // read rd.teacher.name
                    rdTeacherName = rdTeacher.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, rdCurriculumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTime, rdLessonTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, rdTeacherName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rd
        flag 1 (0x2L): null
    flag mapping end*/
}
