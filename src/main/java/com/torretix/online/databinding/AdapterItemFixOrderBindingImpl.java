/*
 * Binds one lesson order row: a LessonOrder bean fills five text views, and a
 * FixOrderItemViewModel receives clicks on the cancel button. Each setter marks which input
 * changed as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock, then writes only the views tied to the bits that were set. A
 * click on btCancel goes through mCallback34 into _internalCallbackOnClick, which reads vm and
 * bean at click time rather than at bind time.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class AdapterItemFixOrderBindingImpl extends AdapterItemFixOrderBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array given to the private constructor. These
        // nine take slots 9 to 17, after slots 0 to 8 used there, which is why the array size
        // passed is 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view5, 9);
        sViewsWithIds.put(R.id.view_image1, 10);
        sViewsWithIds.put(R.id.teacher_image, 11);
        sViewsWithIds.put(R.id.line_view1, 12);
        sViewsWithIds.put(R.id.view_image2, 13);
        sViewsWithIds.put(R.id.line_view2, 14);
        sViewsWithIds.put(R.id.line_view3, 15);
        sViewsWithIds.put(R.id.line_view4, 16);
        sViewsWithIds.put(R.id.line_view6, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final LineHorizontalBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public AdapterItemFixOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts each slot of this 18-slot array to its view type, so any
        // slot number here must match those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AdapterItemFixOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            );
        this.btCancel.setTag(null);
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object lineView = bindings[8];
        // Slot 8 may be null, so the nested LineHorizontalBinding is bound only when a view is
        // present, and mboundView11 is null otherwise.
        this.mboundView11 = lineView != null ? LineHorizontalBinding.bind((View) lineView) : null;
        this.tvCurriculumName.setTag(null);
        this.tvLessonOrderStartTime.setTag(null);
        this.tvLessonPoints.setTag(null);
        this.tvLessonTime.setTag(null);
        this.tvTeacherName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. In executeBindings, 0x4 passes the listener test and, since
                // 0x4 & 0x6 is 0x4, also the text test, so one pass attaches the listener and
                // writes all five texts, as null if no bean is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 1 match the ids given to notifyPropertyChanged in setVm and setBean. A value
        // of the wrong type throws ClassCastException at the cast, and any other id returns false
        // with nothing stored.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.fix_order.FixOrderItemViewModel) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.bean.model.LessonOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.fix_order.FixOrderItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 fails both tests in executeBindings (0x1 & 0x4 and 0x1 & 0x6 are both 0), so
            // a new vm rewrites no view; only the click handler reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.LessonOrder Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so a new bean rewrites all five texts on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed, and changes inside the bean show
        // only after setBean or invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter that runs
            // during this pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTeacherName = null;
        com.torretix.online.bean.model.LessonOrder bean = mBean;
        java.lang.String beanCurriculumName = null;
        java.lang.String beanLessonStartTime = null;
        java.lang.String beanLessonOrderPoints = null;
        com.torretix.online.bean.model.Teacher beanTeacher = null;
        java.lang.String beanReservationStartTime = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean every local stays null, so each text view is given null text
                // rather than keeping an earlier row's values.
                if (bean != null) {
                    // read bean.curriculum_name
                    beanCurriculumName = bean.getCurriculum_name();
                    // read bean.lessonStartTime
                    beanLessonStartTime = bean.getLessonStartTime();
                    // read bean.lessonOrderPoints
                    beanLessonOrderPoints = bean.getLessonOrderPoints();
                    // read bean.teacher
                    beanTeacher = bean.getTeacher();
                    // read bean.reservation_start_time
                    beanReservationStartTime = bean.getReservation_start_time();
                }


                // A null bean or a null teacher both leave the teacher name null.
                if (beanTeacher != null) {
                    // read bean.teacher.name
                    beanTeacherName = beanTeacher.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btCancel.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, beanCurriculumName);
            // This view gets reservation_start_time, while lessonStartTime goes to tvLessonTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonOrderStartTime, beanReservationStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonPoints, beanLessonOrderPoints);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTime, beanLessonStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, beanTeacherName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.torretix.online.fragment.fix_order.FixOrderItemViewModel vm = mVm;
        // bean
        com.torretix.online.bean.model.LessonOrder bean = mBean;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // With a null vm the click does nothing. The bean is passed as is, null included, together
        // with the clicked view.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.showCancelDialogBottom(callbackArg_0, bean);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
