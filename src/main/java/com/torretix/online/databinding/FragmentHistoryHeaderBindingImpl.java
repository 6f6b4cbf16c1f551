/*
 * Implements the history header binding. The constructor maps the layout's views into an
 * eight-slot array, clears their lookup tags and schedules a first bind. Changes are tracked in
 * the mDirtyFlags bit mask: setBean sets bit 0x1 and invalidateAll sets bit 0x2, and both then
 * call requestRebind. executeBindings later swaps the mask to zero under the lock, reads five
 * string fields from the bean and writes them into five text views, so the views change only in
 * that pass and not inside the setters.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.ApiPersonalRank;

public class FragmentHistoryHeaderBindingImpl extends FragmentHistoryHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only ranking_country and button_country are found by id, at slots 6 and 7; slots 0 to 5
        // are located through layout tags instead.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ranking_country, 6);
        sViewsWithIds.put(R.id.button_country, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHistoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering the slots 0 to 7 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameter order: for example, slot 2
        // becomes rankingForMonth and slot 1 becomes studyTime. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to find these views, so they carry no layout markers once
        // bound.
        this.mboundView0.setTag(null);
        this.rankingForMonth.setTag(null);
        this.statisticalDate.setTag(null);
        this.studyTime.setTag(null);
        this.studyTimeMonth.setTag(null);
        this.thumbTotal.setTag(null);
        // Stores this binding on the root view, so that later lookups for the same root find it.
        setRootTag(root);
        // Sets the initial dirty state, so the first binding pass fills the views even if setBean
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the 0x2 bit instead of OR-ing. That bit alone still
                // passes the 0x3 test in executeBindings, so every text view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id leaves the state unchanged
        // and returns false, so the caller knows it was not handled.
        if (1 == variableId) {
            setBean((ApiPersonalRank.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable ApiPersonalRank.Data Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps any 0x2 bit already set by invalidateAll, so a pending full refresh is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields, so every field change is ignored and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setBean that races with this pass
        // sets a fresh bit and triggers another pass, rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.ApiPersonalRank.Data bean = mBean;
        java.lang.String beanStudyTimeTotal = null;
        java.lang.String beanStudentStudyTimeForMonth = null;
        java.lang.String beanThumbTotal = null;
        java.lang.String beanStudentStudyTimeTotal = null;
        java.lang.String beanRanking = null;
        java.lang.String beanStatisticalDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all the strings null, so the views get null text. studyTime
                // gets the total with "min" appended: a total of "120" gives "120min", and a null
                // total gives "nullmin" through Java string concatenation.
                if (bean != null) {
                    // read bean.thumbTotal
                    beanThumbTotal = bean.getThumbTotal();
                    // read bean.studentStudyTimeForMonth
                    beanStudentStudyTimeForMonth = bean.getStudentStudyTimeForMonth();
                    // read bean.ranking
                    beanRanking = bean.getRanking();
                    // read bean.studentStudyTimeTotal
                    beanStudentStudyTimeTotal = bean.getStudentStudyTimeTotal();
                    // read bean.statisticalDate
                    beanStatisticalDate = bean.getStatisticalDate();
                }


                // read (bean.studentStudyTimeTotal) + ("min")
                beanStudyTimeTotal = (beanStudentStudyTimeTotal) + ("min");
        }
        // The same 0x3 test is used, so the views are written only when the bean changed or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingForMonth, beanRanking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statisticalDate, beanStatisticalDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studyTime, beanStudyTimeTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studyTimeMonth, beanStudentStudyTimeForMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thumbTotal, beanThumbTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
